/*
 * Moves an object from a start point to an end point in 14-bit fixed point over max(|dx|,|dy|)
 * steps, and adds a height arc that rises in the first half and falls in the second. Call ballInit
 * or initFromHeight first, because init derives every per-step increment from the stored endpoints
 * and heights. Each update(step) advances the ground position and the height together. getX/getY
 * give the raised position, and the shadow getters give the ground position. Once all steps are
 * used, the getters return the end point and height 0.
 */
package com.garlevel.util;

public class ParabolicPath {
	private final static int FP = 14;

	private int initialX; //initial x value of object
	private int initialY;

	private int steps; // How many jumps so far
	private int totalPoints; // how many jumps
	private int xAdder; // fixed-point x increment per step
	private int yAdder; // fixed-point y increment per step
	private int currentX; // currentPosition
	private int currentY;
	private int heightAdderFirst; // height increment per step while rising
	private int currentHeightAdder;
	private int currentHeight;

	private int heightReducerFirst;

	private int heightAdderSecond; // height increment per step while falling
	private int heightReducerSecond;
	private int height;
	private int intialHeight;
	private boolean isOnHalf = false;
	private int updateSpeed;
	
	private int finalX;
	private int finalY;



	public ParabolicPath() {

	}

	public void ballInit(int intialX, int intialY, 
			int finalX, int finalY, 
			int height, int intialHeight) {
		this.initialX = intialX;
		this.initialY = intialY;
		this.finalX = finalX; 
		this.finalY = finalY;
		this.height = height;
		this.intialHeight = intialHeight;
		init();
	}

	public void initFromHeight(int intialX, int intialY, 
			int finalX, int finalY, 
			int height, int intialHeight) {
		ballInit(intialX, intialY, finalX, finalY, height, intialHeight);
	}

	public boolean hasFall() {
		if (steps >= totalPoints) {
			return true;
		}
		return false;
	}

	// Returns the remaining step count if this step would reach the end, otherwise -1
	private int willFall(int step) {
		// For example, with steps 98, step 5 and totalPoints 100 it returns 3. With steps 95 and
		// step 5 it returns 0, so update moves nothing and only clamps steps.
		if (steps + step >= totalPoints) {
			return steps + step - totalPoints;
		}
		return -1;
	}

	private void init() {
		steps = 0;
		currentX = 0;
		currentY = 0;
		int xD = Math.abs(initialX - finalX);
		int yD = Math.abs(initialY - finalY);
 
		// For example, from (0,0) to (100,40) totalPoints is 100, xAdder is (100<<14)/100 = 16384
		// (one whole unit per step) and yAdder is (40<<14)/100 = 6553.
		totalPoints = Math.max(xD, yD);
		
		xAdder = (xD << FP) / totalPoints;

		yAdder = (yD << FP) / totalPoints;
		
		if (finalX < initialX) {
			xAdder = -xAdder;
		}

		if (finalY < initialY) {
			yAdder = -yAdder;
		}

		// totalPoints must be at least 4, or one of these integer divisions divides by zero and
		// throws ArithmeticException. For values 2 and 3 the divisor (totalPoints>>1)-1 is 0, and
		// for 1 it is totalPoints>>1 that is 0.
		heightAdderFirst = (((height - intialHeight) * 2) << FP)
				/ ((totalPoints >> 1) - 1);

		heightReducerFirst = heightAdderFirst / (totalPoints >> 1);
		currentHeightAdder = heightAdderFirst;

		heightAdderSecond = ((height * 2) << FP) / ((totalPoints >> 1) - 1);
		heightReducerSecond = heightAdderSecond / (totalPoints >> 1);
		currentHeightAdder = heightAdderFirst;

		currentHeight = intialHeight << FP;
		isOnHalf = false;
	}

	/**
	 * updateSpeed is 0 until setUpdateSpeed is called, so until then this call moves nothing.
	 */
	public void update() {
		update(updateSpeed);
	}

	public void update(int step) {

		if (hasFall()) {

			return;
		}
		int fall = willFall(step);
		if (fall != -1) {
			step = fall;
		}
		currentX += xAdder * step;
		currentY += yAdder * step;

		if (isOnHalf) {
			currentHeight -= currentHeightAdder * step;
			currentHeightAdder += heightReducerSecond * step;

		} else {
			currentHeight += currentHeightAdder * step;
			currentHeightAdder -= heightReducerFirst * step;
		}
		steps += step;
		// Past the midpoint the adder is reset to 0, so the descent starts slowly and speeds up by
		// heightReducerSecond for each step.
		if (!isOnHalf && steps > (totalPoints) >> 1) {
			isOnHalf = true;
			currentHeightAdder = 0;
		}
		if (fall != -1) {
			steps = (totalPoints);
		}

		if (hasFall()) {
		}
	}

	public int getShadowX() {

		if (hasFall()) {
			return finalX;
		}

		return getX();
	}

	public int getShadowY() {

		if (hasFall()) {
			return finalY;
		}
		return initialY + (currentY >> FP);

	}
 
	public int getCurrentHeight() {
		if (hasFall()) {
			return 0;
		}
		return (currentHeight >> FP);
	}

	public int getX() {
		if (hasFall()) {
			return finalX  ;
		}
		return initialX + (currentX >> FP);
	}

	public int getY() {
		if (hasFall()) {
			return finalY ;
		}
		// The height is subtracted from the ground y, which places the drawn point away from the
		// shadow by the current height.
		return (initialY + ((currentY - currentHeight) >> FP));
	}
	
	
	public boolean isOnHalf() {
		return isOnHalf;
	}
	
	public int getInitialX() {
		return initialX;
	}
	
	public int getInitialY() {
		return initialY;
	}
	
	public void setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

}
