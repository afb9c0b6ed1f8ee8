/*
 * Base class for the level shapes. It holds the fields common to all kinds and reads them from the
 * stream, leaving drawing, size and collision to subclasses. Callers go through the final paintUi
 * and checkRelativeCollision wrappers, which forward to the subclass methods. The subclasses'
 * deserilize methods call this one first and then read their own fields, so each record starts
 * with these common fields.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public abstract class Shape implements CustomSerilizable {
	
	/**
	 * Type ids that Customize.getNewShapeObject switches on. 3 is not among them.
	 */
	public static final int LINE_TYPE = 0;
	public static final int CIRCLE_TYPE = 1;
	public static final int IMAGE_TYPE = 2;
	public static final int CUSTOM_TYPE_MAX = 10;
	public static final int RECTANGLE_TYPE = 5;
	public static final int GROUP_TYPE = 4;
	/**
	 * Each construction takes the next value of the static counter, so ids are unique until
	 * deserilize overwrites them with the stored 2-byte id.
	 */
	int id = idGenerator++;
	String userData;
	public int speed;
	public boolean isCollidable = true;
	protected boolean isRescaled = false;
	private boolean isVisible = true;

	public abstract void paint(Canvas g,int x, int y, Paint paintObj);

	public abstract int getWidth();

	public abstract int getHeight();
	
	/**
	 * The default does nothing. Shapes that do not override it, such as ImageShape, keep their
	 * size when rescaled.
	 */
	public void rescale(float persent){
		
	}
	public void rescale(float xPersent, float yPersent){
		
	}

	public void update(AddedShape addedObj){
		
	}

	/**
	 * Returns addedObj if the shape placed by addedObj collides with the given
	 * rectangle, otherwise null.
	 */
	protected abstract AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedObj);

	/**
	 * Reads a 2-byte id, a 1-byte speed, a string and a boolean, in that order.
	 */
	public void deserilize(InputStream bis) throws Exception {
		id = Util.read(bis, 2);
		speed = Util.read(bis, 1);
		userData = Util.readString(bis);
		isCollidable = Util.readBool(bis);
	}

	/**
	 * Kinds that are not listed here return unknown.
	 */
	public String getType() {
		return this instanceof LineShape ? "Line" : this instanceof CircleShape ? "Cricle" : this instanceof ImageShape ? "Image"
				: this instanceof CustomShape ? "Custom" : this instanceof ShapeGroup ? "Group" : this instanceof RectangleShape ? "Rectangle" : "unknown";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getUserData() {
		return userData;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public boolean isIsCollidable() {
		return isCollidable;
	}

	public void setIsCollidable(boolean isCollidable) {
		this.isCollidable = isCollidable;
	}

	
	public boolean isIsVisible() {
		return isVisible;
	}

	
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public final void paintUi(Canvas g,int x, int y, Paint paintObj) {
		
		paint( g, x, y, paintObj);
	}

	public static int idGenerator = 0;

	public final AddedShape checkRelativeCollision(int x, int y, int width, int height, AddedShape parentobj) {
		return checkCollision(x, y, width, height, parentobj);
	}

}
