package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.GradualUpdate;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.util.Vector;

/**
 * Loads layouts (.menuex) and finds, places and measures their controls.
 *
 * The .menuex format is UTF-8 text, one control a line. Blank lines and lines starting with '#'
 * are skipped. The lines describe the children of the root, a ScrollableContainer (id -1) that
 * fills the screen. A line is
 *
 *     type id event x y w h align [key=value ...]
 *
 *   type   sc (ScrollableContainer), text (TextControl), mtext (MultilineTextControl),
 *          image (ImageControl), toggle (ToggleIconControl), gradual (GradualUpdate),
 *          dummy (DummyControl, draws nothing; a tap area),
 *          custom (the screen's own CustomControl from custom slot n, key custom=n; it keeps its
 *          own id and size)
 *   id     the control's id (findControl, Event.getSource().getId())
 *   event  the event id the control sends when tapped; -1 = it takes no tap. A tap on a control
 *          that takes none goes to the nearest one under it (e.g. the card it lies on).
 *   x y w h  design units, scaled from the design size to the screen; w or h 0 = the size of the
 *          content (icon, text, children)
 *   align  two letters: l, c or r (x counts from the parent's left, from its centre, or from its
 *          right edge to the control's right edge), then t, c or b (the same for y)
 *   keys   bg=n and sel=n: image slots stretched over the control, normal and pressed;
 *          box=n: PNG box slot drawn under it; font=n: font slot; icon=n: image slot;
 *          icon2=n: the toggle's selected icon; pal=n, spal=n: font palettes, normal and pressed;
 *          addw=n, addh=n: additional width and height in design units, NOT scaled (the screens
 *          scale them themselves); text=... takes the rest of the line.
 * An sc line opens a container: the lines after it are its children until a line "end".
 * Slots are read while the file is parsed, so each control keeps its own references; an empty
 * slot gives null, which the controls skip when they draw.
 */
public class Util {

    public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW,
            int screenH, boolean isTouch) throws Exception {
        float sx = (float) screenW / designW;
        float sy = (float) screenH / designH;
        ResourceManager rm = ResourceManager.getInstance();
        ScrollableContainer root = new ScrollableContainer(-1);
        root.layoutW = screenW;
        root.layoutH = screenH;
        Vector<Container> open = new Vector<Container>();
        open.addElement(root);
        String[] lines = new String(data, "UTF-8").split("\r?\n");
        for (int n = 0; n < lines.length; n++) {
            String line = lines[n].trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            if (line.equals("end")) {
                open.removeElementAt(open.size() - 1);
                continue;
            }
            String text = null;
            int textAt = line.indexOf("text=");
            if (textAt >= 0) {
                text = line.substring(textAt + 5);
                line = line.substring(0, textAt).trim();
            }
            String[] f = line.split("\\s+");
            int id = Integer.parseInt(f[1]);
            int bg = -1, sel = -1, box = -1, font = -1, icon = -1, icon2 = -1, pal = -1, spal = -1, custom = -1;
            int addw = 0, addh = 0;
            for (int i = 8; i < f.length; i++) {
                String key = f[i].substring(0, f[i].indexOf('='));
                int value = Integer.parseInt(f[i].substring(f[i].indexOf('=') + 1));
                if (key.equals("bg")) {
                    bg = value;
                } else if (key.equals("sel")) {
                    sel = value;
                } else if (key.equals("box")) {
                    box = value;
                } else if (key.equals("font")) {
                    font = value;
                } else if (key.equals("icon")) {
                    icon = value;
                } else if (key.equals("icon2")) {
                    icon2 = value;
                } else if (key.equals("pal")) {
                    pal = value;
                } else if (key.equals("spal")) {
                    spal = value;
                } else if (key.equals("custom")) {
                    custom = value;
                } else if (key.equals("addw")) {
                    addw = value;
                } else if (key.equals("addh")) {
                    addh = value;
                } else {
                    throw new Exception("menuex line " + (n + 1) + ": unknown key " + key);
                }
            }
            Control c;
            String type = f[0];
            if (type.equals("sc")) {
                c = new ScrollableContainer(id);
            } else if (type.equals("text") || type.equals("mtext")) {
                TextControl tc = type.equals("text") ? new TextControl(id, rm.getFontResource(font), text)
                        : new MultilineTextControl(id, rm.getFontResource(font), text);
                tc.setPallate(pal);
                tc.setSelectionPallate(spal);
                c = tc;
            } else if (type.equals("image")) {
                c = new ImageControl(id, rm.getImageResource(icon));
            } else if (type.equals("toggle")) {
                c = new ToggleIconControl(id, rm.getImageResource(icon), rm.getImageResource(icon2));
            } else if (type.equals("gradual")) {
                c = new GradualUpdate(id, rm.getImageResource(icon));
            } else if (type.equals("dummy")) {
                c = new DummyControl(id);
            } else if (type.equals("custom")) {
                c = rm.getCustomControlResource(custom);
            } else {
                throw new Exception("menuex line " + (n + 1) + ": unknown type " + type);
            }
            c.eventId = Integer.parseInt(f[2]);
            c.layoutX = Math.round(Integer.parseInt(f[3]) * sx);
            c.layoutY = Math.round(Integer.parseInt(f[4]) * sy);
            c.layoutW = Math.round(Integer.parseInt(f[5]) * sx);
            c.layoutH = Math.round(Integer.parseInt(f[6]) * sy);
            c.alignH = "lcr".indexOf(f[7].charAt(0));
            c.alignV = "tcb".indexOf(f[7].charAt(1));
            c.background = rm.getImageResource(bg);
            c.backgroundSelected = rm.getImageResource(sel);
            c.box = rm.getPNGBoxResource(box);
            c.setAdditionalWidth(addw);
            c.setAdditionalHeight(addh);
            open.lastElement().add(c);
            if (c instanceof Container) {
                open.addElement((Container) c);
            }
        }
        root.doLayout();
        return root;
    }

    /** Depth-first search of the container and everything nested in it; null when absent. */
    public static Control findControl(Container container, int id) {
        if (container == null) {
            return null;
        }
        for (int i = 0; i < container.children.size(); i++) {
            Control child = container.children.elementAt(i);
            if (child.getId() == id) {
                return child;
            }
            if (child instanceof Container) {
                Control found = findControl((Container) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Works the sizes and places out again, after texts, visibility or additional sizes changed. */
    public static void reallignContainer(ScrollableContainer container) {
        if (container != null) {
            container.doLayout();
        }
    }

    /** Forgets any press or drag and realigns the container, ready to be shown. */
    public static void prepareDisplay(ScrollableContainer container) {
        if (container != null) {
            container.resetInput();
            container.doLayout();
        }
    }

    /** The topmost container above the control (the control itself if it has no parent). */
    public static Container getRootControl(Control control) {
        if (control == null) {
            return null;
        }
        while (control.parent != null) {
            control = control.parent;
        }
        return control instanceof Container ? (Container) control : null;
    }

    /** The control's left edge on the screen. */
    public static int getActualX(Control control) {
        int actual = control.x;
        for (Container c = control.parent; c != null; c = c.parent) {
            actual += c.x - c.scrollX;
        }
        return actual;
    }

    public static int getActualY(Control control) {
        int actual = control.y;
        for (Container c = control.parent; c != null; c = c.parent) {
            actual += c.y - c.scrollY;
        }
        return actual;
    }
}
