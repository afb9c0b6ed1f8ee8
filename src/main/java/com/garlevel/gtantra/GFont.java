package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.garlevel.gtantra.fontstyle.FontStyle;
import com.garlevel.gtantra.fontstyle.FontStyleGenerator;

/**
 * Draws text with a TrueType font from the assets, in one of FontStyleGenerator's styles.
 * <p>
 * Anchors are bit sets: LEFT 1, RIGHT 2, TOP 4, BOTTOM 8, HCENTER 16, VCENTER 64. With no
 * horizontal bit x is the left edge, with no vertical bit y is the top, so anchor 0 puts the
 * text box's top-left corner at (x, y). A line is getFontHeight() high.
 * <p>
 * Characters given to setSpecialCharactorsInfo are drawn as their bitmaps, centred on the line,
 * and a space advances getSpaceCharactorWidth().
 */
public class GFont {

	public static final int RIGHT = 2;
	public static final int BOTTOM = 8;
	public static final int HCENTER = 16;
	public static final int VCENTER = 64;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint();
	private FontStyle fontStyle;
	private int spaceWidth = -1;
	private int alpha = 255;
	private char[] specialChars = new char[0];
	private Bitmap[] specialImages = new Bitmap[0];

	public GFont(int style, String ttfName, Context context) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), ttfName);
		textPaint.setTypeface(typeface);
		borderPaint.setTypeface(typeface);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeJoin(Paint.Join.ROUND);
		setColor(style);
	}

	/**
	 * Takes FontStyleGenerator's style index, not a colour. A style without a size keeps the
	 * previous size.
	 */
	public void setColor(int index) {
		fontStyle = FontStyleGenerator.getInst().getFontStyle(index);
		if (fontStyle.getFontSize() > 0) {
			textPaint.setTextSize(fontStyle.getFontSize());
			borderPaint.setTextSize(fontStyle.getFontSize());
			borderPaint.setStrokeWidth(Math.max(2, fontStyle.getFontSize() / 10));
		}
		borderPaint.setColor(fontStyle.getBorderColor());
		Paint shadowed = fontStyle.isEnableBorder() ? borderPaint : textPaint;
		textPaint.clearShadowLayer();
		borderPaint.clearShadowLayer();
		if (fontStyle.isUseShadow()) {
			shadowed.setShadowLayer(Math.max(0.5f, fontStyle.getShadowRadious()), fontStyle.getShadowDx(), fontStyle.getShadowDy(),
					fontStyle.getShadowColor());
		}
	}

	public int getFontHeight() {
		Paint.FontMetrics m = textPaint.getFontMetrics();
		return (int) Math.ceil(m.descent - m.ascent);
	}

	public int getSpaceCharactorWidth() {
		return spaceWidth >= 0 ? spaceWidth : (int) textPaint.measureText(" ");
	}

	public void setSpaceCharactorWidth(int width) {
		spaceWidth = width;
	}

	public void setSpecialCharactorsInfo(char[] chars, Bitmap[] images) {
		specialChars = chars;
		specialImages = images;
	}

	private Bitmap getSpecialImage(char c) {
		for (int i = 0; i < specialChars.length; i++) {
			if (specialChars[i] == c) {
				return specialImages[i];
			}
		}
		return null;
	}

	public int getCharWidth(char c) {
		Bitmap image = getSpecialImage(c);
		if (image != null) {
			return image.getWidth();
		}
		if (c == ' ') {
			return getSpaceCharactorWidth();
		}
		return (int) Math.ceil(textPaint.measureText(String.valueOf(c)));
	}

	public int getCharHeight(char c) {
		Bitmap image = getSpecialImage(c);
		return image != null ? image.getHeight() : getFontHeight();
	}

	/**
	 * Width of the widest line.
	 */
	public int getStringWidth(String str) {
		int widest = 0;
		for (String line : str.split("\n", -1)) {
			widest = Math.max(widest, drawLine(null, line, 0, 0));
		}
		return widest;
	}

	public int getStringHeight(String str) {
		return str.split("\n", -1).length * getFontHeight();
	}

	public void drawString(Canvas g, String str, int x, int y, int anchor, Paint paint) {
		String[] lines = str.split("\n", -1);
		int height = lines.length * getFontHeight();
		if ((anchor & VCENTER) != 0) {
			y -= height >> 1;
		} else if ((anchor & BOTTOM) != 0) {
			y -= height;
		}
		for (String line : lines) {
			int lineX = x;
			if ((anchor & HCENTER) != 0) {
				lineX -= getStringWidth(line) >> 1;
			} else if ((anchor & RIGHT) != 0) {
				lineX -= getStringWidth(line);
			}
			drawLine(g, line, lineX, y);
			y += getFontHeight();
		}
	}

	/**
	 * drawString faded by the paint's alpha.
	 */
	public void drawStringWithAlpha(Canvas g, String str, int x, int y, int anchor, Paint paint) {
		alpha = paint.getAlpha();
		drawString(g, str, x, y, anchor, paint);
		alpha = 255;
	}

	/**
	 * Wraps the text to the box width and places the lines in the box (x, y, width, height) by the
	 * anchor.
	 */
	public void drawPage(Canvas g, String str, int x, int y, int width, int height, int anchor, Paint paint) {
		drawPage(g, new LineEnumeration(this, str, width).wrapText(str, width), x, y, width, height, anchor, paint);
	}

	public void drawPage(Canvas g, String[] lines, int x, int y, int width, int height, int anchor, Paint paint) {
		int textHeight = lines.length * getFontHeight();
		if ((anchor & VCENTER) != 0) {
			y += (height - textHeight) >> 1;
		} else if ((anchor & BOTTOM) != 0) {
			y += height - textHeight;
		}
		for (String line : lines) {
			int lineX = x;
			if ((anchor & HCENTER) != 0) {
				lineX += (width - getStringWidth(line)) >> 1;
			} else if ((anchor & RIGHT) != 0) {
				lineX += width - getStringWidth(line);
			}
			drawLine(g, line, lineX, y);
			y += getFontHeight();
		}
	}

	/**
	 * Draws one line with its top-left at (x, y), or only measures it when g is null; returns its
	 * width.
	 */
	private int drawLine(Canvas g, String line, int x, int y) {
		Paint.FontMetrics m = textPaint.getFontMetrics();
		float baseline = y - m.ascent;
		if (g != null) {
			textPaint.setColor(fontStyle.getFontColor());
			textPaint.setAlpha(Color.alpha(fontStyle.getFontColor()) * alpha / 255);
			borderPaint.setAlpha(Color.alpha(fontStyle.getBorderColor()) * alpha / 255);
			imagePaint.setAlpha(alpha);
			textPaint.setShader(fontStyle.isUseGradient() ? new LinearGradient(0, y, 0, y + getFontHeight(), fontStyle.getFontColor(),
					fontStyle.getGradientEndColor(), Shader.TileMode.CLAMP) : null);
		}
		int cx = x;
		int start = 0;
		for (int i = 0; i <= line.length(); i++) {
			char c = i < line.length() ? line.charAt(i) : ' ';
			Bitmap image = i < line.length() ? getSpecialImage(c) : null;
			if (c != ' ' && image == null) {
				continue;
			}
			// a run of plain characters ends here
			if (i > start) {
				String run = line.substring(start, i);
				if (g != null) {
					if (fontStyle.isEnableBorder()) {
						g.drawText(run, cx, baseline, borderPaint);
					}
					g.drawText(run, cx, baseline, textPaint);
				}
				cx += (int) Math.ceil(textPaint.measureText(run));
			}
			if (i < line.length()) {
				if (image != null) {
					if (g != null) {
						g.drawBitmap(image, cx, y + ((getFontHeight() - image.getHeight()) >> 1), imagePaint);
					}
					cx += image.getWidth();
				} else {
					cx += getSpaceCharactorWidth();
				}
			}
			start = i + 1;
		}
		return cx - x;
	}
}
