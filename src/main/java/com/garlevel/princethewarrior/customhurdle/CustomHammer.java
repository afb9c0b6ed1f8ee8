/*
 * A hammer that rises out of a cover, pauses, then slams back down, hurting the hero on contact.
 * The first checkCollision call records the resting y and sets an upward speed. Each update counts
 * up to WAIT_TIME, then moves the shape. When it reaches the top (RANGE above rest) it reverses to
 * five times the speed downward. When it passes the rest y it snaps back, plays a sound if on
 * screen and heads up again. The wait counter resets at both ends, so the hammer pauses at the top
 * and at the bottom.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class CustomHammer extends CustomShape {

	private static final byte SPEED_MOVING_FINAL = (byte) Constant.portSingleValueOnWidth(4);
	/**
	 * Shared travel height, kept at least the hero's height by reset and update.
	 */
	private static int RANGE = Hero.getInstance().getHeight();
	
	
	private int width;
	private int height;
	private Bitmap imgTile;
	private int counterWaitTime;
 	/**
 	 * Pause length, fixed per instance: 30 plus Util.getRandomNumber(1,10), so hammers fall out of
 	 * step.
 	 */
 	public final byte WAIT_TIME = (byte)(Util.getRandomNumber(1,10)+30);

	public int damage  = 50;
	private int speedIncDec;
	private int yOrignal;
	private int x;
	private int y;
	/**
	 * Damage fires once per contact: it is set on entering the hero's rectangle and cleared on
	 * leaving it.
	 */
	private boolean isHerocollide = false;
	public static final byte PADDING = (byte) Constant.portSingleValueOnWidth(20);
	
	public CustomHammer() {
		super();
		Constant.IMG_HAMMER.loadImage();
		Constant.IMG_HAMMER_COVER.loadImage();
		imgTile = Constant.IMG_HAMMER.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();
		
	}

	@Override
	public void reset() {
		if(RANGE == 0){
			RANGE = Hero.getInstance().getHeight();
		}
		counterWaitTime = 0;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);
		// The cover is centred over the hammer, and the clip spans from the cover's top to the
		// hammer's bottom at rest, so the hammer shows only inside that area.
		int xClip = x - ((Constant.IMG_HAMMER_COVER.getWidth() - imgTile.getWidth())>>1);
		int yClip = yOrignal - ((Constant.IMG_HAMMER_COVER.getHeight()) + Hero.getInstance().getYCam());
		g.save();
		g.clipRect(xClip, yClip, xClip + Constant.IMG_HAMMER_COVER.getWidth(), yOrignal + imgTile.getHeight() - Hero.getInstance().getYCam());
		g.drawBitmap(imgTile, x, y, paint);
		g.restore();
		// The cover is drawn after the clip is restored, so it sits on top of the hammer.
		g.drawBitmap(Constant.IMG_HAMMER_COVER.getImage(), xClip, yClip, paint);		
	}

	@Override
	public void update(AddedShape ref) {
		x = ref.getX() - Constant.X_CAM;
		y = ref.getY() - Hero.getInstance().getYCam();
		if(RANGE < Hero.getInstance().getHeight()){
			RANGE = Hero.getInstance().getHeight();
		}
		++counterWaitTime;
			if(counterWaitTime > WAIT_TIME){
				// Until the first checkCollision, yOrignal is 0 and the speed is 0, so the hammer
				// does not move.
				ref.setY(ref.getY() + speedIncDec);
				if(ref.getY() > yOrignal){
					if(yOrignal !=0){
						ref.setY(yOrignal);
					}
					counterWaitTime = 0;
					speedIncDec = -SPEED_MOVING_FINAL;
					if(Util.isInRect(0, 0, Constant.WIDTH, Constant.HEIGHT, x, y)){
						SoundManager.getInstance().playSoundOnScreen(12, x, y);
					}
				}else if(ref.getY() < yOrignal - RANGE){
					counterWaitTime = 0;
					// If SPEED_MOVING_FINAL is 4, the hammer rises 4 per update and falls 20.
					speedIncDec = SPEED_MOVING_FINAL * 5;
				}
			}
			
			// The hit box is narrowed by PADDING on each side and at the bottom.
			if(!isHerocollide && Util.isRectCollision(x + PADDING, y, width - (PADDING<<1), height-PADDING, Hero.getInstance().getXCollision(), Hero.getY_HERO() - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())){
				isHerocollide = true;
				if(Hero.getInstance().getHealth() >= 0){
					Hero.getInstance().setHealth(damage);
				}
			}else if(isHerocollide && !Util.isRectCollision(x + PADDING, y, width - (PADDING<<1), height-PADDING, Hero.getInstance().getXCollision(), Hero.getY_HERO() - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())){
				isHerocollide = false;
			}
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		if(yOrignal == 0){
			yOrignal = ref.getY();
			speedIncDec = -SPEED_MOVING_FINAL;
			counterWaitTime = 0;
		}
		update(ref);
		if (!Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, ref.getX() - Constant.X_CAM, ref.getY(), getWidth(), getHeight())) {
			return null;
		}
		return ref;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
	

}
