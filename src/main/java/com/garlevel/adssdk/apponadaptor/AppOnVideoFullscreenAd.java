package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.adssdk.videoads.RewardedVideoAd;

/**
 * A video ad of RewardedVideoAd shown as an interstitial. It counts as loaded while a video is
 * available and at least AdsConstants.VIDEO_ADS_TIMING_GENERAL ms have passed since the last video
 * ad (AppOnAds.videoAdsTimer).
 */
public class AppOnVideoFullscreenAd extends AppOnFullScreenAbstractAd {

    public AppOnVideoFullscreenAd(Activity activity, ApponAdsListener listener) {
        super(activity, listener);
    }

    @Override
    public boolean isAdLoaded() {
        return RewardedVideoAd.getInstance().isAdAvailable()
                && System.currentTimeMillis() - AppOnAds.instance.videoAdsTimer >= AdsConstants.VIDEO_ADS_TIMING_GENERAL;
    }

    @Override
    public void fetchAd() {
        if (isAdLoaded()) {
            reportLoaded();
        } else {
            reportFailed();
        }
    }

    @Override
    public void displayAd() {
        AppOnAds.instance.videoAdsTimer = System.currentTimeMillis();
        RewardedVideoAd.getInstance().showAd();
    }
}
