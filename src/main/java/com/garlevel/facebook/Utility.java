package com.garlevel.facebook;

import com.facebook.android.Facebook;

/**
 * Holds the shared Facebook object that FacebookManager creates.
 */
public class Utility {

	public static Facebook mFacebook;
}
