package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A control holding child controls. It paints them in order (the last on top), works out their
 * places from the layout, and gives the EventManager set on it the events of every control below.
 */
public abstract class Container extends Control {

    Vector<Control> children = new Vector<Control>();

    EventManager eventManager;

    // Scroll offset of the children and the extent they cover (with the additional size).
    int scrollX, scrollY;
    int contentWidth, contentHeight;

    public Container(int id) {
        super(id);
    }

    public void setEventManager(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    void add(Control child) {
        child.parent = this;
        children.addElement(child);
    }

    @Override
    public int getPreferredWidth() {
        return width;
    }

    @Override
    public int getPreferredHeight() {
        return height;
    }

    /**
     * Sizes the nested containers first, then this one (its layout size, or the extent of the
     * children that are not skipped, plus the additional size), then places every child.
     */
    void doLayout() {
        contentWidth = 0;
        contentHeight = 0;
        for (int i = 0; i < children.size(); i++) {
            Control child = children.elementAt(i);
            if (child instanceof Container) {
                ((Container) child).doLayout();
            }
            child.width = child.getPreferredWidth();
            child.height = child.getPreferredHeight();
            if (!child.skipParentWrapSizeCalc) {
                contentWidth = Math.max(contentWidth, extent(child.alignH, child.layoutX, child.width));
                contentHeight = Math.max(contentHeight, extent(child.alignV, child.layoutY, child.height));
            }
        }
        contentWidth += getAdditionalWidth();
        contentHeight += getAdditionalHeight();
        width = layoutW > 0 ? layoutW : contentWidth;
        height = layoutH > 0 ? layoutH : contentHeight;
        for (int i = 0; i < children.size(); i++) {
            Control child = children.elementAt(i);
            child.x = place(child.alignH, child.layoutX, child.width, width);
            child.y = place(child.alignV, child.layoutY, child.height, height);
        }
        scrollBy(0, 0);
    }

    /** The room a child needs: its offset plus its size, or its size plus twice the offset when centred. */
    private static int extent(int align, int offset, int size) {
        return align == 1 ? size + 2 * Math.abs(offset) : offset + size;
    }

    private static int place(int align, int offset, int size, int parentSize) {
        if (align == 1) {
            return ((parentSize - size) >> 1) + offset;
        } else if (align == 2) {
            return parentSize - size - offset;
        }
        return offset;
    }

    boolean canScroll() {
        return contentWidth > width || contentHeight > height;
    }

    void scrollBy(int dx, int dy) {
        scrollX = Math.max(0, Math.min(scrollX + dx, contentWidth - width));
        scrollY = Math.max(0, Math.min(scrollY + dy, contentHeight - height));
    }

    @Override
    public void paint(Canvas canvas, Paint paintObject) {
        paintObject.setAlpha(255);
        int saved = canvas.save();
        if (canScroll()) {
            canvas.clipRect(0, 0, width, height);
        }
        canvas.translate(-scrollX, -scrollY);
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).paintControl(canvas, paintObject);
        }
        canvas.restoreToCount(saved);
    }

    /** The topmost visible tappable control at (px, py), in this container's coordinates. */
    Control findTarget(int px, int py) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Control child = children.elementAt(i);
            int lx = px + scrollX - child.x;
            int ly = py + scrollY - child.y;
            if (!child.visible || lx < 0 || ly < 0 || lx >= child.width || ly >= child.height) {
                continue;
            }
            Control target = null;
            if (child instanceof Container) {
                target = ((Container) child).findTarget(lx, ly);
            }
            if (target == null && child.isTappable()) {
                target = child;
            }
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    /** The innermost visible container at (px, py) whose children do not fit in it, or null. */
    Container findScroller(int px, int py) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Control child = children.elementAt(i);
            int lx = px + scrollX - child.x;
            int ly = py + scrollY - child.y;
            if (child.visible && child instanceof Container && lx >= 0 && ly >= 0 && lx < child.width
                    && ly < child.height) {
                Container inner = ((Container) child).findScroller(lx, ly);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return canScroll() ? this : null;
    }

    @Override
    protected void release() {
        super.release();
        eventManager = null;
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).release();
        }
    }
}
