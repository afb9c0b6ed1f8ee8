/*
 * Line primitive stored as two endpoints relative to its placement. It draws nothing and is used
 * only for collision. Collision goes through Util.lineToRectangle, with both endpoints shifted by
 * the placement position and offset.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class LineShape extends Shape {

	int x1, x2, y1, y2;
	int xScreen,yScreen;

	public void paint(Canvas g, int x, int y, Paint paintObj) {
	}

	/**
	 * The four 4-byte values come in the order x1, x2, y1, y2, not as point pairs. setCoordinate,
	 * by contrast, takes them as x1, y1, x2, y2.
	 */
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);

		x1 = Util.read(bis, 4);
		x2 = Util.read(bis, 4);
		y1 = Util.read(bis, 4);
		y2 = Util.read(bis, 4);
	}

	public void setCoordinate(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Returns the extent from the placement origin to the farther endpoint, not the distance
	 * between the endpoints. For x1 5 and x2 30, the width is 30.
	 */
	public int getWidth() {
		return Math.max(x1, x2);
	}

	public int getHeight() {
		return Math.max(y1, y2);
	}

	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		return Util.lineToRectangle(x1 + addedShape.getX() + addedShape.getAdditionalX(), y1 + addedShape.getY() + addedShape.getAdditionalY(),x2 + addedShape.getX() + addedShape.getAdditionalX(), y2 + addedShape.getY() + addedShape.getAdditionalY(), x, y, width, height) ? addedShape : null;
	}
	
	public int getX1() {
		return x1;
	}
	
	public int getX2() {
		return x2;
	}
	
	public int getY1() {
		return y1;
	}
	
	public int getY2() {
		return y2;
	}

	/**
	 * Scales all four coordinates on the first call only. Later calls on the same object, through
	 * either overload, are ignored.
	 */
	@Override
	public void rescale(float persent) {
		if(!isRescaled){
			isRescaled = true;
			x1 = RunnerManager.getScaleValue(x1, persent);
			x2 = RunnerManager.getScaleValue(x2, persent);
	
			y1 = RunnerManager.getScaleValue(y1, persent);
			y2 = RunnerManager.getScaleValue(y2, persent);
		}
	}

	@Override
	public void rescale(float xPersent, float yPersent) {
		if(!isRescaled){
			isRescaled = true;
			x1 = RunnerManager.getScaleValue(x1, xPersent);
			x2 = RunnerManager.getScaleValue(x2, xPersent);
	
			y1 = RunnerManager.getScaleValue(y1, yPersent);
			y2 = RunnerManager.getScaleValue(y2, yPersent);
		}
	}

}
