/*
 * Places one Shape in a level. It holds the placement position, an extra offset added at paint and
 * collision time, per-placement user data and optional joint data, while the Shape supplies
 * geometry and drawing. deserilize reads a record and resolves the shape through RunnerManager,
 * and rescale converts positions to screen scale. reset returns the placement to the position most
 * recently set by either of those two methods. The Shape is held by reference, so painting,
 * updating and rescaling all act on that one object, which clone also shares with its copy.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class AddedShape implements CustomSerilizable {
    /**
     * Holds the position that reset restores. deserilize and each rescale set it equal to the new
     * x and y.
     */
    private int resetX;
    private int resetY;
    /**
     * Holds the position as it was before the most recent rescale.
     */
    private int originaalX;
    private int orignalY;

	int x, y, id;
	Shape shape;
	private String userData;
	private int additionalX, additionalY;
	ShapeGroup parent;
	private boolean collisionOccured = false;
	private boolean isVisible = true;
	
	private int jointInfo;
	private boolean isJointInfoThere;
	
	public void reset(){
		
		x = resetX;
		y = resetY;
	}
	
	

	/**
	 * Makes a shallow copy, so shape and parent are the same objects in both. resetX, resetY, the
	 * original coordinates and the joint fields are not copied. They stay 0 and false in the copy,
	 * so calling reset on the copy moves it to (0, 0).
	 */
	public AddedShape clone() {
		AddedShape shapeObj = new AddedShape();
		shapeObj.x = x;
		shapeObj.y = y;
		shapeObj.shape = shape;
		shapeObj.userData = userData;
		shapeObj.id = id;

		shapeObj.additionalX = additionalX;
		shapeObj.additionalY = additionalY;
		shapeObj.parent = parent;
		shapeObj.collisionOccured = collisionOccured;
		shapeObj.isVisible = isVisible;

		return shapeObj;
	}

	public boolean isIsVisible() {
		return isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public boolean isCollisionOccured() {
		return collisionOccured;
	}

	public void setCollisionOccured(boolean collisionOccured) {
		this.collisionOccured = collisionOccured;
	}

	public ShapeGroup getParent() {
		return parent;
	}

	public void setParent(ShapeGroup parent) {
		this.parent = parent;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void paint(Canvas g, Paint paintObj, int camY) {

		// The drawing y is shifted up by the camera offset. For example, y 400, additionalY 10 and
		// camY 300 draw at 110.
		shape.paintUi(g, x + additionalX, y + additionalY - camY, paintObj);
	}

	public String getUserData() {
		return userData;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	/**
	 * The record holds x and y as 4-byte signed values, then a 2-byte shape id resolved through
	 * RunnerManager.findShape, a 2-byte instance id and a user data string. Only when
	 * RunnerManager.isJointInfoPresent is set does a 1-byte joint flag and a 2-byte joint value
	 * follow.
	 */
	public void deserilize(InputStream bis) throws Exception {

		resetX = x = Util.bytesToIntWithSign(bis, 4);
		resetY = y = Util.bytesToIntWithSign(bis, 4);

		int shapeId = Util.read(bis, 2);
		shape = RunnerManager.getManager().findShape(shapeId);
		id = Util.read(bis, 2);
		userData = Util.readString(bis);
		
		if(RunnerManager.isJointInfoPresent) {
			
			// Any flag value other than 1 counts as no joint. The 2-byte value is read either way.
			int checkJoint = Util.read(bis, 1);
			if(checkJoint==1) {
				isJointInfoThere = true;
			} else {
				isJointInfoThere = false;
			}
			jointInfo = Util.read(bis, 2);
			
		}
	}

	public int getAdditionalX() {
		return additionalX;
	}

	public void setAdditionalX(int additionalX) {
		this.additionalX = additionalX;
	}

	public int getAdditionalY() {
		return additionalY;
	}

	public void setAdditionalY(int additionalY) {
		this.additionalY = additionalY;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * A null shape is skipped. For shapes that do not override Shape.update, this does nothing.
	 */
	public void update() {
		if (getShape() != null) {
			getShape().update(this);
		}
	}

	/**
	 * Scales the position, makes the scaled position the new reset point, and then asks the shape
	 * to scale itself. Circle, line and rectangle shapes guard this with isRescaled, so a Shape
	 * object referenced by several placements is scaled only on the first call. getShape() must
	 * not be null here.
	 */
	public void rescale(float persent) {
		originaalX = x;
		orignalY = y;
		resetX = x = RunnerManager.getScaleValue(x, persent);
		resetY = y = RunnerManager.getScaleValue(y, persent);
		getShape().rescale(persent);
	}

	/**
	 * Works like the single-factor version, except that x uses xPersent and y uses yPersent.
	 */
	public void rescale(float xPersent, float yPersent) {
		originaalX = x;
		orignalY = y;
		resetX = x = RunnerManager.getScaleValue(x, xPersent);
		resetY = y = RunnerManager.getScaleValue(y, yPersent);
		getShape().rescale(xPersent, yPersent);
	}
	
	public int getJointInfo() {
		return jointInfo;
	}
	
	public boolean isJointInfoThere() {
		return isJointInfoThere;
	}

	public int getOriginaalX() {
		return originaalX;
	}

	public void setOriginaalX(int originaalX) {
		this.originaalX = originaalX;
	}

	public int getOrignalY() {
		return orignalY;
	}

	public void setOrignalY(int orignalY) {
		this.orignalY = orignalY;
	}

}
