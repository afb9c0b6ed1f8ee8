package com.garlevel.util;

import com.garlevel.princethewarrior.Point;

/**
 * This class is use to handle the line walking..
 */
public class LineWalker {

    private static final int FP = 14;
    private int initialX;
    private int initialY;
    private int finalX;
    private int finalY;
    private int currentX;
    private int currentY;
    private int xAdder;
    private int yAdder;
    private int steps;
    private int totalPoints;
    private boolean limitWalker = false;

    public LineWalker() {
    }

    /**
     * this is use for intialize LineWalker.
     * 
     * @param initialX
     * @param initialY
     * @param finalX
     * @param finalY
     */
    public void init(int initialX, int initialY, int finalX, int finalY) {
        this.initialX = initialX;
        this.initialY = initialY;
        this.finalX = finalX;
        this.finalY = finalY;
        init();
    }

    /**
     * this is use for intialize LineWalker.
     */
    private void init() {
        steps = 0;
        currentX = 0;
        currentY = 0;
        int dx = Math.abs(initialX - finalX);
        int dy = Math.abs(initialY - finalY);
        totalPoints = Math.max(dx, dy);
        if(totalPoints==0){
        	steps = totalPoints+1;
        	xAdder = 0;
        	yAdder = 0;
        }else{
        	
        	xAdder = (dx << FP) / totalPoints;
            yAdder = (dy << FP) / totalPoints;

        	if (finalX < initialX) {
                xAdder = (-xAdder);
            }
        	if (finalY < initialY) {
                yAdder = (-yAdder);
            }
        }
    }
    /**
     * this is use for starting a new line from the current position.
     *
     */
    public void changeFinalLocation(int finx, int finy){
    	initialX = getX();
    	initialY = getY();
    	finalX= finx;
    	finalY = finy;
    	init();
    }

    /**
     * This method is use to handle the line walking
     * @return int
     */
    public int getX() {
        return initialX + (currentX >> FP);
    }
    /**
     * this is use for intialize LineWalker.
     */
    public void reset(){
    	init();
    }
    /**
     * this is use when want to resete the Current points to the final points..
     */
    public void resetCurrentPointsToFinal(){
    	currentX = (finalX - initialX)<<FP;
    	currentY = (finalY - initialY)<<FP;
    }
    /**
     * This method is use to handle the line walking
     * @return int
     */
    public int getY() {
        return initialY + (currentY >> FP);
    }
    /**
     * When set, update keeps the position at the final point once the line is over.
     * 
     * @param limitWalker
     */
    public void setLimitWalker(boolean limitWalker){
    	this.limitWalker = limitWalker;
    }
    /**
     * This method is use to update the line walking
     * @param speed
     */
    public void update(int speed) {
        currentX += xAdder * speed;
        currentY += yAdder * speed;
        steps += speed;
        if (limitWalker) {
			if (isOver()) {
				resetCurrentPointsToFinal();
			}
		}

    }

    /**
     * This method is use to know line is finish.
     */
    public boolean isOver() {
        return (steps >= totalPoints);
    }

    public void setOver(boolean isOver){
        if(isOver){
            steps = totalPoints;
        }
    }

    public void startAfterDistance(int distance) {
        currentX += xAdder * distance;
        currentY += yAdder * distance;
        steps = distance;
    }
    
    public Point getXYStartAfterDistanceWithOutUpdate(int distance) {
    	int tempCurrentX = currentX, tempCurrentY = currentY;

    	tempCurrentX += xAdder * distance;
    	tempCurrentY += yAdder * distance;
    	
		return new Point(initialX + (tempCurrentX >> FP), initialY + (tempCurrentY >> FP));
		
		
    }
    
    /**
     * This method is use to get a point on the line 
     *
     * @param initialX:
     *            the initial X of line
     * @param initialY:
     *            the initial Y of line
     * @param finelX:
     *            the final X of line
     * @param finelY:
     *            the final Y of line
     * @param dividedLineIntoPersent:
     *            the fixed value of the line(How persentage value want to devide the line).
     * @param speed
     */
    public Point getXInBitWeenLine(int initialX, int initialY, int finelX,
            int finelY, int dividedLineIntoPersent, int speed) {
        int currentX = 0;
        int currentY = 0;
        int xAdderTemp;
        int yAdderTemp;
        int totalPointsTemp;

        int dx = Math.abs(initialX - finelX);
        int dy = Math.abs(initialY - finelY);
        totalPointsTemp = Math.max(dx, dy);
        
        if(totalPointsTemp==0){
        	return null;
        }else{
        	xAdderTemp = (dx << FP) / totalPointsTemp;
            yAdderTemp = (dy << FP) / totalPointsTemp;
            if (finelX < initialX) {
            	xAdderTemp = (-xAdderTemp);
            }
            if (finelY < initialY) {
            	yAdderTemp = (-yAdderTemp);
            }
            
            int distance = ((dividedLineIntoPersent * totalPointsTemp)/100)* speed;
            int tempX = currentX + xAdderTemp * distance;
            int tempY = currentY + yAdderTemp * distance;
            int x = initialX + (tempX >> FP);
            int y = initialY + (tempY >> FP);
        	return new Point(x,y);
        }
    }

    public int getFinalX() {
        return finalX;
    }

    public int getFinalY() {
        return finalY;
    }

    /**
     * This method is use to get the initial X from the line
     * @return int
     */
    public int getInitialX() {
        return initialX;
    }

    /**
     * This method is use to get the initial Y from the line
     * @return int
     */
    public int getInitialY() {
        return initialY;
    }
   
    
}
