/*
 * Draws an Effect at a point that moves down by the game speed on each update, and marks itself
 * exited when the effect ends or the point passes Constant.HEIGHT.
 */
package com.garlevel.princethewarrior;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;

public class EffectHolder {
	private Effect effect;
	private int x;
	private int y;
	private boolean isExit = false;

	public EffectHolder(Effect effect, int x, int y) {
		this.effect = effect;
		this.x = x;
		this.y = y;
		reset();
	}

	public void reset() {
		effect.reset();
	}

	public void paint(Canvas canvas, Paint paint) {
		effect.paint(canvas, x, y, false, paint);
		if (effect.isEffectOver()) {
			isExit = true;
			// The effect is rewound here, so it starts over if painted again.
			effect.reset();
		}
	}

	public void update(int speedGame) {
		y += speedGame;
		if (y > Constant.HEIGHT) {
			isExit = true;
		}
	}

	public boolean isExit() {
		return isExit;
	}

}
