package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Base of every control in a layout. Position and size are in screen pixels, relative to the
 * parent; paint() draws in control-local coordinates, with (0,0) at the control's top-left. The
 * background (PNG box, then the normal or pressed image stretched over the control), the zoom of a
 * pressed control and the grey-scale are drawn around paint() by paintControl().
 */
public abstract class Control {

    private static final Paint GREY_PAINT = new Paint();

    static {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        GREY_PAINT.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private int id;

    // The event id sent up to the root's EventManager when this control is tapped; -1 takes no tap.
    int eventId = -1;

    Container parent;

    // Place and size in the parent (screen pixels), worked out by the layout pass.
    int x, y, width, height;

    // As given by the layout file, scaled to the screen; layoutW/H 0 wrap the content.
    int layoutX, layoutY, layoutW, layoutH;

    // 0 = from the parent's left (top), 1 = centred, 2 = from the right (bottom).
    int alignH, alignV;

    Bitmap background, backgroundSelected;
    CornersPNGBox box;

    boolean visible = true;
    boolean selected;
    boolean skipParentWrapSizeCalc;

    protected boolean isgreyScale;
    protected boolean isZoomOnSelection;

    private float zoom = 1f;
    private Paint paintTintZoomSelectionOnBG;
    private int additionalWidth, additionalHeight;

    public Control(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract void paint(Canvas canvas, Paint paintObject);

    public abstract int getClassCode();

    public void setGrayScale(boolean flag) {
        this.isgreyScale = flag;
    }

    public void setZoomOnSelection(boolean flag) {
        this.isZoomOnSelection = flag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setPaintTintZoomSelectionOnBG(Paint paint) {
        this.paintTintZoomSelectionOnBG = paint;
    }

    public void setSkipParentWrapSizeCalc(boolean skip) {
        this.skipParentWrapSizeCalc = skip;
    }

    public int getAdditionalWidth() {
        return additionalWidth;
    }

    public void setAdditionalWidth(int additionalWidth) {
        this.additionalWidth = additionalWidth;
    }

    public int getAdditionalHeight() {
        return additionalHeight;
    }

    public void setAdditionalHeight(int additionalHeight) {
        this.additionalHeight = additionalHeight;
    }

    public int getPreferredWidth() {
        return layoutW > 0 ? layoutW : getWrapWidth();
    }

    public int getPreferredHeight() {
        return layoutH > 0 ? layoutH : getWrapHeight();
    }

    /** Natural width of the content, used when the layout gives no width. */
    protected int getWrapWidth() {
        return background != null ? background.getWidth() : 0;
    }

    protected int getWrapHeight() {
        return background != null ? background.getHeight() : 0;
    }

    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
    }

    protected boolean isSelected() {
        return selected;
    }

    /** Horizontal alignment from the layout: 0 left, 1 centre, 2 right. */
    protected int getAlignH() {
        return alignH;
    }

    protected boolean isTappable() {
        return eventId >= 0;
    }

    int getEventId() {
        return eventId;
    }

    /** Runs after this control's event has been handled (the handler may have cleaned up). */
    protected void tapped() {
    }

    /** Forgets the shared bitmaps, fonts and boxes; they belong to the screens and are not recycled. */
    protected void release() {
        background = null;
        backgroundSelected = null;
        box = null;
        selected = false;
    }

    void paintControl(Canvas canvas, Paint paintObject) {
        if (!visible) {
            return;
        }
        int saved = canvas.save();
        canvas.translate(x, y);
        boolean zoomed = selected && isZoomOnSelection;
        if (zoomed && zoom != 1f) {
            canvas.scale(zoom, zoom, width / 2f, height / 2f);
        }
        if (isgreyScale) {
            canvas.saveLayer(new RectF(0, 0, width, height), GREY_PAINT);
        }
        if (box != null) {
            box.paint(canvas, 0, 0, width, height, paintObject);
        }
        Bitmap bg = selected && backgroundSelected != null ? backgroundSelected : background;
        if (bg != null) {
            Paint bgPaint = zoomed && paintTintZoomSelectionOnBG != null ? paintTintZoomSelectionOnBG : paintObject;
            canvas.drawBitmap(bg, null, new Rect(0, 0, width, height), bgPaint);
        }
        paint(canvas, paintObject);
        canvas.restoreToCount(saved);
    }
}
