/*
 * Gives one lazily created shared instance holding two string-keyed tables, one for bitmaps and
 * one for GTantra objects. In the shown code the load, recycle and print calls take no action and
 * the find calls return null, so callers such as ImageLoadInfo.clear pass through without effect.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GTantra;

import java.util.Hashtable;

public class HeapManager {

	private static final String LOG_TAG = "HEAP";
	private static HeapManager instance;

	public static HeapManager getInstance() {
		if (instance == null) {
			instance = new HeapManager();
		}
		return instance;
	}

	private Hashtable<String, ImageInfo> table = new Hashtable<String, ImageInfo>();
	private Hashtable<String, GTInfo> tableGt = new Hashtable<String, GTInfo>();

	public void printInfo(String recoz) {
	}

	public void loadImage(String imagePath, Bitmap image) {
	}
	
	public void loadGT(String imagePath, GTantra image) {
	}

	public void recycle(Bitmap image) {
	}

	public void recycleGT(GTantra image) {
	}

	public KeyPair findImage(Bitmap Image) {
		return null;
	}

	public KeyPairGt findGT(GTantra Image) {
		return null;
	}
}
