package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;

/**
 * The Chartboost interstitial. No Chartboost library is part of the game, so no ad ever loads: each
 * fetch is answered, after a network's delay, with a failure.
 */
public class AppOnChartboostFullscreenAd extends AppOnFullScreenAbstractAd {

    public AppOnChartboostFullscreenAd(Activity activity, ApponAdsListener listener) {
        super(activity, listener);
    }
}
