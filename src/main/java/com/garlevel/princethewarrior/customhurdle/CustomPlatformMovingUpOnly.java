/*
 * Moves a platform image steadily upward. Once it rises more than RANGE above its start, it snaps
 * back to the start, so the climb repeats. checkCollision records the start Y on its first call
 * and runs update on every call; it always returns null.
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

public class CustomPlatformMovingUpOnly extends CustomShape {

	private int x, y;

	private Bitmap imgTile;

	private int yOrignal;

	private static final byte SPEED_MOVING_FINAL = (byte) Constant.portSingleValueOnWidth(3);

	private static final int RANGE = Constant.portSingleValueOnHeight(490);

	private int width, height;

	private boolean isCamMove = false;

	public CustomPlatformMovingUpOnly() {
		Constant.IMG_PLATFORM_MOVING.loadImage();
		imgTile = Constant.IMG_PLATFORM_MOVING.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();

	}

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

		// Moves up by a fixed step every frame; there is no speed reversal here, only the snap
		// back below.
		object.setY(object.getY() - SPEED_MOVING_FINAL);

		// Wrap test, e.g. in unscaled units with step 3 and RANGE 490: the shape climbs for 164
		// frames (3 × 164 = 492 > 490) before Y is reset to yOrignal.
		if (object.getY() < (yOrignal - RANGE)) {

			object.setY(yOrignal);
		}

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// Zero means not yet captured. A start Y of exactly 0 is not kept, since the next call
		// still sees 0 and captures the already moved Y.
		if (yOrignal == 0) {
			yOrignal = addedShape.getY();
			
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

	
	public void setCamMove(boolean isCamMove) {
		this.isCamMove = isCamMove;
	}
}
