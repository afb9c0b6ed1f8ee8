package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's reward listener.
 */
public interface AdColonyV4VCListener {

	public void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
