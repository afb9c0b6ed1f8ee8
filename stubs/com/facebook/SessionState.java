package com.facebook;

/**
 * Stand-in for the Facebook 3.x SDK's session states. The stand-in's sessions never get past
 * CLOSED_LOGIN_FAILED.
 */
public enum SessionState {
	CREATED, OPENED, CLOSED_LOGIN_FAILED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
