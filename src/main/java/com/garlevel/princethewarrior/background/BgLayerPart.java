/*
 * Wraps one ImageLoadInfo as a drawable tile: the constructor loads the image, paint draws it at
 * the given position, and the size queries read the image's dimensions.
 */
package com.garlevel.princethewarrior.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;

public class BgLayerPart {

	ImageLoadInfo img;

	public BgLayerPart(ImageLoadInfo img) {
		this.img = img;
		load(); 
	}

	public void load() { 
		img.loadImage();
	  
	}

	public void unload() {
		img.clear();
	}

	public void reset() {
		
	}

	public void paint(Canvas g, int x, int y, Paint paintObject) {
		GraphicsUtil.drawBitmap(g, img.getImage(), x, y, 0, paintObject);
	}

	public int getwidth() {
		return img.getWidth();
	}

	public int getHeight() {
		return img.getHeight();
	}
}
