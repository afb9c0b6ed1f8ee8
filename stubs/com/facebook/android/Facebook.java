package com.facebook.android;

/**
 * Stand-in for the Facebook 3.x SDK's old Facebook object, which holds the app id.
 */
public class Facebook {

	private final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}
}
