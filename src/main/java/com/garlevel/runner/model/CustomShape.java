/*
 * Abstract base for the game objects that Customize builds by class id. Subclasses supply size,
 * drawing and reset. Collision is tested as a box of getWidth by getHeight at the placement's
 * position plus its offset.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

public abstract class CustomShape extends Shape {

    private int classId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {

        return Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y,
                width, height) ? addedShape : null;
    }
    
    public abstract void reset();
    public abstract void paint(Canvas g,int x, int y, Paint paintObj);
    public abstract int getWidth();
    public abstract int getHeight();

}
