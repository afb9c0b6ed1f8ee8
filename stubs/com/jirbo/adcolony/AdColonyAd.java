package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's AdColonyAd: an ad of one zone.
 */
public abstract class AdColonyAd {

	final String zoneId;

	AdColonyAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public abstract void show();
}
