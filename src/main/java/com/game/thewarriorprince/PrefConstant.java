/*
 * Holds preference key names for a level ID and a score.
 */
package com.game.thewarriorprince;

public class PrefConstant {

	public final static String LEVEL_ID = "LEVEL_ID";
	public final static String SCORE = "SCORE";

}
