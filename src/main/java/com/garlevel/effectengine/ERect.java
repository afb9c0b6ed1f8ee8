package com.garlevel.effectengine;

/**
 * A named rectangle of an effect file ("erect" line), its size in screen pixels.
 */
public class ERect {

	int id;
	private int width;
	private int height;

	ERect(int id, int width, int height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
