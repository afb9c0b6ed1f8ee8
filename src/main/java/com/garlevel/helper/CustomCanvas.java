/*
 * Base for game screens that draws each screen's own content and then two soft keys on top, and
 * screens touch input before the screen sees it. A press is tested against the left key, then the
 * right key. A hit records which key was hit and stops there; any other press goes to the
 * subclass. While a key is held, drags are withheld, and the next release either reports a key to
 * the listener or falls through to the subclass. Each key may be an ImageLoadInfo icon or a String
 * label.
 */
package com.garlevel.helper;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.adaptor.CustomEventListener;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public abstract class CustomCanvas {

	protected boolean visible_lsk = true, visible_rsk = true;
	protected int space = 6, imgSpace = 3;
	/**
	 * Which key the current press hit, 1 left or 2 right; it is read only while isPointerPressed
	 * is true, to pick which text label gets the highlight.
	 */
	protected int lsk_1_rsk_2 = 1;
	protected boolean isPointerPressed = false;
	protected Object lskObj, rskObj;
	protected GFont gfont;
	protected CustomEventListener listener;

	public CustomCanvas(Object lskObj, Object rskObj) {
		this.lskObj = lskObj;
		this.rskObj = rskObj;
		this.gfont = Constant.GFONT_MAIN;
		// Both gaps are scaled from their defaults of 3 and 6 to the screen height, so every key
		// position and hit rectangle below follows it.
		imgSpace = Constant.portSingleValueOnHeight(imgSpace);
		space = Constant.portSingleValueOnHeight(space);
	}

	public void setGfont(GFont gfont) {
		this.gfont = gfont;
	}

	public final void paintUi(Canvas g, Paint p) {
		paint(g, p);
		paintSoftKey(g, p);
	}

	public int getSoftKeyHeight(){
		return gfont.getFontHeight();
	}
	
	/**
	 * p is reset to white on each call because the highlight below leaves p set to the highlight
	 * colour.
	 */
	public void paintSoftKey(Canvas g, Paint p) {
		p.setColor(0xffffffff);
		gfont.setColor(1);

		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				// Image keys are drawn only in game state 4, while the pointer hit tests apply in
				// every state.
				if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
					ImageLoadInfo lskimg = (ImageLoadInfo) lskObj;
					// The background depends on isPointerPressed alone, so both image keys show
					// the selected one while either key is held; the icon is then drawn over it at
					// the same point.
					if (isPointerPressed) {
						GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(), imgSpace, (Constant.HEIGHT - (lskimg.getHeight() + imgSpace)), 0, p);
					} else {
						GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(), imgSpace, (Constant.HEIGHT - (lskimg.getHeight() + imgSpace)), 0, p);
					}
					GraphicsUtil.drawBitmap(g, lskimg.getImage(), imgSpace, (Constant.HEIGHT - (lskimg.getHeight() + imgSpace)), 0, p);
				}
			} else if (lskObj instanceof String) {
				String lsk = (String) lskObj;
				// The label sits one and a half font heights above the bottom: a font height of 20
				// gives HEIGHT - 30.
				gfont.drawString(g, lsk, 2, (Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1))), 5, p);
				if (isPointerPressed && lsk_1_rsk_2 == 1) {
					p.setColor(0xFFFFD300);
					// The outline rises space/2 above the label; space >> 8 is 0 for any space
					// under 256 and space >> 4 is 0 under 16, so the box usually starts at x 0 and
					// is label length times the width of 'A'.
					GraphicsUtil.drawRect((space >> 8), (Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1))), lsk.length() * (gfont.getCharWidth('A')) + (space >> 4), gfont.getCharHeight('A') + space, g, p);
				}
			}
		}

		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
					ImageLoadInfo rskimg = (ImageLoadInfo) rskObj;

					if (isPointerPressed) {
						GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(), Constant.WIDTH - (rskimg.getWidth() + imgSpace), imgSpace, 0, p);
					} else {
						GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(), Constant.WIDTH - (rskimg.getWidth() + imgSpace), imgSpace, 0, p);
					}
					GraphicsUtil.drawBitmap(g, rskimg.getImage(), Constant.WIDTH - (rskimg.getWidth() + imgSpace), imgSpace, 0, p);
				}
			} else if (rskObj instanceof String) {
				String rsk = (String) rskObj;
				gfont.drawString(g, rsk, (Constant.WIDTH - (space >> 1)), (Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1))), 6, p);
				if (isPointerPressed && lsk_1_rsk_2 == 2) {
					p.setColor(0xFFFFD300);
					GraphicsUtil.drawRect(Constant.WIDTH - (gfont.getStringWidth(rsk) + (space >> 1)), (Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1))), gfont.getStringWidth(rsk) + (space >> 4 ), gfont.getCharHeight('A') + space, g, p);
				}
			}
		}
	}

	protected abstract void paint(Canvas g, Paint p);

	public final void callPointerDragged(int x, int y, int ptrId) {
		if (!isPointerPressed) {
			pointerDragged(x, y, ptrId);
		}
	}

	protected abstract void pointerDragged(int x, int y, int ptrId);

	public final void callPointerPressed(int x, int y, int ptrId) {
		isPointerPressed = false;
		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				ImageLoadInfo lskimg = (ImageLoadInfo) lskObj;
				if (Util.isInRect(imgSpace, (Constant.HEIGHT - (lskimg.getHeight() + imgSpace)), lskimg.getWidth() + imgSpace, lskimg.getHeight() + imgSpace, x, y)) {
					lsk_1_rsk_2 = 1;
					isPointerPressed = true;
					return;
				}
			} else if (lskObj instanceof String) {
				String lsk = (String) lskObj;
				// The left label hit strip is the bottom two font heights, from x space/2 across
				// the label width: with font height 20 it spans HEIGHT - 40 to HEIGHT.
				if (Util.isInRect((space >> 1), (Constant.HEIGHT - (gfont.getFontHeight() << 1)), gfont.getStringWidth(lsk), gfont.getFontHeight() << 1, x, y)) {
					lsk_1_rsk_2 = 1;
					isPointerPressed = true;
					return;
				}
			}
		}

		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				ImageLoadInfo rskimg = (ImageLoadInfo) rskObj;
				if (Util.isInRect((Constant.WIDTH - (rskimg.getWidth() + imgSpace)), imgSpace, rskimg.getWidth() + imgSpace, rskimg.getHeight() + imgSpace, x, y)) {
					lsk_1_rsk_2 = 2;
					isPointerPressed = true;
					return;
				}
			} else if (rskObj instanceof String) {
				String rsk = (String) rskObj;
				// The right label hit area starts a quarter label width left of the label and is
				// twice its width: a width of 40 starts it at WIDTH - 50, running 30 past the
				// right edge.
				if (Util.isInRect((Constant.WIDTH - (gfont.getStringWidth(rsk) + (gfont.getStringWidth(rsk) >> 2))), (Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1))), gfont.getStringWidth(rsk) << 1, gfont.getFontHeight() << 1, x, y)) {
					lsk_1_rsk_2 = 2;
					isPointerPressed = true;
					return;
				}
			}
		}
		pointerPressed(x, y, ptrId);
	}

	protected abstract void pointerPressed(int x, int y, int ptrId);

	public final void callPointerReleased(int x, int y, int ptrId) {
		if (isPointerPressed) {
			// A key fires only if the press began on a key; the release point is retested against
			// both keys, left first, and the key under it is reported, 0 left or 1 right, so
			// setListener must have been called.
			isPointerPressed = false;
			if (visible_lsk && lskObj != null) {
				if (lskObj instanceof ImageLoadInfo) {
					ImageLoadInfo lskimg = (ImageLoadInfo) lskObj;
					if (Util.isInRect(imgSpace, (Constant.HEIGHT - (lskimg.getHeight() + imgSpace)), lskimg.getWidth() + imgSpace, lskimg.getHeight() + imgSpace, x, y)) {
						listener.listenSoftKeys(0);
						return;
					}
				} else if (lskObj instanceof String) {
					String lsk = (String) lskObj;
					if (Util.isInRect((space >> 1), (Constant.HEIGHT - (gfont.getFontHeight() << 1)), gfont.getStringWidth(lsk), gfont.getFontHeight() << 1, x, y)) {
						listener.listenSoftKeys(0);
						return;
					}
				}
			}

			if (visible_rsk && rskObj != null) {
				if (rskObj instanceof ImageLoadInfo) {
					ImageLoadInfo rskimg = (ImageLoadInfo) rskObj;
					if (Util.isInRect((Constant.WIDTH - (rskimg.getWidth() + imgSpace)), imgSpace, rskimg.getWidth() + imgSpace, rskimg.getHeight() + imgSpace, x, y)) {
						listener.listenSoftKeys(1);
						return;
					}
				} else if (rskObj instanceof String) {
					String rsk = (String) rskObj;
					if (Util.isInRect((Constant.WIDTH - (gfont.getStringWidth(rsk) + (gfont.getStringWidth(rsk) >> 2))), (Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1))), gfont.getStringWidth(rsk) << 1, gfont.getFontHeight() << 1, x, y)) {
						listener.listenSoftKeys(1);
						return;
					}
				}
			}
		}
		// Reached when no key was held, or when the release ended outside both keys.
		pointerReleased(x, y, ptrId);
	}

	protected abstract void pointerReleased(int x, int y, int ptrId);

	public void setListener(CustomEventListener listener) {
		this.listener = listener;
	}
	public void setVisible_rsk(boolean visible_rsk) {
		this.visible_rsk = visible_rsk;
	}
}
