package com.garlevel.adssdk;

/**
 * Told by a full-screen ad network what became of its ad; name is the network's name.
 */
public interface ApponAdsListener {

    public void adFailedToLoad(String name);

    public void adClicked(String name);

    public void adLoaded(String name);

    public void requestReload(String adType);
}
