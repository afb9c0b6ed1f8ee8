package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Placeholder for a custom shape while a level loads: it draws nothing and has no size.
 */
public class EmptyCustom extends CustomShape {

	@Override
	public void reset() {
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObj) {
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}
}
