/*
 * Shows a horizontal strip of 50x50 thumbnails of every in-game image near the bottom of the
 * screen, scrolled by dragging sideways. putImages builds the thumbnails from the Resources image
 * table, and init resets the scroll position and strip height. paint then draws the strip, offset
 * by camX, which pointerPressed and pointerDragged update.
 */
package com.garlevel.ajay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.util.Enumeration;

public class ShowAllImages {

	private static ShowAllImages showAllImages;
	Bitmap[] imgs;
	/**
	 * Horizontal scroll offset; it is subtracted from each image's x and is not clamped, so it can
	 * scroll past either end.
	 */
	int camX = 0;
	int[] xImg;
	int countOfImges = 0;
	int xPointerPressed;
	/**
	 * Top edge of the strip; only drags below it scroll.
	 */
	int yCam;
	int screenHeight = 100;
	private ShowAllImages() {

	}

	public static ShowAllImages getInstance() {
		if (showAllImages == null) {

			showAllImages = new ShowAllImages();
		}

		return showAllImages;
	}

	public void init() {
		camX = 0;
		// Puts the strip 150 pixels above the bottom of the screen.
		yCam = Constant.HEIGHT - 150;
		countOfImges = 0;
		screenHeight = 100;

	}

	public void paint(Canvas g, Paint paintObject) {

		// Nothing is drawn until putImages has run.
		if (imgs == null) {
			return;
		}
		paintObject.setAlpha(170);
		GraphicsUtil.fillRect(0.0F, yCam, Constant.WIDTH, (Constant.HEIGHT >> 2), g, paintObject);
		int x = 0;
		try{
		// Images are laid left to right by adding up their widths; null slots left by putImages
		// are skipped.
		for (int i = 0; i < imgs.length; i++) {

			if (imgs[i] != null) {
			    g.drawBitmap(imgs[i], x - camX, yCam, paintObject);
				x += imgs[i].getWidth();

			}

		}
		}catch (Exception e) {e.printStackTrace();
		}

	}


	public void pointerPressed(int x, int y) {


		xPointerPressed = x;


	}

	public void pointerDragged(int x, int y) {

		if (y > yCam) {

			// Example: pressing at x=100 and dragging to 130 lowers camX by 30, moving the images
			// right. Storing the new x makes each drag step add only its own movement.
			if (xPointerPressed < x) {

				camX -= (x - xPointerPressed);

			} else if (xPointerPressed > x) {

				camX += (xPointerPressed - x);

			}
			xPointerPressed = x;
		}
	}

	public void pointerReleased(int x, int y) {

	}

	/**
	 * Loads every in-game image as a 50x50 thumbnail into the strip.
	 */
	public void putImages() {
		// The first pass only counts keys to size the array; the count is then reset and reused as
		// the write index.
		countOfImges = 0;
		Enumeration enm = Resources.getInstance().getAllImgageIngame()
				.keys();
		while (enm.hasMoreElements()) {
			enm.nextElement();
			countOfImges++;
		}
		enm = Resources.getInstance().getAllImgageIngame()
				.keys();
		imgs = new Bitmap[countOfImges];
		countOfImges = 0;
		String key;
		try {
			while (enm.hasMoreElements()) {
				Object keyObj = enm.nextElement();
				if (!(keyObj instanceof String)) {
					continue;
				}
				key = (String) keyObj;
				Object obj = Resources.getInstance().getAllImgageIngame()
						.get(key);

				// A key with no value and no dot is retried with a .png suffix.
				if (obj == null && key.indexOf(".") == -1) {

					key = key + "" + ".png";
				}

				if (Resources.getInstance().getAllImgageIngame()
						.get(key) instanceof Bitmap) {

					Bitmap img = Util.resizeImageWithTransperency(
							(Bitmap) Resources.getInstance()
									.getAllImgageIngame().get(key),
							50, 50);

					// Keys whose value is not a Bitmap leave trailing null slots.
					imgs[countOfImges++] = img;

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
