package com.garlevel.facebook;

/**
 * Told when a Facebook share or like has gone through.
 */
public interface FacebookAction {

	public void onFbShearComplete();

	public void onFbLikeComplete();
}
