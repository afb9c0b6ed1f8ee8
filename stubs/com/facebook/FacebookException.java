package com.facebook;

/**
 * Stand-in for the Facebook 3.x SDK's FacebookException.
 */
public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
