package com.garlevel.facebook;

import android.os.Bundle;

import com.facebook.android.FacebookError;

/**
 * Base of the listeners for a Facebook dialog's result.
 */
public abstract class BaseDialogListener {

	public abstract void onComplete(Bundle values);

	public abstract void onFacebookError(FacebookError e);

	public abstract void onCancel();
}
