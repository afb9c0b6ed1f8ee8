package com.garlevel.util;

/**
 * Trigonometry in 16-bit fixed point for ParabolicPathMissile: 65536 is 1.0.
 */
public class Utility {

	/**
	 * sin of deg degrees (any value) times 65536.
	 */
	public static int sin(int deg) {
		return (int) Math.round(Math.sin(Math.toRadians(deg)) * 65536);
	}

	/**
	 * cos of deg degrees (any value) times 65536.
	 */
	public static int cos(int deg) {
		return (int) Math.round(Math.cos(Math.toRadians(deg)) * 65536);
	}
}
