package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook 3.x SDK's web dialogs. No Facebook page can load here, so the feed
 * dialog shows only its title; it never completes by itself, and closing it reports a
 * cancellation.
 */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		public void onComplete(Bundle values, com.facebook.FacebookException error);
	}

	public static class FeedDialogBuilder {

		private final Context context;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, listener);
		}
	}

	private WebDialog(Context context, final OnCompleteListener listener) {
		super(context);
		setTitle("Facebook");
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onComplete(null, new FacebookOperationCanceledException("User canceled the dialog."));
				}
			}
		});
	}
}
