package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A container whose children may be dragged when they do not fit in it. The root of a layout is
 * one too: the screens send it touches and keys, and it works out which control they hit.
 * A press shows the control's pressed look; a release on the same control sends that control's
 * event to the root's EventManager. A drag longer than DRAG_SLOP scrolls the innermost container
 * under the press point that does not fit, and then the press sends nothing.
 */
public class ScrollableContainer extends Container {

    private static final int DRAG_SLOP = 12;

    // Key codes as in Constant: 10 plus the keypad digit, and the centre soft key.
    private static final int KEY_NUM2 = 12, KEY_NUM4 = 14, KEY_NUM5 = 15, KEY_NUM6 = 16, KEY_NUM8 = 18,
            KEY_SOFT_CENTER = 55;

    private Control pressed;
    private Container scroller;
    private int pressX, pressY, lastX, lastY;
    private boolean dragging;
    private int focus = -1;

    public ScrollableContainer(int id) {
        super(id);
    }

    @Override
    public int getClassCode() {
        return 1001;
    }

    public void paintUI(Canvas canvas, Paint paintObject) {
        paintObject.setAlpha(255);
        paintControl(canvas, paintObject);
    }

    public void pointerPressed(int px, int py) {
        resetInput();
        pressX = lastX = px;
        pressY = lastY = py;
        pressed = findTarget(px - x, py - y);
        if (pressed != null) {
            pressed.selected = true;
        }
        scroller = findScroller(px - x, py - y);
    }

    public void pointerDragged(int px, int py) {
        if (scroller == null) {
            return;
        }
        if (!dragging && (Math.abs(px - pressX) > DRAG_SLOP || Math.abs(py - pressY) > DRAG_SLOP)) {
            dragging = true;
            if (pressed != null) {
                pressed.selected = false;
                pressed = null;
            }
        }
        if (dragging) {
            scroller.scrollBy(lastX - px, lastY - py);
        }
        lastX = px;
        lastY = py;
    }

    public void pointerReleased(int px, int py) {
        Control target = pressed;
        resetInput();
        if (target != null && target.visible) {
            int lx = px - Util.getActualX(target);
            int ly = py - Util.getActualY(target);
            if (lx >= 0 && ly >= 0 && lx < target.width && ly < target.height) {
                fire(target);
            }
        }
    }

    /** Keys 2/4 and 8/6 move the focus over the tappable controls; 5 or the centre key presses it. */
    public void keyPressed(int keyCode, int gameKey) {
        Vector<Control> list = new Vector<Control>();
        collectTappable(this, list);
        if (list.isEmpty()) {
            return;
        }
        if (focus >= list.size()) {
            focus = -1;
        }
        if (isKey(keyCode, gameKey, KEY_NUM2) || isKey(keyCode, gameKey, KEY_NUM4)) {
            focus = focus <= 0 ? list.size() - 1 : focus - 1;
        } else if (isKey(keyCode, gameKey, KEY_NUM8) || isKey(keyCode, gameKey, KEY_NUM6)) {
            focus = (focus + 1) % list.size();
        } else if (!isKey(keyCode, gameKey, KEY_NUM5) && !isKey(keyCode, gameKey, KEY_SOFT_CENTER)) {
            return;
        } else if (focus < 0) {
            focus = 0;
        }
        if (pressed != null) {
            pressed.selected = false;
        }
        pressed = list.elementAt(focus);
        pressed.selected = true;
    }

    public void keyReleased(int keyCode, int gameKey) {
        if ((isKey(keyCode, gameKey, KEY_NUM5) || isKey(keyCode, gameKey, KEY_SOFT_CENTER)) && pressed != null) {
            Control target = pressed;
            resetInput();
            fire(target);
        }
    }

    private static boolean isKey(int keyCode, int gameKey, int key) {
        return keyCode == key || gameKey == key;
    }

    private static void collectTappable(Container container, Vector<Control> list) {
        for (int i = 0; i < container.children.size(); i++) {
            Control child = container.children.elementAt(i);
            if (!child.visible) {
                continue;
            }
            if (child.isTappable()) {
                list.addElement(child);
            } else if (child instanceof Container) {
                collectTappable((Container) child, list);
            }
        }
    }

    /**
     * Sends the control's event to the EventManager of its root. After the handler, which may clean
     * this container up or change the game state, only the control's own tapped() runs (a toggle
     * flips its flag there, so its handler sees the state before the tap).
     */
    private static void fire(Control target) {
        Container root = Util.getRootControl(target);
        EventManager manager = root.eventManager;
        if (manager != null) {
            manager.event(new Event(target.getEventId(), target));
        }
        target.tapped();
    }

    void resetInput() {
        if (pressed != null) {
            pressed.selected = false;
        }
        pressed = null;
        scroller = null;
        dragging = false;
    }

    /** Drops the event manager, the input state and the references to the shared resources. */
    public void cleanup() {
        resetInput();
        release();
    }
}
