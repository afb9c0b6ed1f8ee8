package com.garlevel.rateusandexit;

/**
 * Told when the rate-us dialog hands control back to the game.
 */
public interface IRateUsAndExit {

	public void onBackRateUsEvent();
}
