package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' GoogleApiClient. Play services are absent here, so connect never
 * succeeds.
 */
public class GoogleApiClient {

	private boolean connected = false;

	public void connect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
