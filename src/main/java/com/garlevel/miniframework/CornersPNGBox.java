package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A popup frame that stretches to any size, numbered like the cells of a 3x3 grid: 1 the top-left
 * corner, 2 the top edge, 8 the bottom edge, 9 the bottom-right corner. The top-right corner is 1
 * mirrored and the bottom-left corner is 9 mirrored; the left and right edges repeat the bottom row
 * of corner 1 (the right one mirrored). The inside is filled first with the colour (ARGB; 0, that is
 * Color.TRANSPARENT, fills nothing). Missing images are left out.
 */
public class CornersPNGBox {

    private Bitmap topLeft, top, bottom, bottomRight;
    private Paint fillPaint;

    public CornersPNGBox(Bitmap topLeft, Bitmap top, Bitmap bottom, int color, Bitmap bottomRight) {
        this.topLeft = topLeft;
        this.top = top;
        this.bottom = bottom;
        this.bottomRight = bottomRight;
        if ((color >>> 24) != 0) {
            fillPaint = new Paint();
            fillPaint.setColor(color);
        }
    }

    public void paint(Canvas canvas, int x, int y, int w, int h, Paint paintObject) {
        int w1 = topLeft != null ? topLeft.getWidth() : 0;
        int h1 = topLeft != null ? topLeft.getHeight() : 0;
        int w9 = bottomRight != null ? bottomRight.getWidth() : 0;
        int h9 = bottomRight != null ? bottomRight.getHeight() : 0;
        if (fillPaint != null) {
            canvas.drawRect(x + (w1 >> 1), y + (h1 >> 1), x + w - (w9 >> 1), y + h - (h9 >> 1), fillPaint);
        }
        if (topLeft != null) {
            draw(canvas, topLeft, null, new Rect(x, y, x + w1, y + h1), false, paintObject);
            draw(canvas, topLeft, null, new Rect(x + w - w1, y, x + w, y + h1), true, paintObject);
            Rect row = new Rect(0, h1 - 1, w1, h1);
            draw(canvas, topLeft, row, new Rect(x, y + h1, x + w1, y + h - h9), false, paintObject);
            draw(canvas, topLeft, row, new Rect(x + w - w1, y + h1, x + w, y + h - h9), true, paintObject);
        }
        if (top != null) {
            draw(canvas, top, null, new Rect(x + w1, y, x + w - w1, y + top.getHeight()), false, paintObject);
        }
        if (bottomRight != null) {
            draw(canvas, bottomRight, null, new Rect(x + w - w9, y + h - h9, x + w, y + h), false, paintObject);
            draw(canvas, bottomRight, null, new Rect(x, y + h - h9, x + w9, y + h), true, paintObject);
        }
        if (bottom != null) {
            draw(canvas, bottom, null, new Rect(x + w9, y + h - bottom.getHeight(), x + w - w9, y + h), false,
                    paintObject);
        }
    }

    private static void draw(Canvas canvas, Bitmap image, Rect src, Rect dst, boolean mirrored, Paint paintObject) {
        if (dst.width() <= 0 || dst.height() <= 0) {
            return;
        }
        int saved = canvas.save();
        if (mirrored) {
            canvas.scale(-1, 1, dst.exactCenterX(), 0);
        }
        canvas.drawBitmap(image, src, dst, paintObject);
        canvas.restoreToCount(saved);
    }
}
