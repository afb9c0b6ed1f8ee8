/*
 * Implements a single on-screen virtual joystick. A press inside a touch zone moves the base to
 * the finger, drags move a knob that stays within half the button image width of the base, and
 * release snaps both back to a fixed rest position. Direction and speed go out through the static
 * ANGLE and SPEED fields for other code to read. PTR_ID ties the stick to the one pointer that
 * pressed it. Calls are expected in press, drag, release order, and drags from other pointers are
 * ignored.
 */
package com.garlevel.joystick;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.Point;
import com.garlevel.util.Util;

public class JoyStick {
    /**
     * -1 means no pointer owns the stick; pointerPressed sets it and pointerReleased clears it.
     */
    public static int PTR_ID = -1;
    public static final byte SLOW = 1;
    public static final byte FAST = 2;
    /**
     * Static and shared by every reader: SLOW while the finger is within the base radius, FAST
     * beyond it.
     */
    public static byte SPEED = SLOW;
    /**
     * Angle from the base centre to the last dragged point, as returned by Util.getAngle;
     * pointerDragged also uses it to place the clamped knob.
     */
    public static int ANGLE = 0;
    Point point = new Point();
    private boolean isJoyStickPressed = false;
    private static JoyStick joyStick;
    /**
     * x,y is the base centre and joyStickCenterX/Y the knob; xFixed/yFixed is the rest position
     * both return to. The four Pointer fields bound the zone where a press is accepted.
     */
    private int width, joyStickCenterX, x, xFixed, joyStickCenterY, y, yFixed,
            xPointer, yPointer, widthPointer, heightPointer;

    public static JoyStick getInstance() {
        if (joyStick == null) {
            joyStick = new JoyStick();
        }
        return joyStick;
    }

    private JoyStick() {
        SPEED = SLOW;
        width = Constant.IMG_BUTTON_MOVEMENT.getWidth();
        xPointer = width / 2;
        // The rest position sits one image width plus a ported margin from the left edge, and
        // image height plus the same margin above the bottom.
        joyStickCenterX = width + Constant.portSingleValueOnWidth(10);
        x = joyStickCenterX;
        xFixed = joyStickCenterX;

        int heightApp = Constant.IMG_BUTTON_MOVEMENT.getHeight();
        joyStickCenterY = Constant.HEIGHT - (heightApp+Constant.portSingleValueOnWidth(10));
        y = joyStickCenterY;
        yFixed = joyStickCenterY;
        yPointer = Constant.IMG_BUTTON_MOVEMENT.getHeight();
        // The accept zone starts half an image width in and one image height down, spans half the
        // screen width, and has a height of screen height minus image height.
        widthPointer = Constant.WIDTH / 2;
        heightPointer = Constant.HEIGHT - Constant.IMG_BUTTON_MOVEMENT.getHeight();
    }

    public void reset() {
        isJoyStickPressed = false;
        SPEED = SLOW;
        joyStickCenterX = x = xFixed;
        joyStickCenterY = y = yFixed;
    }

    public void paint(Canvas g, Paint paintObjec) {

        // ARGB colours: a half-transparent black disc of full size, then a translucent yellow disc
        // of half the size, both centred on the base and drawn before the knob image.
        paintObjec.setColor(0x88000000);
        GraphicsUtil.fillArc(g, (x - (width / 2)),
                (y - (getHeight() / 2)), width, getHeight(), 0, 360, paintObjec);
        paintObjec.setColor(0x66FFFF00);
        GraphicsUtil.fillArc(g, (x - (width / 4)),
                (y - (getHeight() / 4)), width / 2, getHeight() / 2, 0,
                360, paintObjec);

        if (!isJoyStickPressed) {
            GraphicsUtil.drawBitmap(g,
                    Constant.IMG_BUTTON_MOVEMENT.getImage(), (joyStickCenterX - (width / 2)),
                    (joyStickCenterY - (getHeight() / 2)), 0, paintObjec);
        } else {
            GraphicsUtil.drawBitmap(g,
                    Constant.IMG_BUTTON_MOVEMENT.getImage(), (joyStickCenterX - (width / 2)),
                    (joyStickCenterY - (getHeight() / 2)), 0, paintObjec);
        }
    }

    public boolean pointerPressed(int pointerX, int pointerY, int pointerId) {
        if (Util.isInRect(xPointer, yPointer, widthPointer, heightPointer,
                pointerX, pointerY)) {
            // Base and knob both jump to the touch point, so the stick centres wherever the finger
            // lands.
            this.x = pointerX;
            joyStickCenterX = x;
            this.y = pointerY;
            joyStickCenterY = y;
            isJoyStickPressed = true;
            PTR_ID = pointerId;
            return true;
        }
        return false;
    }

    public boolean pointerPressedTest(int pointerX, int pointerY, int pointerId) {

        // Hit test against a rectangle at the knob position; it changes no state and ignores the
        // pointer id.
        if (Util.isInRect(joyStickCenterX, joyStickCenterY, width,
                Constant.IMG_BUTTON_MOVEMENT.getHeight(), pointerX, pointerY)) {
            return true;
        }
        return false;
    }

    public boolean pointerDragged(int x, int y, int pointerId) {
        if (isJoyStickPressed && PTR_ID == pointerId) {

            // Runs before the clamp so that ANGLE is current when the knob is placed on the
            // border.
            updateSpeedAndAngle(x, y);
            // The radius is width/2, so a 120 px image gives 60 px. A drag 40 px from the base
            // puts the knob on the finger; a drag 90 px away puts it 60 px out along ANGLE.
            if (Util.isCollisionCircleWithPoint(this.x, this.y, width / 2,
                    x, y)) {
                joyStickCenterX = x;
                joyStickCenterY = y;

            } else {
                // Clamp the knob to the edge of the base circle
                point = Util.getCircleBorderPointOnAngle(this.x, this.y,
                        width / 2, ANGLE);
                joyStickCenterX = point.getX();
                joyStickCenterY = point.getY();
            }
            return true;


        } else {
            return false;
        }

    }

    public boolean pointerReleased(int x, int y, int pointerId) {

        // With no owning pointer, any release resets the stick. True is returned only when a
        // tracked pointer is released, which also clears PTR_ID.
        if ((isJoyStickPressed && PTR_ID == pointerId)||PTR_ID == -1) {

            reset();
            if (PTR_ID != -1) {
                PTR_ID = -1;
                return true;
            }

        }
        return false;

    }

    public int getY() {
        return joyStickCenterY;
    }

    public int getX() {
        return joyStickCenterX;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Read from the image on every call rather than kept in a field like width.
     */
    public int getHeight() {
        return Constant.IMG_BUTTON_MOVEMENT.getHeight();
    }

    private void updateSpeedAndAngle(int destinationX, int destinationY) {
        // Same radius test as pointerDragged, measured from the base centre rather than the knob.
        if (Util.isCollisionCircleWithPoint(x, y, this.width / 2,
                destinationX, destinationY)) {
            SPEED = SLOW;
        } else {
            SPEED = FAST;
        }
        ANGLE = Util.getAngle(x, y, destinationX, destinationY);

    }
}
