/*
 * Paints an upgrade level as copies of one icon laid side by side from the control's left edge,
 * one per level stored through setCurrentUpgrade; a null icon paints nothing.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An upgrade level shown as its icon repeated once per level, left to right.
 */
public class GradualUpdate extends ImageControl {

    private int currentUpgrade;

    public GradualUpdate(int id, Bitmap icon) {
        super(id, icon);
    }

    @Override
    public int getClassCode() {
        return 5;
    }

    public int getCurrentUpgrade() {
        return currentUpgrade;
    }

    public void setCurrentUpgrade(int currentUpgrade) {
        this.currentUpgrade = currentUpgrade;
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
        if (icon == null) {
            return;
        }
        for (int i = 0; i < currentUpgrade; i++) {
            // Copy i sits at i icon widths: a 20px icon at level 3 gives x 0, 20, 40.
            canvas.drawBitmap(icon, i * icon.getWidth(), (getHeight() - icon.getHeight()) >> 1, paintObject);
        }
    }
}
