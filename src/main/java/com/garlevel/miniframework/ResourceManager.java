package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.controls.CustomControl;

/**
 * Numbered slots of images, fonts, sprite sheets, PNG boxes and custom controls, one table each.
 * A screen fills them just before it loads a layout (or an effect), the loader takes what it
 * needs from them, and clear() empties every table.
 */
public class ResourceManager {

    private static final int SLOTS = 32;

    private static ResourceManager instance;

    private Bitmap[] images = new Bitmap[SLOTS];
    private GFont[] fonts = new GFont[SLOTS];
    private GTantra[] tantras = new GTantra[SLOTS];
    private CornersPNGBox[] boxes = new CornersPNGBox[SLOTS];
    private CustomControl[] customs = new CustomControl[SLOTS];

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void setImageResource(int slot, Bitmap image) {
        images[slot] = image;
    }

    public void setFontResource(int slot, GFont font) {
        fonts[slot] = font;
    }

    public void setGTantraResource(int slot, GTantra tantra) {
        tantras[slot] = tantra;
    }

    public void setPNGBoxResource(int slot, CornersPNGBox box) {
        boxes[slot] = box;
    }

    public void setCustomControlResource(int slot, CustomControl custom) {
        customs[slot] = custom;
    }

    /** Null when the slot is empty or out of range; likewise the other getters. */
    public Bitmap getImageResource(int slot) {
        return slot >= 0 && slot < SLOTS ? images[slot] : null;
    }

    public GFont getFontResource(int slot) {
        return slot >= 0 && slot < SLOTS ? fonts[slot] : null;
    }

    public GTantra getGTantraResource(int slot) {
        return slot >= 0 && slot < SLOTS ? tantras[slot] : null;
    }

    public CornersPNGBox getPNGBoxResource(int slot) {
        return slot >= 0 && slot < SLOTS ? boxes[slot] : null;
    }

    public CustomControl getCustomControlResource(int slot) {
        return slot >= 0 && slot < SLOTS ? customs[slot] : null;
    }

    public void clear() {
        for (int i = 0; i < SLOTS; i++) {
            images[i] = null;
            fonts[i] = null;
            tantras[i] = null;
            boxes[i] = null;
            customs[i] = null;
        }
    }
}
