/*
 * Rectangle primitive whose width and height are read after the common Shape fields. It paints
 * nothing and collides as an axis-aligned box at the placement position plus its offset.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class RectangleShape extends Shape {
	int width, height;
	/**
	 * This field hides Shape.isRescaled, so the guards in this class read and set this field only.
	 */
	protected boolean isRescaled = false;

	public void paint(Canvas g, int x, int y, Paint paintObj) {

	}

	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		width = Util.read(bis, 2);
		height = Util.read(bis, 2);
	}

	public void setDiamentions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		return Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y,
				width, height) ? addedShape : null;
	}

	/**
	 * Only the first call changes the size, whichever overload it is. Later calls do nothing.
	 */
	@Override
	public void rescale(float persent) {
		if(!isRescaled){
			isRescaled = true;
			
			width = RunnerManager.getScaleValue(width, persent);
			height = RunnerManager.getScaleValue(height, persent);
		}
	}

	@Override
	public void rescale(float xPersent, float yPersent) {
		if(!isRescaled){
			isRescaled = true;
			width = RunnerManager.getScaleValue(width, xPersent);
			height = RunnerManager.getScaleValue(height, yPersent);
		}
	}

}
