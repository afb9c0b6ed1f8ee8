/*
 * Image primitive whose bitmap is looked up from the Resources singleton, keyed by the user data
 * string that Shape.deserilize reads. When there is no bitmap, it paints the word Image in red and
 * reports a size of 20 by 20. That same box is used for collision.
 */
package com.garlevel.runner.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;
import com.garlevel.util.Resources;

import java.io.InputStream;

public class ImageShape extends Shape {
	private int moveCounter = 0;
	private Bitmap image;
	private boolean isMOveUp = true;
	
	public void paint(Canvas g, int x, int y, Paint paintObj) {
		if (image == null) {
			paintObj.setColor(0xFFFF0000);
			g.drawText("Image", x, y, paintObj);
		} else {
			GraphicsUtil.drawBitmap(g, image, x, y, 0, paintObj);
		}

	}

	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		// This must run after super.deserilize, because that call is what sets userData to the
		// key.
		image = Resources.getInstance().getImageFromKey(userData);
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	/**
	 * ImageShape does not override rescale, so the base no-op applies and the bitmap keeps its
	 * size.
	 */
	public int getWidth() {
		return image == null ? 20 : image.getWidth();
	}

	public int getHeight() {
		return image == null ? 20 : image.getHeight();
	}

	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		return Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y,
				width, height) ? addedShape : null;
	}

	public void reset() {
		
	}

}
