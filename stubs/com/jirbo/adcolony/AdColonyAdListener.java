package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's listener of one ad's play.
 */
public interface AdColonyAdListener {

	public void onAdColonyAdAttemptFinished(AdColonyAd ad);

	public void onAdColonyAdStarted(AdColonyAd ad);
}
