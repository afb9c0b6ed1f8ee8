package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garlevel.miniframework.Control;

/**
 * An icon centred in the control, at its own size or shrunk to fit. Without a layout size the
 * control takes the icon's size, so the icon then sits at the control's top-left.
 */
public class ImageControl extends Control {

    protected Bitmap icon;

    public ImageControl(int id, Bitmap icon) {
        super(id);
        this.icon = icon;
    }

    @Override
    public int getClassCode() {
        return 3;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    protected void drawIcon(Canvas canvas, Bitmap image, Paint paintObject) {
        if (image == null) {
            return;
        }
        float scale = Math.min(1f, Math.min((float) getWidth() / image.getWidth(),
                (float) getHeight() / image.getHeight()));
        int w = (int) (image.getWidth() * scale);
        int h = (int) (image.getHeight() * scale);
        int left = (getWidth() - w) >> 1;
        int top = (getHeight() - h) >> 1;
        canvas.drawBitmap(image, null, new Rect(left, top, left + w, top + h), paintObject);
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
        drawIcon(canvas, icon, paintObject);
    }

    @Override
    protected void release() {
        super.release();
        icon = null;
    }

    @Override
    protected int getWrapWidth() {
        return Math.max(icon != null ? icon.getWidth() : 0, super.getWrapWidth());
    }

    @Override
    protected int getWrapHeight() {
        return Math.max(icon != null ? icon.getHeight() : 0, super.getWrapHeight());
    }
}
