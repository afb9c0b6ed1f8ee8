package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

/**
 * A control whose drawing and size are the game's own (subclasses override paint and the preferred
 * size). A layout places one with a custom line, taking it from the screen's custom slot.
 */
public abstract class CustomControl extends Control {

    public CustomControl() {
        super(-1);
    }

    public CustomControl(int id) {
        super(id);
    }

    public abstract void init();
}
