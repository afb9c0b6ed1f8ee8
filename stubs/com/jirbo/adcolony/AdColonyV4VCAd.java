package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's rewarded (V4VC) video ad. Its zone never has an ad, so show
 * plays nothing, pays nothing and reports the attempt as finished at once.
 */
public class AdColonyV4VCAd extends AdColonyAd {

	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
		super(zoneId);
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void show() {
		if (!AdColony.isZoneReady(zoneId) && listener != null) {
			listener.onAdColonyAdAttemptFinished(this);
		}
	}
}
