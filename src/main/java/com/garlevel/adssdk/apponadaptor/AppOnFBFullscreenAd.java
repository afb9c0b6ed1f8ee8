package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;

/**
 * The Facebook Audience Network interstitial. No Facebook Audience Network library is part of the game, so no ad ever loads: each
 * fetch is answered, after a network's delay, with a failure.
 */
public class AppOnFBFullscreenAd extends AppOnFullScreenAbstractAd {

    public AppOnFBFullscreenAd(Activity activity, ApponAdsListener listener) {
        super(activity, listener);
    }
}
