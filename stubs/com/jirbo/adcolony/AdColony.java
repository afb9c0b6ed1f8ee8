package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for the AdColony 2.x SDK's AdColony class. No AdColony service exists here: the
 * configured zones never receive an ad, so the availability listeners are never told of one, and
 * no reward is ever paid.
 */
public class AdColony {

	private static ArrayList<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	private static ArrayList<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	/**
	 * Nothing plays, so there is nothing to pause or resume.
	 */
	public static void pause() {
	}

	public static void resume(Activity activity) {
	}

	/**
	 * A zone has an ad only once the service has sent one; here none ever arrives.
	 */
	static boolean isZoneReady(String zoneId) {
		return false;
	}
}
