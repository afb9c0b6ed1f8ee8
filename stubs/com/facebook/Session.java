package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook 3.x SDK's Session. No Facebook login exists here: every open ends at
 * once in CLOSED_LOGIN_FAILED, told to the callback, so no session ever opens.
 */
public class Session {

	private static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		public void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {

		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		activeSession.open(callback);
		return activeSession;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public void openForRead(OpenRequest request) {
		open(request.callback);
	}

	private void open(StatusCallback callback) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		if (callback != null) {
			callback.call(this, state, new FacebookException("Log in to Facebook failed."));
		}
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED_LOGIN_FAILED;
	}
}
