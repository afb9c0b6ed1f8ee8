/*
 * Swings a blade image like a pendulum about its top-center and damages the hero while the blade
 * overlaps the hero box. checkCollision just calls update each frame. update builds a thin
 * triangle along the blade and the hero's four corners, tests them with SAT.sat, then moves the
 * angle one degree, reversing at the ends of the swing. reset puts the blade back at 360 degrees
 * moving forward.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.SAT;
import com.garlevel.util.Util;

public class CustomSwiningBlade extends CustomShape {

	private int[] x, y;
	int[] xHero = new int[4];
	int[] yHero = new int[4];
	private int tringleRadius;
	private int tringleWidth;

	private Bitmap imgTile;

	/**
	 * Drawn rotation in degrees; it swings between 324 and 396, centered on 360.
	 */
	private int angle = 360;

	private byte incrementDecrement = 1;

	private int width, height;

	private int damage = 4;

	public CustomSwiningBlade() {
		x = new int[3];
		y = new int[3];

		Constant.IMG_SWINING_BLADE.loadImage();
		imgTile = Constant.IMG_SWINING_BLADE.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();

		// collision triangle: length of the blade, half-angle in degrees
		tringleRadius = height;
		tringleWidth = 10;

	}

	@Override
	public void reset() {
		angle = 360;
		incrementDecrement = 1;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);

		Util.drawBitmapRotateFromPoint(g, imgTile, angle, x, y, width >>1, 0, paint);

	}

	public void update(AddedShape object) {
		x[0] = object.getX() - Constant.X_CAM + (width >>1);
		y[0] = object.getY() - Hero.getInstance().getYCam();

		xHero[0] = Hero.getInstance().getXCollision();
		yHero[0] = Hero.getY_HERO() - Hero.getInstance().getHeight();

		xHero[1] = Hero.getInstance().getXCollision() + Hero.getInstance().getWidth();
		yHero[1] = Hero.getY_HERO() - Hero.getInstance().getHeight();

		xHero[2] = Hero.getInstance().getXCollision() + Hero.getInstance().getWidth();
		yHero[2] = yHero[1] + Hero.getInstance().getHeight();

		xHero[3] = Hero.getInstance().getXCollision();
		yHero[3] = yHero[1] + Hero.getInstance().getHeight();

		// The triangle points 90 degrees off the drawn angle, folded once past 360: angle 360
		// gives 450 - 360 = 90, angle 396 gives 126, and angle 330 gives 60.
		int newAngle = 0;
		if (angle + 90 > 360)
			newAngle = (angle + 90) - 360;
		else
			newAngle = angle + 90;
		// Triangle corners sit height pixels from the pivot at newAngle ± 10 degrees; the shift by
		// 14 divides each product by 16384.
		x[1] = x[0] + ((tringleRadius * ProjectileMotion.cos(newAngle - tringleWidth)) >> 14);
		y[1] = y[0] + ((tringleRadius * ProjectileMotion.sin((newAngle - tringleWidth))) >> 14);

		x[2] = x[0] + ((tringleRadius * ProjectileMotion.cos(newAngle + tringleWidth)) >> 14);
		y[2] = y[0] + ((tringleRadius * ProjectileMotion.sin((newAngle + tringleWidth))) >> 14);

		if (SAT.sat(x, y, xHero, yHero)) {
			if (Hero.getInstance().getHealth() >= 0) {
				Hero.getInstance().setHealth(damage);
			}
		}

		angle += (incrementDecrement);
		// Reversal: going forward, 395 steps to 396 and turns back; going back, 325 steps to 324
		// and turns forward. A full swing is therefore 72 degrees.
		if (angle > 395 && incrementDecrement > 0) {
			incrementDecrement = -1;
		} else if (angle < 325 && incrementDecrement < 0) {
			incrementDecrement = 1;
		}

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {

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
