package com.garlevel.adssdk.housead;

import com.garlevel.adssdk.Rectangle;

/**
 * One touch area of the house ad: what a click on it does, where it is, and its ARGB colour.
 */
public class HouseAdEvent {
    private String event;
    private Rectangle rect;
    private int color;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setRect(Rectangle rect) {
        this.rect = rect;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
