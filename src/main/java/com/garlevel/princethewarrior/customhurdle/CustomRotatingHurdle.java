/*
 * Spins a hurdle image about its top-center and damages the hero when the spinning arm touches the
 * hero box. On each checkCollision, the spin direction is fixed from userData if it is still
 * unset. Then update builds a thin triangle along the arm and the hero's four corners, tests them
 * with SAT.sat and advances the angle. reset returns to angle 0 with no direction, so the next
 * checkCollision reads userData again.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.SAT;
import com.garlevel.util.Util;

public class CustomRotatingHurdle extends CustomShape {

	private int[] x, y;
	int[] xHero = new int[4];
	int[] yHero = new int[4];
	private int tringleRadius;
	private int tringleWidth;

	private Bitmap imgTile;

	private int angle = 0;

	/**
	 * Degrees added per update: +2 for "left", -2 for anything else; 0 means not chosen yet.
	 */
	private byte incrementDecrement = 0;

	private int width, height;

	private static final byte SPEED_ROTATING = 2;

	private int damage = 4;

	public CustomRotatingHurdle() {

		x = new int[3];
		y = new int[3];
		Constant.IMG_ROTATING_HURDLE.loadImage();
		imgTile = Constant.IMG_ROTATING_HURDLE.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();

		// collision triangle: length of the hurdle, half-angle in degrees
		tringleRadius = height;
		tringleWidth = 10;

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
		angle = 0;
		incrementDecrement = 0;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);

		// The pivot (width/2, 0) of the bitmap matches the triangle apex x[0], y[0]. The image is
		// drawn at angle - 90 while the triangle uses angle itself.
		Util.drawBitmapRotateFromPoint(g, imgTile, angle - 90, x, y, width >>1, 0, paint);

	}

	public void update(AddedShape object) {
		x[0] = object.getX() - Constant.X_CAM+ (width >>1);
		y[0] = object.getY() - Hero.getInstance().getYCam();

		// Hero box corners, clockwise from top-left: the top edge is Y_HERO minus the hero height,
		// the bottom edge is Y_HERO.
		xHero[0] = Hero.getInstance().getXCollision();
		yHero[0] = Hero.getY_HERO() - Hero.getInstance().getHeight();

		xHero[1] = Hero.getInstance().getXCollision() + Hero.getInstance().getWidth();
		yHero[1] = Hero.getY_HERO() - Hero.getInstance().getHeight();

		xHero[2] = Hero.getInstance().getXCollision() + Hero.getInstance().getWidth();
		yHero[2] = yHero[1] + Hero.getInstance().getHeight();

		xHero[3] = Hero.getInstance().getXCollision();
		yHero[3] = yHero[1] + Hero.getInstance().getHeight();
		// The other two corners lie height pixels from the apex at angle ± 10 degrees. The shift
		// by 14 divides each table product by 16384, so table entries act as fixed-point values.
		x[1] = x[0] + ((tringleRadius * cos(angle - tringleWidth)) >> 14);
		y[1] = y[0] + ((tringleRadius * sin(angle - tringleWidth)) >> 14);

		x[2] = x[0] + ((tringleRadius * cos(angle + tringleWidth)) >> 14);
		y[2] = y[0] + ((tringleRadius * sin(angle + tringleWidth)) >> 14);

		if (SAT.sat(x, y, xHero, yHero)) {
			// Calls setHealth(damage) on every frame the shapes overlap, as long as health is not
			// negative.
			if (Hero.getInstance().getHealth() >= 0) {
				Hero.getInstance().setHealth(damage);
			}
		}

		// Wrap: going up, 360 becomes 0; going down, -2 becomes 360, which sin and cos fold back
		// to 0.
		angle += (incrementDecrement);
		if (angle > 359) {
			angle = 0;
		} else if (angle < 0) {
			angle = 360;
		}

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		if (incrementDecrement == 0) {
			if (addedShape.getUserData().equalsIgnoreCase("left")) {
				incrementDecrement = SPEED_ROTATING;
			} else {
				incrementDecrement = -SPEED_ROTATING;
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
}
