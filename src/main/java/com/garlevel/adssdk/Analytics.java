package com.garlevel.adssdk;

import android.util.Log;

/**
 * Records the game's analytics events in the log (tag "Analytics"); no analytics service is used.
 * A keyed event is written as: name {key=value, key=value}.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    /**
     * keys and values pair by position; entries past the shorter array are left out.
     */
    public static void logEventWithData(String event, String[] keys, String[] values) {
        StringBuilder text = new StringBuilder(event).append(" {");
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(keys[i]).append('=').append(values[i]);
        }
        Log.i(TAG, text.append('}').toString());
    }

    public void rewardedVideoAdShown() {
        logEvent("RewardedVideoAdShown");
    }

    public void rewardedVideoAdInventryLeft() {
        logEvent("RewardedVideoAdInventryLeft");
    }

    public void logScreenSize(int width, int height) {
        logEventWithData("ScreenSize", new String[] { "width", "height" }, new String[] { "" + width, "" + height });
    }
}
