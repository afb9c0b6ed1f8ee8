/*
 * Wraps a string into lines that fit a fixed width and draws them inside a box that scrolls
 * vertically by dragging when the wrapped text is taller than the box. The constructor and
 * setHeight decide whether scrolling is needed and size the visible viewport; paint draws the
 * arrows, clips to that viewport and shifts the text by scrolledY. pointerPressed must run before
 * pointerDragged so that lastY holds the starting point of the drag.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.gtantra.LineEnumeration;

public class ScrollableBox {
	private GFont font;

	private int width;
	private int actualHeight;
	private int origionalHeight;
	private int height;
	private static final int ARROW_PADDING = 2;
	private Bitmap downArrow;
	public String[] text;

	private int scrolledY;
	private int paintX;
	private int paintY;
	private int startY;
	private boolean isScrollable;
	private int anchor;

	public ScrollableBox(String string, GFont font, int width, int height,
			Bitmap downArrow, int anchor) {
		this.font = font;

		text = new LineEnumeration(font, string, width).wrapText(string, width);

		origionalHeight = height;
		// Full height of the wrapped text, which decides below whether the box scrolls.
		actualHeight = text.length * font.getFontHeight();

		this.anchor = anchor;
		// Room for one arrow plus padding is reserved at both top and bottom. For example, a
		// height of 100 with a 10-pixel arrow leaves 76 for text, starting 12 pixels down.
		if (height < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height -= (downArrow.getHeight() << 1) + (ARROW_PADDING << 1);
		}

		this.width = width;
		this.height = height;
		this.downArrow = downArrow;
		// scrolledY stays between -maxScrolledY and 0. With 120 pixels of text in a 76-pixel
		// viewport it ranges from -44 to 0.
		maxScrolledY = actualHeight - height;

		if (isScrollable) {
			// reduce the anchor to a single alignment flag
			if ((anchor & 1) != 0) {
				anchor = 1;
			}

			// Each check tests the value left by the one before, so a later flag overrides an
			// earlier one.
			if ((anchor & GFont.RIGHT) != 0) {
				anchor = GFont.RIGHT;
			}

			this.anchor = (anchor & GFont.HCENTER) != 0 ? GFont.HCENTER : anchor;
		}
	}

	public void setHeight(int height) {
		origionalHeight = height;
		if (height < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height -= (downArrow.getHeight() << 1) + (ARROW_PADDING << 1);
		} else {
			isScrollable = false;
			startY = 0;
			scrolledY = 0;
		}
		this.height = height;
		// While still scrollable, scrolledY is not re-clamped to the new range until the next drag.
		maxScrolledY = actualHeight - height;
	}

	private int maxScrolledY;

	public void paint(Canvas g, int x, int y, Paint paintObject) {
		paintX = x;
		paintY = y;
		g.save();
		if (isScrollable) {
			// The top arrow shows only when text is scrolled up out of view.
			if (scrolledY < 0) {
				GraphicsUtil.drawRegion(g, downArrow, x
						+ ((width - downArrow.getWidth()) >> 1), y,
						2, 0, paintObject);
			}

			// The bottom arrow shows while text remains hidden below the viewport.
			if (scrolledY > -maxScrolledY) {
				GraphicsUtil
						.drawBitmap(
								g,
								downArrow,
								x + ((width - downArrow.getWidth()) >> 1),
								y + origionalHeight - downArrow.getHeight(),
								0, paintObject);
			}
		}
		// Clipping is fixed before the translate, so the shifted text is cut to the viewport.
		g.clipRect(x, y + startY, x + width, y + startY + height);
		g.translate(0, scrolledY);
		font.drawPage(g, text, x, y + startY, width, height, anchor, paintObject);
		g.translate(0, -scrolledY);
		g.restore();
	}

	public boolean isIsScrollable() {
		return isScrollable;
	}

	public int getWidth() {
		return width;
	}

	public int getActualHeight() {
		return actualHeight;
	}

	public int getOrigionalHeight() {
		return origionalHeight;
	}

	public void keyPressed(int gameKey) {
		if (!isScrollable) {
			return;
		}
	}

	public void pointerPressed(int px, int py) {
		if (!isScrollable) {
			return;
		}
		// Records the start of the drag for the deltas computed in pointerDragged.
		lastY = py;
		if (Util.isInRect(paintX, paintY, width, downArrow.getHeight(), px, py)) {

		}

		if (Util.isInRect(paintX, paintY + origionalHeight
				- downArrow.getHeight(), width, downArrow.getHeight(), px, py)) {

		}
	}

	private int lastY;

	public void pointerDragged(int px, int py) {
		if (!isScrollable) {
			return;
		}
		int diff = py - lastY;
		lastY = py;
		if (Util.isInRect(paintX, paintY, width, origionalHeight, px, py)) {
			scrolledY += diff;
			// Clamping keeps the last line from rising above the viewport bottom and the first
			// line from dropping below the top.
			if (scrolledY < -maxScrolledY) {
				scrolledY = -maxScrolledY;
			} else if (scrolledY > 0) {
				scrolledY = 0;
			}
		}
	}

	public class Strings {
		String text;
		boolean isTint = false;

		public Strings(String s, boolean isTint) {
			text = s;
			this.isTint = isTint;
		}
	}
}
