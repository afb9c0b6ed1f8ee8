package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play games sample's BaseGameActivity. Play services are absent here, so its
 * client never connects: the player is never signed in, and a sign-in the player asks for fails.
 */
public abstract class BaseGameActivity extends Activity {

	private GoogleApiClient apiClient = new GoogleApiClient();

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		apiClient.connect();
		if (apiClient.isConnected()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}
}
