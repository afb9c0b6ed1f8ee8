package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.Constant;

import java.util.Vector;

public  class MovingCoin {

	public final static int STAR_MOVING_SPEED = Constant.HEIGHT/ 5;
	/**
	 * All coins share these. Each five-argument constructor overwrites them, so later two-argument
	 * coins head to the last target set.
	 */
	public static int END_X = 1, END_Y = 1;
	LineWalker line = new LineWalker();

	private Bitmap imgCoin;
	 
	public MovingCoin(int x1, int y1) {
		line.init(x1, y1, END_X, END_Y);
	}

	 
	public MovingCoin(int x1, int y1, int x2, int y2, Bitmap bmpCoin) {
		END_X = x2;
		END_Y = y2;
		imgCoin = bmpCoin;
		line.init(x1, y1, x2, y2);
	}

	public void load() {
	}

 
	/**
	 * Draws, then moves, and may remove this coin from coins, so any loop over that Vector
	 * must allow for removal.
	 */
	public void paintStar(Canvas g, Vector coins, Paint p ) {
		GraphicsUtil.drawBitmap(g, imgCoin, line.getX(), line.getY(), 0, p);
		update(coins);
	}

	// Moves the coin along its line and removes it from the list once it arrives
	private void update(Vector list) {
		line.update(STAR_MOVING_SPEED);
		if (line.isOver()) {
			list.removeElement(this);
		}
	}



}
