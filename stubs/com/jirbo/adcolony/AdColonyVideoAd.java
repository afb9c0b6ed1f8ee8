package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's interstitial video ad. Its zone never has an ad, so show
 * plays nothing.
 */
public class AdColonyVideoAd extends AdColonyAd {

	public AdColonyVideoAd(String zoneId) {
		super(zoneId);
	}

	@Override
	public void show() {
		if (!AdColony.isZoneReady(zoneId)) {
			return;
		}
	}
}
