package com.garlevel.util;

/**
 * Fixed-point maths with 7 fractional bits, as SAT uses it.
 */
public class MathFP {

	/** Square root of a 7-bit fixed-point value, as a 7-bit fixed-point value. */
	public static int sqrt(int fp) {
		return (int) Math.sqrt(fp * 128.0);
	}
}
