/*
 * Computes frames per second from the milliseconds between consecutive checkFPS calls.
 */
package com.garlevel.util;

public class FPSChecker {
private static long timeStored;
	
	public static void checkFPS()
	{
		double fps  = (1000.0/(System.currentTimeMillis()-timeStored));
		timeStored = System.currentTimeMillis();
	}
}
