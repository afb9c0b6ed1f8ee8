/*
 * Circle primitive that reads a radius after the common Shape fields. It draws a filled red disc
 * and tests collision between that circle and a rectangle. Width and height both equal the
 * diameter.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class CircleShape extends Shape {
	private int radius;

	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		radius = Util.read(bis, 2);
	}

	/**
	 * x and y are the top-left corner of the bounding square, not the centre.
	 */
	public void paint(Canvas g, int x, int y, Paint paintObj) {
		paintObj.setColor(0xFFFF0000);
		
		GraphicsUtil.fillArc(g, x , y , radius * 2, radius * 2,0, 360, paintObj);
		
	
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getWidth() {
		return radius << 1;
	}

	public int getHeight() {
		return radius << 1;
	}

	/**
	 * The centre lies one radius in from the placement corner on each axis. For example, a
	 * placement at (100, 50) with no extra offset and radius 10 gives a centre of (110, 60).
	 */
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape parentObject) {
		return Util.circleToRectangle(parentObject.getX() + radius + parentObject.getAdditionalX(), parentObject.getY() + radius + parentObject.getAdditionalY(),
				radius, x, y, width, height) ? parentObject : null;
	}

	@Override
	public void rescale(float persent) {
		if(!isRescaled){
			isRescaled = true;
			radius = RunnerManager.getScaleValue(radius, persent);
		}
	}

	/**
	 * Only xPersent is applied, so the shape stays a circle even when the two factors differ.
	 */
	@Override
	public void rescale(float xPersent, float yPersent) {
		if(!isRescaled){
			isRescaled = true;
			radius = RunnerManager.getScaleValue(radius, xPersent);
		}
	}

}
