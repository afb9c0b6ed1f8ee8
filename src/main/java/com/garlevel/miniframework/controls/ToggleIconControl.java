package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An icon with two states: the icon while not selected, selectedIcon while selected. A tap sends
 * the control's event and then flips the state, so a handler that sets the state from what it has
 * just switched sees it flipped afterwards. A disabled toggle takes no taps.
 */
public class ToggleIconControl extends ImageControl {

    private Bitmap selectedIcon;
    private boolean toggleSelected;
    private boolean disabled;

    public ToggleIconControl(int id, Bitmap icon, Bitmap selectedIcon) {
        super(id, icon);
        this.selectedIcon = selectedIcon;
    }

    @Override
    public int getClassCode() {
        return 4;
    }

    public void setToggleSelected(boolean toggleSelected) {
        this.toggleSelected = toggleSelected;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    protected boolean isTappable() {
        return !disabled && super.isTappable();
    }

    @Override
    protected void tapped() {
        toggleSelected = !toggleSelected;
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
        drawIcon(canvas, toggleSelected ? selectedIcon : icon, paintObject);
    }

    @Override
    protected void release() {
        super.release();
        selectedIcon = null;
    }
}
