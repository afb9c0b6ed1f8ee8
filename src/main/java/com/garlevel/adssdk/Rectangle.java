package com.garlevel.adssdk;

/**
 * A rectangle in screen pixels: x, y, width and height.
 */
public class Rectangle {
    private int x;
    private int y;
    private int w;
    private int h;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }
}
