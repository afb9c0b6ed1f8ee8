/*
 * Moves a platform image back and forth horizontally, driven once per frame through
 * checkCollision. On its first call, checkCollision fixes the start X and the direction, then it
 * runs update on every call. update shifts the placed shape's X by the current speed and reverses
 * the speed at the ends of a RANGE-wide band. If setCamMove(true) was called, the next update also
 * scrolls the camera by that same step, once.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.BoxUtil;
import com.garlevel.util.Util;

public class CustomPlatformMovingLeftRight extends CustomShape {

	private int x, y;

	private Bitmap imgTile;

	/**
	 * Start X of the placement, captured on the first checkCollision; 0 means not yet captured.
	 */
	private int xOrignal;

	private int speedIncDec;

	private static final byte SPEED_MOVING_FINAL = (byte) Constant.portSingleValueOnWidth(3);

	private static final int RANGE = Constant.portSingleValueOnHeight(490);

	private int width, height;

	private boolean isLeftDirection;

	private boolean isCamMove = false;

	public CustomPlatformMovingLeftRight() {
		Constant.IMG_PLATFORM_MOVING.loadImage();
		imgTile = Constant.IMG_PLATFORM_MOVING.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();

	}

	/**
	 * Degree-based lookup into Util.sin_tabel; any int angle is first folded into the table range,
	 * e.g. -30 % 360 is -30, plus 360 gives 330, and 725 gives 5.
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
		// step is read before the bounce checks below may flip speedIncDec, so the camera shift
		// equals the distance actually moved this frame.
		int step = speedIncDec;
		object.setX(object.getX() + step);
		// With "left" the band is xOrignal - RANGE .. xOrignal: the first +speed step puts X past
		// xOrignal, which turns the speed negative. Otherwise the band is xOrignal .. xOrignal +
		// RANGE, and the first -speed step turns the speed positive.
		if (isLeftDirection) {
			if (object.getX() > xOrignal) {
				speedIncDec = -SPEED_MOVING_FINAL;
			} else if (object.getX() < (xOrignal - RANGE)) {
				speedIncDec = SPEED_MOVING_FINAL;
			}
		} else {
			if (object.getX() > (xOrignal + RANGE)) {
				speedIncDec = -SPEED_MOVING_FINAL;
			} else if (object.getX() < xOrignal) {
				speedIncDec = SPEED_MOVING_FINAL;
			}
		}
		
		// One-shot: the flag is cleared here, so the caller must set it again for each frame the
		// camera should follow. The result of isCollisionAtBottom is not used.
		if (isCamMove) {
			isCamMove = false;
			Constant.X_CAM += step;
			BoxUtil.isCollisionAtBottom(Hero.getInstance().getXCollision(), Hero.getInstance().getY());
		}
		

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// Zero doubles as "not initialised", so a placement sitting at X 0 has its start and
		// direction re-read on a later call.
		if (xOrignal == 0) {
			xOrignal = addedShape.getX();
			if (addedShape.getUserData().equalsIgnoreCase("left")) {
				isLeftDirection = true;
				speedIncDec = SPEED_MOVING_FINAL;
			} else {
				isLeftDirection = false;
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
