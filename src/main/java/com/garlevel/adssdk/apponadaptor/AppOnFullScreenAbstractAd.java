package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garlevel.adssdk.ApponAdsListener;

/**
 * One full-screen ad network of the waterfall. Results go to the listener on the main thread,
 * never from inside fetchAd: AdsAI answers a failure by fetching the next network, so a failure
 * told synchronously would recurse without end.
 */
public abstract class AppOnFullScreenAbstractAd {

    /**
     * How long a network takes to answer that it has no ad, in ms.
     */
    protected static final int NO_FILL_DELAY = 3000;

    protected ApponAdsListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private String name;
    private int retryCount = 0;

    public AppOnFullScreenAbstractAd(Activity activity, ApponAdsListener listener) {
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRetrayCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * A network with no library in the game never has an ad loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * A network with no library in the game answers each fetch, after its delay, with a failure.
     */
    public void fetchAd() {
        reportFailed();
    }

    /**
     * Nothing is ever loaded, so there is nothing to show.
     */
    public void displayAd() {
    }

    protected void reportFailed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.adFailedToLoad(getName());
            }
        }, NO_FILL_DELAY);
    }

    protected void reportLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.adLoaded(getName());
            }
        });
    }
}
