package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Stand-in for the Facebook 3.x SDK's UiLifecycleHelper. It routes the result of a tracked native
 * dialog call back to its callback; the stand-in's dialogs never complete by themselves, so a
 * result comes only from an activity result for that call.
 */
public class UiLifecycleHelper {

	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		this.pendingCall = pendingCall;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
		if (pendingCall == null || pendingCall.getRequestCode() != requestCode) {
			return;
		}
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		if (callback == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			callback.onComplete(call, data.getExtras());
		} else {
			callback.onError(call, new FacebookOperationCanceledException("The dialog was not completed."), null);
		}
	}
}
