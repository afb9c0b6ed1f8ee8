/*
 * A Control that paints nothing, only stores the grayscale and zoom-on-selection flags in
 * inherited fields, and reports a fixed class code.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

public class DummyControl extends Control {

    public DummyControl() {
        // Without an argument the id is -1.
        super(-1);
    }

    public DummyControl(int id) {
        super(id);
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
    }

    @Override
    public String toString() {
        // An id of 7 gives "DummyControl-7".
        return "DummyControl-" + getId();
    }

    @Override
    public int getClassCode() {
        return 1003;
    }

    @Override
    public void setGrayScale(boolean flag) {
        this.isgreyScale = flag;
    }

    @Override
    public void setZoomOnSelection(boolean flag) {
        this.isZoomOnSelection = flag;
    }

}
