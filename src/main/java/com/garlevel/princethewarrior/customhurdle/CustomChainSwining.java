/*
 * Draws a chain hanging from a pivot and swings it when the hero touches it. Each update turns the
 * pivot into screen coordinates and finds the chain's end point at distance height along the
 * current angle. While a swing is active, the angle oscillates around 90 between limits set by
 * angleVary, and the speed scales with that spread. checkCollision calls update first and may pin
 * the hero to the chain's end. isActiveRotationFirstTime links the two methods: it marks that the
 * hero is holding on.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.Point;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.PathRenderer;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class CustomChainSwining extends CustomShape {

	public static final byte ROTATION_SPEED_LIMIT = 4;
	public static final float ANGLE_SPEED_VARY = 0.2f;

	Point pointBorder = new Point();
	private int x;
	private int y;
	private int xEnd;
	private int yEnd;
	/**
	 * Swing angle in degrees; 90 is the resting position, and reset() returns to it.
	 */
	private float angle = 90;
	/**
	 * Angle change per update; its sign gives the swing direction and its size is rotationSpeed.
	 */
	private float incrementDecrement = 1;
	/**
	 * Half-width of the swing in degrees, capped at ANGLE_FIX; once it drops below zero, reset()
	 * stops the swing.
	 */
	private float angleVary = 0;
	public static final int ANGLE_FIX = 50;
	private float rotationSpeed = 0;
	private int width = 5;
	private int height = Constant.SIZE_TILE * 3;
	private boolean isActiveRotation;
	private boolean isActiveRotationFirstTime;
	private Paint paint;
	private Canvas canvas;
	/**
	 * The copy is mutable because a Canvas can only wrap a mutable bitmap.
	 */
	private Bitmap chain = Constant.IMG_CHAIN.getImage().copy(Bitmap.Config.ARGB_8888, true);
	private PathRenderer lineDraw;

	public CustomChainSwining() {
		super();
		// A failure here is printed and swallowed, so the drawing helpers stay null.
		try {
			paint = new Paint();
			canvas = new Canvas(chain);
			lineDraw = new PathRenderer(PrinceTheWarriorMidlet.getInstance(), chain);
		} catch (Exception e) {
		 
			e.printStackTrace();
		}
	}

	@Override
	public void reset() {
		angle = 90;
		incrementDecrement = 1;
		isActiveRotation = false;
		isActiveRotationFirstTime = false;
		angleVary = 0;
		rotationSpeed = 0;
	}

	public void setActiveRotationFirstTime(boolean isActiveRotationFirstTime) {
		this.isActiveRotationFirstTime = isActiveRotationFirstTime;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		lineDraw.drawLine(g, chain, x, y, xEnd, yEnd);
	}

	@Override
	public void update(AddedShape ref) {
		x = ref.getX() - Constant.X_CAM;
		y = ref.getY() - Hero.getInstance().getYCam();
		float angle2;
		// Only one wrap is applied, so angles up to 720 are brought into range.
		if (angle > 360) {
			angle2 = angle - 360;
		} else {
			angle2 = angle;
		}
		// The end point sits height pixels from the pivot at angle2; paint and both collision
		// tests use it.
		pointBorder = Util.getCircleBorderPointOnAngle(x, y, height, angle2);
		xEnd = pointBorder.getX();
		yEnd = pointBorder.getY();
		if (isActiveRotation) {
			angle += incrementDecrement;
			if (angleVary < 0) {
				reset();
			} else if (angleVary > ANGLE_FIX) {
				angleVary = ANGLE_FIX;
			}
			// The speed scales with the swing spread, up to ROTATION_SPEED_LIMIT when angleVary
			// reaches ANGLE_FIX.
			rotationSpeed = ((Util.getPersentOnSize((float) ANGLE_FIX, angleVary))/100) * (float) ROTATION_SPEED_LIMIT;
			// Reverses at the edges: with angleVary 12, the swing turns back above 102 degrees
			// going up and below 78 going down.
			if (angle > (90 + angleVary) && incrementDecrement > 0) {
					incrementDecrement = -rotationSpeed;
			} else if (angle < ((90 - angleVary)) && incrementDecrement < 0) {
				incrementDecrement = rotationSpeed;
			}
			// The swing widens by 0.2 per update while the hero keeps chain input and holds on;
			// otherwise it shrinks until it ends.
			if (Hero.getInstance().getChainLeftRight() != 0 && isActiveRotationFirstTime) {
				angleVary += ANGLE_SPEED_VARY;
			} else {
				angleVary -= ANGLE_SPEED_VARY;
			}
		} else {
			// A swing starts only with chain input and the chain line crossing the hero's
			// rectangle; ANGLE_FIX / 4 is 12 by integer division.
			if (Hero.getInstance().getChainLeftRight() != 0 && Util.isCollisionLineToRectangle(x, y, xEnd, yEnd, Hero.getInstance().getXCollision(), Hero.getY_HERO()
					- Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())) {
				angleVary = ANGLE_FIX / 4;
				rotationSpeed = 2;
				if (Hero.getInstance().getDirectionWalking() == 1)
					incrementDecrement = -rotationSpeed;
				else
					incrementDecrement = rotationSpeed;
				isActiveRotation = true;
				isActiveRotationFirstTime = true;
			} else if(isActiveRotationFirstTime && !Util.isCollisionLineToRectangle(x, y, xEnd, yEnd, Hero.getInstance().getXCollision(), Hero.getY_HERO()
					- Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())) {
				isActiveRotationFirstTime = false;
			}
		}
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		update(ref);
		// In state 19 the hero is pinned to the chain's end; yCam converts back to world y, and
		// with rectHeight 64 the offset is 64 - 4 = 60.
		if (isActiveRotationFirstTime && Hero.getState() == 19) {
			Hero.setxCurrent(xEnd);
			Hero.setyCurrent(yEnd + Hero.getInstance().getYCam() + rectHeight - (rectHeight >> 4));
		}
		// In state 19 no new swing starts here, and null is returned.
		if (Hero.getState() == 19 || !Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, ref.getX() - Constant.X_CAM, ref.getY(), getWidth(), getHeight())) {
			return null;
		}
		// Contact outside state 19 starts a swing of 25 degrees at speed 2, against walking
		// direction 1.
		angleVary = 25;
		rotationSpeed = 2;
		if (Hero.getInstance().getDirectionWalking() == 1)
			incrementDecrement = -rotationSpeed;
		else
			incrementDecrement = rotationSpeed;
		isActiveRotationFirstTime = true;
		isActiveRotation = true;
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

	public int getxEnd() {
		return xEnd;
	}

	public int getyEnd() {
		return yEnd;
	}

}
