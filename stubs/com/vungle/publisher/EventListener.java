package com.vungle.publisher;

/**
 * Stand-in for the Vungle 3.x SDK's event listener.
 */
public interface EventListener {

	public void onAdEnd(boolean wasCallToActionClicked);

	public void onAdStart();

	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	public void onAdUnavailable(String reason);

	public void onAdPlayableChanged(boolean isAdPlayable);
}
