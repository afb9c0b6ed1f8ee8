/*
 * Draws a GTantra animation as a level decoration that never collides. All instances share one
 * GTantra, loaded on first use by getGtMashal. The constructor picks animation 0 or 1 from the
 * placement type.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class CustomMashal extends CustomShape {

	
	
	
	private GAnim animMashal;
	
	private static GTantra gtMashal;
	
	private static EffectGroup effectGroupArrow;
	/**
	 * Type 41 selects animation index 0; every other type selects index 1.
	 */
	public CustomMashal(int type) {
		if (type == 41) {
			animMashal = new GAnim(getGtMashal(), 0);
				
		} else {
			animMashal = new GAnim(getGtMashal(), 1);
			
		}

	}
	
	/**
	 * Loads the shared GTantra on the first call and returns it to all instances. gtMashal is
	 * assigned before Load runs, so if Load throws, the exception is only printed and later calls
	 * return that same object without loading again.
	 */
	public static GTantra getGtMashal() {
		try {
			if (gtMashal == null) {
				gtMashal = new GTantra();
				gtMashal.Load("mashal.GT", GTantra.getFileByteData("/mashal.GT", PrinceTheWarriorMidlet
						.getInstance()), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gtMashal;
	}
	
	@Override
	public void reset() {

	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		animMashal.render(g, x, y, 0, true, paint);
	}

	public void update(AddedShape object) {
		
		
	}
	
	/**
	 * Reports no collision: always returns null, and getWidth and getHeight report a 1 by 1 size.
	 */
	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape addedShape) {
		
		return null;
	}

	@Override
	public int getWidth() {

		return 1;
	}

	@Override
	public int getHeight() {

		return 1;
	}

}
