/*
 * A spinning cutter whose upper half shows above a platform and which damages the hero on contact.
 * Each collision check first advances the rotation by 30 degrees, then passes the damage to the
 * hero when the rectangles overlap. It never reports itself as hit, so it returns null.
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

public class CustomCutterOnPlatform extends CustomShape{

	
	int[] xHero = new int[4];
	int[] yHero = new int[4];

	private int width;
	private int height;
	private Bitmap imgCuttur;
	private int angle = 359;

	private int damage = 10;
	
	public CustomCutterOnPlatform() {
		super();
		Constant.IMG_CUTTER_ON_PLATFORM.loadImage();
		imgCuttur = Constant.IMG_CUTTER_ON_PLATFORM.getImage();
		width = imgCuttur.getWidth();
		height = imgCuttur.getHeight();
	}

	@Override
	public void reset() {
		angle = 359;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);
		g.save();
		// The clip keeps only the top half of the blade visible, so the rest reads as sunk into
		// the platform.
		g.clipRect(x, y, x + width, y + (height>>1));
		Util.drawBitmapRoteteCenter(g,  imgCuttur, angle, x + (width>>1), y + (height>>1));
		g.restore();
	}

	@Override
	public void update(AddedShape ref) {
		// Starting at 359 the angle runs 329, 299, ..., 29, then -1, which wraps back to 359:
		// twelve steps per cycle.
		angle -= 30;
		if(angle <= 0){
			angle = 359;
		}
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		update(ref);
		if(Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, ref.getX() - Constant.X_CAM, ref.getY(), getWidth(), getHeight())){
			// Damage is skipped in hero states 2 and 5 and once health is no longer positive.
			if(Hero.getInstance().getHealth() > 0 && Hero.getState() != 2 && Hero.getState() != 5){
				Hero.getInstance().setHealth(damage);
			}
		}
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

}
