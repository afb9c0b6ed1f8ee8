/*
 * Wraps the text at spaces into lines no wider than the control and draws them as a vertically
 * centred block, each line aligned by TextControl.drawLine after prepareFont sets the palette; the
 * wrap height reruns the same wrapping at the preferred width and multiplies the line count by the
 * font height.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

import java.util.Vector;

/**
 * Text broken into lines at spaces to fit the control's width; the lines are centred vertically
 * as a block and each is placed like a TextControl line.
 */
public class MultilineTextControl extends TextControl {

    public MultilineTextControl(int id, GFont font, String text) {
        super(id, font, text);
    }

    @Override
    public int getClassCode() {
        return 2;
    }

    private Vector<String> lines(int maxWidth) {
        Vector<String> lines = new Vector<String>();
        String line = "";
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            String next = line.length() == 0 ? words[i] : line + " " + words[i];
            // Breaks only when the line already holds text, so an over-wide word sits alone on its
            // own line; a maxWidth of 0 or less never breaks.
            if (line.length() > 0 && maxWidth > 0 && font.getStringWidth(next) > maxWidth) {
                lines.addElement(line);
                line = words[i];
            } else {
                line = next;
            }
        }
        // The last line is always added, so even empty text yields one line.
        lines.addElement(line);
        return lines;
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
        if (!prepareFont()) {
            return;
        }
        Vector<String> lines = lines(getWidth());
        int lineHeight = font.getFontHeight();
        int top = (getHeight() - lines.size() * lineHeight) >> 1;
        for (int i = 0; i < lines.size(); i++) {
            drawLine(canvas, lines.elementAt(i), top + i * lineHeight, paintObject);
        }
    }

    @Override
    protected int getWrapHeight() {
        if (font == null || text == null) {
            return super.getWrapHeight();
        }
        return lines(getPreferredWidth()).size() * font.getFontHeight();
    }
}
