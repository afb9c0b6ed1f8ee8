package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony 2.x SDK's zone availability listener.
 */
public interface AdColonyAdAvailabilityListener {

	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
