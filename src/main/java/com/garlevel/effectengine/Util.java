package com.garlevel.effectengine;

import java.util.Vector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;

/**
 * Reads effect files and draws their shapes.
 *
 * An effect file is plain text, one statement a line; blank lines and lines starting with '#' are
 * skipped, words are separated by spaces. Positions and sizes are pixels as drawn at 1280x800,
 * relative to the anchor the caller paints at (y grows downward); colours are ARGB in hex.
 * <pre>
 *   effect ID                 starts effect ID (ids may have gaps)
 *   time TICKS                starts a time frame of the current effect, shown for TICKS paint calls
 *   frame ID DX DY FLAG       frame ID of the GTantra in ResourceManager slot 0, anchored at
 *                             (DX, DY); FLAG 1 mirrors it
 *   image DX DY               the Bitmap in ResourceManager image slot 0, centred on (DX, DY)
 *   rect DX DY W H ARGB       filled rectangle, top-left at (DX, DY)
 *   circle DX DY R ARGB       filled circle
 *   poly ARGB X1 Y1 X2 Y2 ... filled polygon
 *   erect ID W H              a named rectangle of the group, found with findShape
 * </pre>
 * Parts follow the "time" line they belong to. The sheet and the image are taken from slot 0 when
 * the file is read, and kept after the slot changes.
 */
public class Util {

	static final int PART_FRAME = 0;
	static final int PART_IMAGE = 1;
	static final int PART_RECT = 2;
	static final int PART_CIRCLE = 3;
	static final int PART_POLY = 4;

	/** Percent added to 100 to scale positions and sizes, as Resources sets it per screen size. */
	private static int resizePercent = 0;

	private static Paint paintShape;

	public static void setResizePercent(int percent) {
		resizePercent = percent;
	}

	private static int scale(String value) {
		return Integer.parseInt(value) * (100 + resizePercent) / 100;
	}

	public static EffectGroup loadEffect(byte[] data) {
		Vector<Effect> effects = new Vector<Effect>();
		Vector<ERect> shapes = new Vector<ERect>();
		Vector<Integer> ticks = new Vector<Integer>();
		Vector<int[][]> frames = new Vector<int[][]>();
		Vector<int[]> parts = new Vector<int[]>();
		GTantra gt = null;
		Bitmap image = null;
		int id = -1;

		// the closing "effect -1" stores the last effect
		String[] lines = (new String(data) + "\neffect -1").split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] w = line.split("\\s+");
			if (w[0].equals("effect") || w[0].equals("time")) {
				// closes the open time frame, and on "effect" the open effect
				if (ticks.size() > frames.size()) {
					frames.addElement(parts.toArray(new int[parts.size()][]));
					parts.removeAllElements();
				}
				if (w[0].equals("time")) {
					ticks.addElement(Integer.valueOf(Math.max(1, Integer.parseInt(w[1]))));
					continue;
				}
				if (id >= 0) {
					int[] t = new int[ticks.size()];
					for (int j = 0; j < t.length; j++) {
						t[j] = ticks.elementAt(j).intValue();
					}
					if (effects.size() <= id) {
						effects.setSize(id + 1);
					}
					effects.setElementAt(new Effect(t, frames.toArray(new int[frames.size()][][]), gt, image), id);
				}
				ticks.removeAllElements();
				frames.removeAllElements();
				id = Integer.parseInt(w[1]);
			} else if (w[0].equals("frame")) {
				if (gt == null) {
					gt = ResourceManager.getInstance().getGTantraResource(0);
				}
				parts.addElement(new int[] { PART_FRAME, Integer.parseInt(w[1]), scale(w[2]), scale(w[3]), Integer.parseInt(w[4]) });
			} else if (w[0].equals("image")) {
				if (image == null) {
					image = ResourceManager.getInstance().getImageResource(0);
				}
				parts.addElement(new int[] { PART_IMAGE, scale(w[1]), scale(w[2]) });
			} else if (w[0].equals("rect")) {
				parts.addElement(new int[] { PART_RECT, scale(w[1]), scale(w[2]), scale(w[3]), scale(w[4]), (int) Long.parseLong(w[5], 16) });
			} else if (w[0].equals("circle")) {
				parts.addElement(new int[] { PART_CIRCLE, scale(w[1]), scale(w[2]), scale(w[3]), (int) Long.parseLong(w[4], 16) });
			} else if (w[0].equals("poly")) {
				int[] a = new int[w.length];
				a[0] = PART_POLY;
				a[1] = (int) Long.parseLong(w[1], 16);
				for (int j = 2; j < w.length; j++) {
					a[j] = scale(w[j]);
				}
				parts.addElement(a);
			} else if (w[0].equals("erect")) {
				shapes.addElement(new ERect(Integer.parseInt(w[1]), scale(w[2]), scale(w[3])));
			} else {
				throw new IllegalArgumentException("effect file line " + (i + 1) + ": " + line);
			}
		}
		return new EffectGroup(effects.toArray(new Effect[effects.size()]), shapes.toArray(new ERect[shapes.size()]));
	}

	/**
	 * The named rectangle id of the group, or null.
	 */
	public static ERect findShape(EffectGroup group, int id) {
		for (int i = 0; i < group.shapes.length; i++) {
			if (group.shapes[i].id == id) {
				return group.shapes[i];
			}
		}
		return null;
	}

	public static void fillPolygon(Canvas g, int[] xs, int[] ys, Paint p) {
		Path path = new Path();
		path.moveTo(xs[0], ys[0]);
		for (int i = 1; i < xs.length; i++) {
			path.lineTo(xs[i], ys[i]);
		}
		path.close();
		g.drawPath(path, p);
	}

	/**
	 * The caller's paint (its alpha and colour filter, e.g. the red tint) filling in colour argb.
	 */
	static Paint shapePaint(Paint p, int argb) {
		if (paintShape == null) {
			paintShape = new Paint();
		}
		paintShape.set(p);
		paintShape.setShader(null);
		paintShape.setStyle(Paint.Style.FILL);
		paintShape.setColor(argb);
		paintShape.setAlpha((argb >>> 24) * p.getAlpha() / 255);
		return paintShape;
	}
}
