package com.facebook;

/**
 * Stand-in for the Facebook 3.x SDK's exception for an operation the user cancelled.
 */
public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
