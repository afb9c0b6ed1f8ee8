/*
 * Draws a vertical text menu on a CustomCanvas that slides in and then lets the user pick a row by
 * keys or by touch. reset computes the block height and centres it vertically in the static
 * MAIN_MENU_START_Y. Each paint first advances the slide, then draws each row one row pitch below
 * the last. Up and down move the highlight with wrap-around; fire or a tap on a row reports the
 * row index to the listener.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.Util;

public class HandleMenu extends CustomCanvas {

	/**
	 * Index of the highlighted row; key handling keeps it in 0..elements.length-1 by wrapping.
	 */
	protected int direction = 0;
	protected boolean animate = true;
	

	int noOfLineDisplay = 0;
	

	
	
	protected int textHeight;
	/**
	 * Each row holds one label or two alternative labels; for two-label rows indexes[i] (0 or 1)
	 * picks the one shown.
	 */
	protected String[][] elements;
	protected GFont gfont;
	protected int[] indexes;
	protected int animBoxX, animTextX;

	public static final int FILL_STEP = 5;

	/**
	 * Static, so the menu that last ran reset sets the start row for every menu.
	 */
	public static int MAIN_MENU_START_Y;

	
	
	
	

	public HandleMenu(GFont font, String[][] arr, Object lskimg, Object rskimg) {
		super(lskimg, rskimg);
		indexes = new int[arr.length];
		elements = arr;
		gfont = font;
		reset();
	}

	public void reset() {
		animBoxX = -(Constant.WIDTH + FILL_STEP);
		animTextX = Constant.WIDTH + FILL_STEP;
		animate = true;

		// Row pitch is 1.5 character heights: with a char height of 20 the pitch is 30, so four
		// rows give 120 and the block starts at HEIGHT/2 - 60.
		textHeight = (gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1))
				* elements.length;

		MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (textHeight >> 1);
	}

	@Override
	protected void paint(Canvas g, Paint paintObject) {
		
		
		// Advances the slide before drawing, so this frame already uses the new position or the
		// centred one.
		animationMenu(g, paintObject);
		

		int tempY = MAIN_MENU_START_Y;
		for (int i = 0; i < elements.length; i++) {
			paintObject.setColor(0xffff0000);
			
			if (direction == i) {
				gfont.setColor(1);
				
				
			} else {
				gfont.setColor(0);
			}
			
			
			if (elements[i].length == 1) {
				if (animate) {
					gfont.drawString(g, elements[i][0], animTextX, tempY, 20, paintObject);
				} else {
					gfont.drawString(g, elements[i][0], Constant.WIDTH >> 1,
							tempY, 20, paintObject);
				}
			} else if (elements[i].length == 2) {
				if (animate) {
					gfont.drawString(g, elements[i][indexes[i]], animTextX,
							tempY, 20, paintObject);
				} else {
					gfont.drawString(g, elements[i][indexes[i]],
							Constant.WIDTH >> 1, tempY, 20, paintObject);
				}
			}

			// Rows of any other length are not drawn but still take up a row's space.
			tempY += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);
		}
		
		// Restores the normal colour so the highlight colour does not leak into later drawing.
		gfont.setColor(0);
	}

	
	protected void keyPressed(int keyCode, int gameKey) {
		
		if (Util.isUpPressed(keyCode, gameKey)) {
			direction = (direction > 0) ? direction - 1 : elements.length - 1;
		} else if (Util.isDownPressed(keyCode, gameKey)) {
			direction = (direction < elements.length - 1) ? direction + 1 : 0;
		} else if (Util.isFirePressed(keyCode, gameKey)) {
			if (listener != null)
				listener.listenMenu(direction);
		} 
	}
	
	
	
	@Override
	public void pointerDragged(int x, int y, int ptrId) {
		
	}
	@Override
	public void pointerPressed(int x, int y, int ptrId) {
		// Taps are ignored while the menu is still sliding in.
		if (!animate) {
			int tempY = MAIN_MENU_START_Y;
			for (int i = 0; i < elements.length; i++) {

				// Hit box is the label's width centred on screen, from half a character above the
				// row's y to its string height below that.
				if (Util.isInRect((Constant.WIDTH - gfont
						.getStringWidth(elements[i][indexes[i]])) >> 1, tempY
						- (gfont.getCharHeight('A') >> 1), gfont
						.getStringWidth(elements[i][indexes[i]]), gfont
						.getStringHeight(elements[i][indexes[i]])
						+ (gfont.getCharHeight('A') >> 1), x, y)) {

					direction = i;
					if (listener != null) {
						listener.itemClicked(direction);
					}
				}
				tempY += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);
			}
		}

	}
	
	
	@Override
	protected void pointerReleased(int x, int y, int ptrId) {
		
		
	}

	/**
	 * Flips the shown label of the highlighted row between its two alternatives; single-label rows
	 * are left as they are.
	 */
	protected void toggleMenu() {
		if (elements[direction].length == 2)
			indexes[direction] = 1 - indexes[direction];

	}

	

	public void animationMenu(Canvas g, Paint picture) {
		if (animate) {
			// With WIDTH 480 the step is 96 and the stop mark is -185: animBoxX goes -485, -389,
			// -293, -197, then -101 ends the slide on the fourth frame.
			animBoxX += Constant.WIDTH / 5;
			animTextX -= Constant.WIDTH / 5;

			if (animBoxX >= -((Constant.WIDTH >> 3) + FILL_STEP + (Constant.WIDTH >> 2))) {
				animate = false;
			}
			
		}
	}
	
}
