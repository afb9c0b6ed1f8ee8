package com.garlevel.adssdk;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.game.thewarriorprince.R;

/**
 * Starts the ads, reminders, rate-us and daily reward parts for the game activity. onCreate runs
 * before GameActivity's own onCreate body, so storage is ready when GameActivity reads "premium".
 * The ads (AppOnAds and its waterfall) are set up once per process; the activity is attached to
 * them while it is in the foreground, which also starts the house-ad download.
 */
public abstract class AppOnAdActivity extends AppOnBillingActivity {
    public static AppOnAds apponAds;
    public static AppOnAdActivity adsActivity;

    private Handler adsHandler;
    private Dialog adsDialog;
    private static long lastInterstitialRequest = 0;

    public static AppOnAdActivity getAdsActivity() {
        return adsActivity;
    }

    public Handler getAdsHandler() {
        return adsHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GlobalStorage.getInstance().init(this, false);
        adsActivity = this;
        adsHandler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);

        if (apponAds == null) {
            apponAds = new AppOnAds();
            apponAds.setup(this);
        }

        RewardedVideoAd.getInstance().init(this);
        if (this instanceof RewardedVideoAdListener) {
            RewardedVideoAd.getInstance().setListener((RewardedVideoAdListener) this);
        }

        // The stored "ALARMON" (from the last configuration) wins over the default.
        Object alarmOn = GlobalStorage.getInstance().getValue("ALARMON");
        if (alarmOn != null ? "true".equals(alarmOn) : AdsConstants.DEFAULT_ALERT_ON) {
            RemindersAlerts.resetAlarm(true, this, "1st");
        }

        if (this instanceof RewardCallBack) {
            new RewardEngine().checkReward((RewardCallBack) this, this, true);
        }
    }

    /**
     * The game canvas, which handles the rate-us dialog's way back, exists only once the game
     * activity's onCreate has run.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        RateUsAndExit.init(PrinceTheWarriorCanvas.getInstance(), R.drawable.icon,
                "Would you like to rate us?", "Rate Us", "Do you want to exit?", "Exit", "Yes", "No",
                "Maybe later");
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsActivity = this;
        apponAds.attachActivity(this);
        apponAds.excecuteDismissEntry();
        RewardedVideoAd.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        apponAds.dettachActivity();
        RewardedVideoAd.getInstance().pause();
    }

    public boolean isPackageExists(String targetPackage) {
        try {
            getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the wait dialog for the AppOnAds.STATUS_* id; STATUS_NO_DIALOG closes it. Runs on the
     * UI thread; shows nothing in the premium version.
     */
    public void showAdsDialogue(final int id) {
        if (GameActivity.premiumVesion) {
            return;
        }
        adsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (id == AppOnAds.STATUS_NO_DIALOG) {
                    closeAdsDialogue();
                    return;
                }
                if (GameActivity.premiumVesion || isFinishing()) {
                    return;
                }
                if (adsDialog == null) {
                    adsDialog = apponAds.new PleaseWait(AppOnAdActivity.this);
                    adsDialog.setTitle("Please wait...");
                }
                adsDialog.show();
            }
        });
    }

    public void dissmissAdsDialogue() {
        adsHandler.post(new Runnable() {
            @Override
            public void run() {
                closeAdsDialogue();
            }
        });
    }

    private void closeAdsDialogue() {
        if (adsDialog != null && adsDialog.isShowing()) {
            adsDialog.dismiss();
        }
    }

    /**
     * Asks the waterfall for an interstitial on the UI thread and shows it if one is loaded.
     * Requests closer than AdsConstants.MIDDLE_AD_TIME_DELAY to the last accepted one are
     * ignored. An empty inventory is logged and a reload started. Nothing is asked in the premium
     * version.
     */
    public void ShowAdsOnAnotherThread() {
        if (GameActivity.premiumVesion) {
            return;
        }
        adsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (GameActivity.premiumVesion || apponAds == null || apponAds.adsAI == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                if (now - lastInterstitialRequest < AdsConstants.MIDDLE_AD_TIME_DELAY) {
                    return;
                }
                lastInterstitialRequest = now;
                if (apponAds.adsAI.isAdAvailable()) {
                    AppOnAds.soFarAdsShown++;
                    apponAds.adShownForAnalytics(apponAds.adsAI.showAd());
                } else {
                    apponAds.inventryLeftEmptry("" + apponAds.adsAI.getLoadingAd());
                    apponAds.reloadMopubAd("inventory empty");
                }
            }
        });
    }
}
