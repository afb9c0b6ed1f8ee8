package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Drawing helpers over Canvas in the paint's colour. Anchors are GFont's bits (0 = top-left, 80 =
 * centred on the point).
 */
public class GraphicsUtil {

	public static void fillRect(float x, float y, float width, float height, Canvas g, Paint paint) {
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(style);
	}

	public static void drawRect(int x, int y, int width, int height, Canvas g, Paint paint) {
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(style);
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Canvas g, Paint paint) {
		g.drawLine(x1, y1, x2, y2, paint);
	}

	public static void fillTriangle(Canvas g, Paint paint, int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		g.drawPath(path, paint);
		paint.setStyle(style);
	}

	/**
	 * A pie slice of the ellipse in the box, from startAngle (0 = right, clockwise) through
	 * sweepAngle degrees.
	 */
	public static void fillArc(Canvas g, int x, int y, int width, int height, int startAngle, int sweepAngle, Paint paint) {
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		g.drawArc(new RectF(x, y, x + width, y + height), startAngle, sweepAngle, true, paint);
		paint.setStyle(style);
	}

	/**
	 * Top to bottom through the given ARGB colours.
	 */
	public static void fillGradientRect(int x, int y, int width, int height, Canvas g, Paint paint, int[] colors) {
		if (colors.length == 1) {
			paint.setColor(colors[0]);
		} else {
			paint.setShader(new LinearGradient(x, y, x, y + height, colors, null, Shader.TileMode.CLAMP));
		}
		fillRect(x, y, width, height, g, paint);
		paint.setShader(null);
	}

	public static void drawBitmap(Canvas g, Bitmap image, int x, int y, int anchor, Paint paint) {
		if ((anchor & GFont.HCENTER) != 0) {
			x -= image.getWidth() >> 1;
		} else if ((anchor & GFont.RIGHT) != 0) {
			x -= image.getWidth();
		}
		if ((anchor & GFont.VCENTER) != 0) {
			y -= image.getHeight() >> 1;
		} else if ((anchor & GFont.BOTTOM) != 0) {
			y -= image.getHeight();
		}
		g.drawBitmap(image, x, y, paint);
	}

	/**
	 * The bitmap at percent of its size, its top-left at (x, y) with anchor 0.
	 */
	public static void drawScaledBitmap(Canvas g, Bitmap image, int x, int y, int anchor, int percent, Paint paint) {
		g.save();
		g.translate(x, y);
		g.scale(percent / 100f, percent / 100f);
		drawBitmap(g, image, 0, 0, anchor, paint);
		g.restore();
	}

	/**
	 * transform 2 draws the bitmap upside down; 0 draws it as it is.
	 */
	public static void drawRegion(Canvas g, Bitmap image, int x, int y, int transform, int anchor, Paint paint) {
		g.save();
		if (transform == 2) {
			int top = y;
			if ((anchor & GFont.VCENTER) != 0) {
				top -= image.getHeight() >> 1;
			} else if ((anchor & GFont.BOTTOM) != 0) {
				top -= image.getHeight();
			}
			g.scale(1, -1, x, top + (image.getHeight() / 2f));
		}
		drawBitmap(g, image, x, y, anchor, paint);
		g.restore();
	}

	/**
	 * Fills the outer box (ox, oy, ow, oh) with argb except the hole (x, y, width, height).
	 */
	public static void drawReverseRectangles(Canvas g, int x, int y, int width, int height, int argb, int ox, int oy, int ow, int oh,
			Paint paint) {
		int color = paint.getColor();
		paint.setColor(argb);
		fillRect(ox, oy, ow, y - oy, g, paint);
		fillRect(ox, y + height, ow, oy + oh - (y + height), g, paint);
		fillRect(ox, y, x - ox, height, g, paint);
		fillRect(x + width, y, ox + ow - (x + width), height, g, paint);
		paint.setColor(color);
	}
}
