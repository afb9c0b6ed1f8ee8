/*
 * Describes one image by name and sizing option, and loads, reads and drops it through the shared
 * Resources image table under that name. loadImage fills the entry only when it is empty. getImage
 * reads it, and for one-shot entries clears it right after.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

public class ImageLoadInfo {
	private byte resizeOption;
	private boolean clear;
	String imageName;

	/**
	 * With clear true, each getImage call empties the table entry after reading it, so the next
	 * read returns null until loadImage runs again.
	 */
	public ImageLoadInfo(String imageName, byte resizeOption, boolean clear) {
		this(imageName, resizeOption);
		this.clear = clear;

	}

	public ImageLoadInfo(String imageName, byte resizeOption) {
		this.imageName = imageName;
		this.resizeOption = resizeOption;
	}

	/**
	 * Clear referance to the image, garbage collector might clear this image from memory
	 */
	public void clear() {
		try {
			Bitmap img = Resources.getInstance().getImage(imageName);
			if (img != null) {
				HeapManager.getInstance().recycle(img);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The entry is nulled even when recycling throws.
		Resources.getInstance().setImage(imageName, null);
	}

	public boolean isNull() {
		return Resources.getInstance().getImage(imageName) == null;
	}

	public Bitmap getImage() {
		Bitmap image;

		if (clear) {
			image = Resources.getInstance().getImage(imageName);
			clear();
		} else {
			image = Resources.getInstance().getImage(imageName);
		}

		return image;
	}

	/**
	 * Goes through getImage, so a clearing entry is dropped by this call, and it throws
	 * NullPointerException if nothing is loaded.
	 */
	public int getWidth() {
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}

	/**
	 * Load Image from file
	 */
	public void loadImage() {
		if (isNull()) {

			// 0 passes -1 for both sizes, 1 passes only the width resolution, 2 only the height, 3
			// both, 4 both through loadResizeImageNew; any other value leaves the entry empty.
			switch (resizeOption) {
			case 0:
				Resources.getInstance().setImage(imageName,
						Resources.loadResizeImage(imageName, -1, -1));
				break;
			case 1:
				Resources.getInstance().setImage(
						imageName,
						Resources.loadResizeImage(imageName,
								Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
								-1));
				break;
			case 2:
				Resources.getInstance().setImage(
						imageName,
						Resources.loadResizeImage(imageName, -1,
								Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
			case 3:
				Resources.getInstance().setImage(
						imageName,
						Resources.loadResizeImage(imageName,
								Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
								Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
			case 4:
				Resources.getInstance().setImage(
						imageName,
						Resources.loadResizeImageNew(imageName,
								Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
								Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
			}
		}
	}

}
