/*
 * A sliding gate hurdle that rises when opened and drops back when closed, hurting the hero on
 * contact. checkCollision is the per-frame entry: its first call records the gate's resting world
 * y in yOrignal, then it calls update, which moves the shape, stops it at the resting line or
 * about RANGE above it, and checks the hero. setDoorOpen starts a move. paint clips the gate to
 * the area below the hammer cover, so a raised gate disappears under the cover.
 */
package com.garlevel.princethewarrior.customhurdle.door;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class CustomDoorGateNonTimer extends CustomShape implements IDoor {

    public static final byte PADDING = (byte) Constant.portSingleValueOnWidth(20);
    private static final byte SPEED_MOVING_FINAL = (byte) Constant.portSingleValueOnWidth(20);
    /**
     * Maximum rise above the resting y. update raises it to the hero's current height whenever it
     * is smaller, so an open gate lifts at least one hero height.
     */
    private static int RANGE = Hero.getInstance().getHeight();
    public int damage = 50;
    private int x, y;
    private int yOrignal;
    private int speedIncDec;
    /**
     * Edge flag so damage is applied once per contact; it clears only after the hero has left the
     * padded hit box.
     */
    private boolean isHerocollide = false;
    private boolean isOnTile = false;
    private boolean isOnMoving = false;
    private Bitmap imgTile;
    private int width;
    private int height;

    public CustomDoorGateNonTimer() {
        Constant.IMG_DOOR_GATE_NON_TIMER.loadImage();
        Constant.IMG_DOOR_GATE_NON_TIMER.loadImage();
        imgTile = Constant.IMG_DOOR_GATE_NON_TIMER.getImage();
        width = imgTile.getWidth();
        height = imgTile.getHeight();
    }

    @Override
    public void reset() {
        // A zero RANGE falls back to the gate image height.
        if (RANGE == 0) {
            RANGE = height;
        }
        damage = Hero.getInstance().getHealthTotal();
        isOnTile = false;
        isOnMoving = false;
    }

    public void paint(Canvas g, int x, int y, Paint paintObject) {
        paintObject.setAlpha(255);
        // The clip area is the hammer cover's width, centred on the gate, in screen space. It runs
        // from the cover's top (one cover height above the resting y) down to the gate's resting
        // bottom. The cover is drawn last, so it hides whatever part of the gate has risen.
        int xClip = x - ((Constant.IMG_HAMMER_COVER.getWidth() - imgTile.getWidth()) >> 1);
        int yClip = yOrignal - (Constant.IMG_HAMMER_COVER.getHeight() + Hero.getInstance().getYCam());
        g.save();
        g.clipRect(xClip, yClip, xClip + Constant.IMG_HAMMER_COVER.getWidth(), yOrignal + imgTile.getHeight() - Hero.getInstance().getYCam());
        g.drawBitmap(imgTile, x, y, paintObject);
        g.restore();
        g.drawBitmap(Constant.IMG_HAMMER_COVER.getImage(), xClip, yClip, paintObject);

    }

    public void update(AddedShape addedShape) {
        this.x = addedShape.getX() - Constant.X_CAM;
        y = addedShape.getY() - Hero.getInstance().getYCam();
        if (RANGE < Hero.getInstance().getHeight()) {
            RANGE = Hero.getInstance().getHeight();
        }
        if (isOnMoving) {
            // Moves in world space: speedIncDec is negative while opening and positive while
            // closing.
            addedShape.setY(addedShape.getY() + speedIncDec);
            // Closing overshoot: the gate snaps back to the resting y and stops. The landing sound
            // plays only when the gate's screen position is inside the screen.
            if (addedShape.getY() > yOrignal) {
                if (yOrignal != 0) {
                    addedShape.setY(yOrignal);
                }
                isOnMoving = false;
                if(Util.isInRect(0, 0, Constant.WIDTH, Constant.HEIGHT, x, y)){
                	SoundManager.getInstance().playSoundOnScreen(12, x, y);
                }
            } else if (addedShape.getY() < yOrignal - RANGE) {
                isOnMoving = false;
            }
        }
        // The hit box is inset by PADDING on the left, right and bottom. For example, a 100-wide
        // gate with PADDING 20 tests a 60-wide box that starts 20 in.
        if (!isHerocollide && Util.isRectCollision(x + PADDING, y, width - (PADDING << 1), height - PADDING, Hero.getInstance().getXCollision(), Hero.getY_HERO() - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())) {
            isHerocollide = true;
            if (Hero.getInstance().getHealth() >= 0) {
                Hero.getInstance().setHealth(damage);
            }
        } else if (isHerocollide && !Util.isRectCollision(x + PADDING, y, width - (PADDING << 1), height - PADDING, Hero.getInstance().getXCollision(), Hero.getY_HERO() - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())) {
            isHerocollide = false;
        }

    }

    public void setOnTile(boolean isOntile) {
        isOnMoving = true;
        this.isOnTile = isOntile;
        if (this.isOnTile) {
            // Opening rises at the base speed; closing falls three times as fast.
            speedIncDec = -SPEED_MOVING_FINAL;
        } else {
            speedIncDec = SPEED_MOVING_FINAL * 3;
        }
    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
        // yOrignal 0 means it has not been captured yet, so the resting position is taken from the
        // shape's y on the first check.
        if (yOrignal == 0) {
            yOrignal = addedShape.getY();
            speedIncDec = -SPEED_MOVING_FINAL;
        }
        update(addedShape);
        // Tests against the shape's screen x but its world y.
        if (!Util.isRectCollision(x, y, width, height, addedShape.getX() - Constant.X_CAM, addedShape.getY(), getWidth(), getHeight())) {
            return null;
        }
        return addedShape;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

	@Override
	public boolean isDoorOpen() {
		return isOnTile;
	}

	@Override
	public void setDoorOpen(boolean isDoorOpen) {
		setOnTile(isDoorOpen);
	}
}
