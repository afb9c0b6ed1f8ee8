/*
 * A tile hurdle that holds still until the hero's rectangle overlaps it. It then plays a sound,
 * waits WAIT_TIME frames and drops speedFallDown per frame. Once its top passes below the screen
 * height, it marks itself exited and removes its shape. checkCollision drives it by calling update
 * and always returns null.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class CustomBrokenTile extends CustomShape {
	
	private final static byte STATE_HOLD = 0;
	private final static byte STATE_FALL_DOWN = 1;
	
	
	private Bitmap imgTile;
	private int x, y;
	private int width;
	private int height;
	/**
	 * Falling starts on the 18th frame after the tile breaks, since the counter must exceed 17.
	 */
	private final static byte WAIT_TIME = 17;
	
	private boolean isExit = false;
	
	private byte state;
	
	private int speedFallDown = Constant.portSingleValueOnHeight(10);
	
	private int couterWaitTime=0;

	public CustomBrokenTile() {
		Constant.IMG_BROKEN_TILE.loadImage();
		
		imgTile = Constant.IMG_BROKEN_TILE.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();
		
		setState(STATE_HOLD);
	}
	
	@Override
	public void reset() {
		// Only the wait counter is cleared; the state is left as it is.
		couterWaitTime = 0;

	}
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		// Alpha is forced to full, and both states draw the same bitmap.
		paintObject.setAlpha(255);		
		switch (state) {
		case STATE_HOLD:			
			g.drawBitmap(imgTile, x, y, paintObject);
			break;
			
		case STATE_FALL_DOWN:
			g.drawBitmap(imgTile, x, y, paintObject);
			break;

		default:
			break;
		}
		
		
	}

	@Override
	public void update(AddedShape addedShape) {

		// set x, y
		x = (addedShape.getX() - Constant.X_CAM);
		y = (addedShape.getY() - Hero.getInstance().getYCam());
		
		switch (state) {
		case STATE_HOLD:			
			if(isInAttackMode()){
				SoundManager.getInstance().playSound(19);
				setState(STATE_FALL_DOWN);
			}
		
			break;

		case STATE_FALL_DOWN:		
			couterWaitTime ++;
			// Uses the screen y from this frame, so removal happens once the tile's top is below
			// the screen.
			if(y>Constant.HEIGHT){
				setExit(true);
				RunnerManager.getManager().removeAddedShape(addedShape);
			}else{
				//fall after wait time..
				if(couterWaitTime>WAIT_TIME){
				addedShape.setY((addedShape.getY()) + speedFallDown);
				}
			}
			break;	
		
		}
		
		
		
	}
	
	
	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {	
		update(addedShape);
		return null;
			
		
	}
	
	public boolean isInAttackMode(){
		return Util.isRectCollision(x, y, width, height, Hero.getInstance().getXCollision(), Hero.getY_HERO(), Hero.getInstance().getWidth(),Hero.getInstance().getHeight());
	}

	@Override
	public int getWidth() {
		return width;
	}
	
	@Override
	public int getHeight() {
		return height;
	}
	

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}
	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}
	

}
