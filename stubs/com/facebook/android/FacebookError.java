package com.facebook.android;

/**
 * Stand-in for the Facebook 3.x SDK's old FacebookError.
 */
public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
