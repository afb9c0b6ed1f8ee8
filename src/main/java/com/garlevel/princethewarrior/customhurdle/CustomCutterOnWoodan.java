/*
 * A cutter that slides back and forth along a wooden track and hurts the hero on contact. The
 * animation set "cutter.GT" and the track length RANGE are loaded once and shared by all
 * instances. RANGE is the width of frame 3's collision rectangle. checkCollision records the start
 * x on its first call, then runs update, which moves the shape, reverses it at the track ends and
 * applies damage. It always returns null, so the cutter is never reported as hit.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class CustomCutterOnWoodan extends CustomShape {

	/**
	 * The horizontal speed per update, scaled to the screen width.
	 */
	private static final byte SPEED_MOVING_FINAL = (byte) Constant.portSingleValueOnWidth(4);
	private static GTantra gtCutter;
	private static int RANGE;
	
	private GAnim animCutter;
	private int width;
	private int height;
	private int damage = 4;
	private int speedIncDec;
	private int xOrignal;
	private int x;
	private int y;
	
	public CustomCutterOnWoodan() {
		super();
		animCutter = new GAnim(getGtCutter(), 0);
		this.width = getGtCutter().getFrameWidth(0);
		// The hit height is 70% of the frame height.
		this.height = (int)(getGtCutter().getFrameHeight(0)* .7);
		// RANGE is static, so it is read from the collision data only once.
		if(RANGE == 0){
			int rect[] = new int[4];
			getGtCutter().getCollisionRect(3, rect, 0);
			RANGE = rect[2];
		}
	}
	
	public static GTantra getGtCutter() {
		if(gtCutter == null){
			gtCutter = new GTantra();
			gtCutter.Load("cutter.GT", GTantra.getFileByteData("/cutter.GT", PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtCutter;
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);
		// Frame 3 is the track, drawn at the fixed start x so it stays put while the cutter moves.
		gtCutter.DrawFrame(g, 3, xOrignal - Constant.X_CAM, y, 0, paint);
		animCutter.render(g, x, y, 0, true, paint);
	}

	@Override
	public void update(AddedShape ref) {
		// Screen x is centred on the cutter; the collision test below shifts back by half the
		// width.
		x = ref.getX() - Constant.X_CAM + (width>>1);
		y = ref.getY() - Hero.getInstance().getYCam();
		ref.setX(ref.getX() + speedIncDec);
		
		// It turns right after passing the start x and turns left once its right edge passes the
		// start x plus RANGE.
		if(ref.getX() < xOrignal && speedIncDec < 0){
			speedIncDec = SPEED_MOVING_FINAL;
		}else if(ref.getX() + width> xOrignal + RANGE && speedIncDec > 0){
			speedIncDec = -SPEED_MOVING_FINAL;
		}
		if(Hero.getState() != 5 &&  Util.isRectCollision(x - (getWidth()>>1), y, getWidth(), getHeight(), Hero.getInstance().getXCollision(), Hero.getY_HERO() - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())){
			if(Hero.getInstance().getHealth() >= 0){
				Hero.getInstance().setHealth(damage);
			}
		}
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		// Zero marks "not yet set", so a cutter placed at x 0 would be set up again on every call.
		if(xOrignal == 0){
			xOrignal = ref.getX();
			speedIncDec = SPEED_MOVING_FINAL;
		}
		update(ref);
		return null;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/**
	 * @return the speedIncDec
	 */
	public int getSpeedIncDec() {
		return speedIncDec;
	}
	

}
