package com.garlevel.adssdk.videoads;

/**
 * Told when a rewarded video has earned its coins and when a video ad becomes available.
 */
public interface RewardedVideoAdListener {

    public void rewardCoins();

    public void adAvailable();
}
