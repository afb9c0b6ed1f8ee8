/*
 * A direction arrow that draws a rotated arrow effect at its position and takes no part in
 * collisions. All instances share one effect group, loaded lazily from "/arrow.effect". Each
 * instance keeps its own effect and a fixed angle set when it is built.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class CustomDirectionIndication extends CustomShape {

	private Effect effectArrowDirectionIndiection;
	private static EffectGroup effectGroupArrow;
	private int angle = 360;

	public CustomDirectionIndication(int angle) {
		super();
		try {
			// getEffectGroupArrow may return null if loading failed; the resulting error is caught
			// here and leaves the effect null.
			effectArrowDirectionIndiection = getEffectGroupArrow().createEffect(0);
			effectArrowDirectionIndiection.reset();
			this.angle = angle;
		} catch (Exception e) {
 			e.printStackTrace();
		}
	}

	public static EffectGroup getEffectGroupArrow() {
		try {
			if (effectGroupArrow == null) {
				Constant.IMG_DIRECTION_ARROW.loadImage();
				// The arrow image is registered in resource slot 0 before the effect is loaded, so
				// the effect can find it.
				ResourceManager.getInstance().setImageResource(0, Constant.IMG_DIRECTION_ARROW.getImage());
				effectGroupArrow = Util.loadEffect(GTantra.getFileByteData("/arrow.effect", PrinceTheWarriorMidlet.getInstance()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return effectGroupArrow;
	}

	@Override
	public void reset() {

	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		paint.setAlpha(255);
		// The angle is passed to the effect at every paint, so the same group serves arrows in any
		// direction.
		effectArrowDirectionIndiection.paint(g, x, y, true, angle, 0, 0, 0, paint);
	}

	@Override
	public void update(AddedShape ref) {

	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		update(ref);
		// Always null: the arrow never reports a hit.
		return null;
	}

	@Override
	public int getWidth() {
		// A 1x1 size is returned for collision checks; the drawn arrow is not measured.
		return 1;
	}

	@Override
	public int getHeight() {
		return 1;
	}
}
