package com.vungle.publisher;

import android.content.Context;

/**
 * Stand-in for the Vungle 3.x SDK's VunglePub. No Vungle service exists here: no ad is ever
 * playable, so playAd tells the listeners the ad is unavailable, and no view is ever paid for.
 */
public class VunglePub {

	private static VunglePub instance;
	private EventListener[] listeners = new EventListener[0];

	public static VunglePub getInstance() {
		if (instance == null) {
			instance = new VunglePub();
		}
		return instance;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... listeners) {
		this.listeners = listeners;
	}

	public void playAd(AdConfig config) {
		for (EventListener listener : listeners) {
			listener.onAdUnavailable("No ad is cached.");
		}
	}

	/**
	 * Nothing plays, so there is nothing to pause or resume.
	 */
	public void onPause() {
	}

	public void onResume() {
	}
}
