package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook 3.x SDK's Graph request. Without an opened session nothing can be
 * asked, so executeAsync completes on the main thread with no user and an error.
 */
public class Request {

	private final GraphUserCallback callback;

	public interface GraphUserCallback {
		public void onCompleted(GraphUser user, Response response);
	}

	private Request(GraphUserCallback callback) {
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCompleted(null, new Response(new FacebookException("The session is not open.")));
				}
			}
		});
	}
}
