/*
 * Holds a dialog listener that turns the result of a status update into a share reward or a toast.
 * The singleton's constructor fetches FacebookManager, which also sets the activityContext that
 * every toast here uses.
 */
package com.garlevel.facebook;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.FacebookError;

public class FbShear {

	private static FbShear intance = null;
	private FacebookAction facebookAction = null;

	public static FbShear getIntance() {
		if (intance == null) {
			intance = new FbShear();
		}
		return intance;
	}

	private FbShear() {
		facebookAction = FacebookManager.getInstance();
	}

	public class UpdateStatusListener extends BaseDialogListener {

		@Override
		public void onComplete(Bundle values) {

			final String postId = values.getString("post_id");
			// A returned post_id marks a successful post and triggers onFbShearComplete; a missing
			// post_id is treated as a failed post.
			if (postId != null) {

				if (facebookAction != null) {
					facebookAction.onFbShearComplete();
				}

			} else {
				Toast toast = Toast.makeText(
						FacebookManager.activityContext,
						"Error in Posting", Toast.LENGTH_SHORT);
				toast.show();
			}
		}

		@Override
		public void onFacebookError(FacebookError e) {
			Toast.makeText(FacebookManager.activityContext,
					"Facebook Error: " + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onCancel() {
			Toast toast = Toast.makeText(FacebookManager.activityContext,
					"Update status cancelled", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

}
