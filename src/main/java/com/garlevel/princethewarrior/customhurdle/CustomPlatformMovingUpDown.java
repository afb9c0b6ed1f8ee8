/*
 * Moves a platform image up and down inside a RANGE-tall band, driven once per frame through
 * checkCollision. The first checkCollision records the start Y and reads the direction from the
 * placement's userData. Every call then runs update, which adds the current speed to the shape's Y
 * and reverses it at the band ends. The collision hook always returns null.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class CustomPlatformMovingUpDown extends CustomShape {

	private int x, y;

	private Bitmap imgTile;

	private int yOrignal;

	private int speedIncDec;

	private static final byte SPEED_MOVING_FINAL = (byte) Constant.portSingleValueOnWidth(3);

	private static final int RANGE = Constant.portSingleValueOnHeight(490);

	private int width, height;

	private boolean isDownDirection;

	private boolean isCamMove = false;

	public CustomPlatformMovingUpDown() {
		Constant.IMG_PLATFORM_MOVING.loadImage();
		imgTile = Constant.IMG_PLATFORM_MOVING.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();

	}

	/**
	 * Same folding as sin but into Util.cos_tabel, e.g. -90 becomes 270 before the lookup.
	 */
	public static int sin(int theta) {
		// convert to 0..359
		theta = theta % 360;
		if (theta < 0)
			theta += 360;
		return Util.sin_tabel[theta];
	}

	public static int cos(int theta) {
		// convert to 0..359
		theta = theta % 360;
		if (theta < 0)
			theta += 360;
		return Util.cos_tabel[theta];
	}

	@Override
	public void reset() {

	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);

		g.drawBitmap(imgTile, x, y, paint);

	}

	public void update(AddedShape object) {
		x = object.getX() - Constant.X_CAM +( width >>1);
		y = object.getY() - Hero.getInstance().getYCam();
		object.setY(object.getY() + speedIncDec);
		// "down" keeps Y in yOrignal .. yOrignal + RANGE, starting with +speed. Any other userData
		// keeps Y in yOrignal - RANGE .. yOrignal, starting with -speed. A band end is only seen
		// after Y crosses it, so Y can pass the end by up to one step before turning.
		if (isDownDirection) {
			if (object.getY() > (yOrignal + RANGE)) {
				speedIncDec = -SPEED_MOVING_FINAL;
			} else if (object.getY() < yOrignal) {
				speedIncDec = SPEED_MOVING_FINAL;
			}
		} else {
			if (object.getY() < (yOrignal - RANGE)) {
				speedIncDec = SPEED_MOVING_FINAL;
			} else if (object.getY() > yOrignal) {
				speedIncDec = -SPEED_MOVING_FINAL;
			}
		}
		
		

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// Zero doubles as "not initialised", so a shape placed at Y 0 is set up again from its
		// moved Y on a later call.
		if (yOrignal == 0) {
			yOrignal = addedShape.getY();
			if (addedShape.getUserData().equalsIgnoreCase("down")) {
				isDownDirection = true;
				speedIncDec = SPEED_MOVING_FINAL;
			} else {
				isDownDirection = false;
				speedIncDec = -SPEED_MOVING_FINAL;
			}
		}
		update(addedShape);
		return null;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getSpeedIncDec() {
		return speedIncDec;
	}

	public void setCamMove(boolean isCamMove) {
		this.isCamMove = isCamMove;
	}
}
