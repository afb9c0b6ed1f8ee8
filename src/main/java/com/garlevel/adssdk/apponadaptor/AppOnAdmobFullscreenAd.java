package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;

/**
 * The AdMob interstitial. No AdMob library is part of the game, so no ad ever loads: each
 * fetch is answered, after a network's delay, with a failure.
 */
public class AppOnAdmobFullscreenAd extends AppOnFullScreenAbstractAd {

    public AppOnAdmobFullscreenAd(Activity activity, ApponAdsListener listener) {
        super(activity, listener);
    }
}
