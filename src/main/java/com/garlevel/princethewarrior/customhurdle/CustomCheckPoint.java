/*
 * A checkpoint marker that draws animation 0 of a shared animation set and reports overlap with a
 * rectangle. getGtCheckePoint loads the set from "checkpoint.GT" on first use and caches it
 * statically, so every checkpoint and the chaku pickup share one instance. Size comes from frame
 * 0.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class CustomCheckPoint extends CustomShape {

	private  GAnim animCheckePoint;
	private static GTantra gtCheckePoint= null;
	
	
	public CustomCheckPoint() {
		super();
		try {
			// Creating the animation triggers the lazy load; an error is printed and leaves the
			// animation null.
			animCheckePoint = new GAnim(getGtCheckePoint(), 0);
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}
	
	public static GTantra getGtCheckePoint(){
			// The static cache is filled on first call; later calls return the same object.
			if(gtCheckePoint == null){
				gtCheckePoint = new GTantra();
				gtCheckePoint.Load("checkpoint.GT", GTantra.getFileByteData("/checkpoint.GT", PrinceTheWarriorMidlet.getInstance()), true);
			}
		return gtCheckePoint;
	}
	
	@Override
	public void reset() {
		
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);
		animCheckePoint.render(g, x, y, 0, true, paint);
	}

	@Override
	public void update(AddedShape ref) {
		 
		
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		// On overlap the shape itself is returned and nothing else happens here; the caller
		// decides what reaching a checkpoint means.
		if (Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, ref.getX() - Constant.X_CAM, ref.getY(), getWidth(), getHeight())) {

		} else {
			return null;
		}
		return ref;
	}

	@Override
	public int getWidth() {
		return getGtCheckePoint().getFrameWidth(0);
	}

	@Override
	public int getHeight() {
		return getGtCheckePoint().getFrameHeight(0);
	}

}
