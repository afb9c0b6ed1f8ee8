package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's reward report. The stand-in never plays an ad, so none is
 * ever made.
 */
public class AdColonyV4VCReward {

	private final boolean success;

	AdColonyV4VCReward(boolean success) {
		this.success = success;
	}

	public boolean success() {
		return success;
	}
}
