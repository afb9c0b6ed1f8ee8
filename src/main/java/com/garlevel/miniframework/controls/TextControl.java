package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;

/**
 * One line of text in the font it took from its slot, placed in its box like the control is placed
 * in its parent (left, centred or right) and centred vertically. The palette is a GFont colour
 * index, set on the shared font before each draw; -1 keeps the font's current colour. Without a
 * font or text it draws nothing.
 */
public class TextControl extends Control {

    protected GFont font;
    protected String text;
    private int pallate = -1;
    private int selectionPallate = -1;

    public TextControl(int id, GFont font, String text) {
        super(id);
        this.font = font;
        this.text = text;
    }

    @Override
    public int getClassCode() {
        return 1;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPallate(int pallate) {
        this.pallate = pallate;
    }

    public void setSelectionPallate(int selectionPallate) {
        this.selectionPallate = selectionPallate;
    }

    /** Sets the palette for the pressed or normal look; false when there is nothing to draw. */
    protected boolean prepareFont() {
        if (font == null || text == null) {
            return false;
        }
        int pal = isSelected() && selectionPallate >= 0 ? selectionPallate : pallate;
        if (pal >= 0) {
            font.setColor(pal);
        }
        return true;
    }

    protected void drawLine(Canvas canvas, String line, int top, Paint paintObject) {
        int lineWidth = font.getStringWidth(line);
        int left = 0;
        if (getAlignH() == 1) {
            left = (getWidth() - lineWidth) >> 1;
        } else if (getAlignH() == 2) {
            left = getWidth() - lineWidth;
        }
        font.drawString(canvas, line, left, top, 0, paintObject);
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
        if (prepareFont()) {
            drawLine(canvas, text, (getHeight() - font.getFontHeight()) >> 1, paintObject);
        }
    }

    @Override
    protected void release() {
        super.release();
        font = null;
    }

    @Override
    protected int getWrapWidth() {
        return font != null && text != null ? font.getStringWidth(text) : super.getWrapWidth();
    }

    @Override
    protected int getWrapHeight() {
        return font != null ? font.getFontHeight() : super.getWrapHeight();
    }
}
