/*
 * Holds a list of placed child shapes and acts as one composite shape, forwarding loading,
 * cloning, painting, updating, resetting, collision and rescaling to the children. Two vectors are
 * kept. The first is in insertion order. The second is a copy ordered by RunnerManager and rebuilt
 * whenever children are added. Painting walks the ordered copy and every other operation walks the
 * insertion list. Width and height are cached and change only when calculateWidth or
 * calculateHeight runs.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

public class ShapeGroup extends Shape{

    private Vector shapeGroup = new Vector();

    /**
     * Only paint reads this vector, so it has to be rebuilt after any change to shapeGroup.
     */
    private Vector sortedVector = new Vector();;

    public ShapeGroup() {}

    int width;
    int height;
    /**
     * Set by the first rescale call so that later rescales do not scale the children again; clone
     * does not copy it.
     */
    private boolean isPorted = false;

    public void addShape(AddedShape addedShape) {
        // A placement whose shape is this group itself is not added, so the group never contains
        // itself; the draw order is rebuilt either way.
        if (!equals(addedShape.getShape())) {
            addedShape.setParent(this);
            shapeGroup.addElement(addedShape);
        }

        sortedVector = RunnerManager.getManager().getSortedObjects(shapeGroup);
    }

    @Override
    public ShapeGroup clone() {
        // Copies the group's own fields, then adds a clone of each child through addShape, so the
        // copy gets fresh parent links and its own draw order.
        ShapeGroup gp = new ShapeGroup();
        gp.setId(id);
        gp.speed = speed;
        gp.userData = userData;
        gp.isCollidable = isCollidable;
        gp.setIsVisible(isIsVisible());
        gp.width = width;
        gp.height = height;
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape sh = (AddedShape) shapeGroup.elementAt(i);
            gp.addShape(sh.clone());

        }
        return gp;

    }

    public void deserilize(InputStream is) throws Exception {
        super.deserilize(is);
        // A two-byte child count comes first, then each child's serialized form; children read
        // here get no parent until paint sets it.
        int size = Util.read(is, 2);
        for (int i = 0; i < size; i++) {
            AddedShape sh = new AddedShape();
            sh.deserilize(is);
            shapeGroup.addElement(sh);
        }
        sortedVector.removeAllElements();
        
    sortedVector = RunnerManager.getManager().getSortedObjects(shapeGroup);
    }

    public void paint(Canvas g, int xpos, int ypos, Paint paint) {
        // An empty group draws a red placeholder label at its position instead of children.
        if (shapeGroup.size() == 0) {

            paint.setColor(Color.RED);
            Constant.GFONT_MAIN.drawString( g, "No shapes", xpos, ypos, 5, paint);
        }
        else {
            for (int i = 0; i < sortedVector.size(); i++) {
                AddedShape addedShape = (AddedShape) sortedVector.elementAt(i);
                // Each child gets this group as parent and the group's position as an extra offset
                // before drawing, so child coordinates stay relative to the group.
                addedShape.setParent(this);
                addedShape.setAdditionalX(xpos);
                addedShape.setAdditionalY(ypos);

                if (addedShape.getShape().isIsVisible() && addedShape.isIsVisible()) {

                    
                    addedShape.paint( g, paint,0);

                }
            }
        }
    }
    /**
     * Height is the lowest child bottom edge, child y plus shape height; an empty group gets 10.
     * Example: children at y 5 with height 20 and at y 30 with height 10 give 25 and 40, so height
     * is 40.
     */
    public void calculateHeight(AddedShape parent) {
        if (shapeGroup.size() == 0) {
            height = 10;
        }
        else {
            int max = Integer.MIN_VALUE;
            for (int i = 0; i < shapeGroup.size(); i++) {
                AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);
                if (max < (addedShape.getY() + addedShape.getShape().getHeight())) {
                    max = (addedShape.getY() + addedShape.getShape().getHeight());
                }
            }
            height = max;
        }

    }

    /**
     * Only children whose shape and placement are both visible are updated.
     */
    public void update(AddedShape parent) {
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);

            if (addedShape.getShape().isIsVisible() && addedShape.isIsVisible()) {

                addedShape.update();
            }
        }

    }
    public boolean isContaineBGShape(){
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);

            if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like calculateHeight along x, with 20 for an empty group.
     */
    public void calculateWidth(AddedShape parent) {
        if (shapeGroup.size() == 0) {
            width = 20;
        }
        else {
            int max = Integer.MIN_VALUE;
            for (int i = 0; i < shapeGroup.size(); i++) {
                AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);
                if (max < (addedShape.getX() + addedShape.getShape().getWidth())) {
                    max = (addedShape.getX() + addedShape.getShape().getWidth());
                }
            }
            width = max;
        }
    }

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }

    public Vector getShapeGroup() {
        return shapeGroup;
    }
    /**
     * Every child becomes visible again with its collision flag cleared, and CustomShape children
     * are reset as well.
     */
    public void reset(AddedShape parent){
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape addedShape=(AddedShape)shapeGroup.elementAt(i);
            addedShape.setCollisionOccured(false);
            addedShape.setIsVisible(true);
            if(addedShape.getShape() instanceof CustomShape){
                CustomShape shape=(CustomShape)addedShape.getShape();
                shape.reset();
            }            
        }
    }

    /**
     * Each child's shape is asked in insertion order, with that child's placement; the first
     * non-null hit is returned, and null if the group is empty or nothing hits.
     */
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape shp) {
        AddedShape sh = null;
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);
            sh = addedShape.getShape().checkCollision(x, y, width, height, addedShape);
            if(sh!=null){
                return sh;
            }
        }
        return sh;
    }

    @Override
    public void rescale(float persent){
        // Only the first rescale on a group, through either overload, scales its children.
        if(isPorted)return;
        isPorted = true;        
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);
            addedShape.rescale(persent);
        }
    }

    @Override
    public void rescale(float xPersent, float yPersent){
        if(isPorted)return;
        isPorted = true;        
        for (int i = 0; i < shapeGroup.size(); i++) {
            AddedShape addedShape = (AddedShape) shapeGroup.elementAt(i);
            addedShape.rescale(xPersent, yPersent);
        }
    }    
}
