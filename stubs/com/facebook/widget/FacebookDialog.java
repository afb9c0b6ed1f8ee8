/*
 * Share dialogs collect their settings in a Bundle, and results are read from a returned Bundle by
 * three extra keys.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook 3.x SDK's native dialogs. The native dialogs need the Facebook app's
 * own protocol, which nothing here speaks, so the share dialog is never offered; a presented one
 * would be completed only by an activity result for its call (through UiLifecycleHelper), never by
 * the stand-in itself.
 */
public class FacebookDialog {

	private static final int REQUEST_CODE = 64207;
	private static final String EXTRA_DID_COMPLETE = "com.facebook.platform.extra.DID_COMPLETE";
	private static final String EXTRA_COMPLETION_GESTURE = "com.facebook.platform.extra.COMPLETION_GESTURE";
	private static final String EXTRA_POST_ID = "com.facebook.platform.extra.POST_ID";

	private final Activity activity;
	private final Bundle params;

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		public void onError(PendingCall pendingCall, Exception error, Bundle data);

		public void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {

		private final int requestCode;

		PendingCall(int requestCode) {
			this.requestCode = requestCode;
		}

		public int getRequestCode() {
			return requestCode;
		}
	}

	public static class ShareDialogBuilder {

		private final Activity activity;
		private final Bundle params = new Bundle();

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			params.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setApplicationName(String applicationName) {
			params.putString("app_name", applicationName);
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			params.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			params.putString("description", description);
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			params.putString("picture", picture);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, params);
		}
	}

	private FacebookDialog(Activity activity, Bundle params) {
		this.activity = activity;
		this.params = params;
	}

	/**
	 * Always false, while the SDK returns true when the installed Facebook app supports the
	 * features.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	/**
	 * Launches nothing, unlike the SDK; it only returns a call with the fixed request code.
	 */
	public PendingCall present() {
		return new PendingCall(REQUEST_CODE);
	}

	public static boolean getNativeDialogDidComplete(Bundle result) {
		return result.getBoolean(EXTRA_DID_COMPLETE, false);
	}

	public static String getNativeDialogCompletionGesture(Bundle result) {
		return result.getString(EXTRA_COMPLETION_GESTURE);
	}

	public static String getNativeDialogPostId(Bundle result) {
		return result.getString(EXTRA_POST_ID);
	}
}
