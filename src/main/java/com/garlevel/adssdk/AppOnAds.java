/*
 * Runs the interstitial ad flow for an activity and reports ad events to analytics. setup builds
 * the AdsAI and posts a waterfall load to the ads activity's handler. loadAd applies a minimum gap
 * between ads and skips premium users, then goes through showWait to setShowDialog, which shows a
 * wait dialog, arms a 12-second abort timer for APP_START and posts start. Dismiss requests made
 * while no activity is attached are queued and replayed by excecuteDismissEntry. isAbortOperation
 * and location are written by loadAd, the timer thread and handler callbacks, and gate most steps.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.housead.HouseAd;
import com.garlevel.util.GameActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOnAds {
    /**
     * Sent as the "Index" value of every analytics event; when it is 1, the reported delay is
     * forced to 0.
     */
    public static int soFarAdsShown = 0;

    public static final int VERSION_NO = 1;
    private static final String TAG = "APPONADS";

    private static final int ID_MOPUB = 0;
    private static final int ID_HOUSE_AD = 1;
    private static final int TOTAL_AD_NETWORKS = 2;
    /**
     * Set by the constructor, so it holds the most recently constructed object.
     */
    public static AppOnAds instance;
    public static boolean ON_DEVICE_DEBUG = false;
    public static boolean firstTimeSkipAd = false;
    AdsAI adsAI;
    public static boolean showReminders = true;
    public long videoAdsTimer = 0;
    public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
    public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
    public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
    public static final int STATUS_NO_DIALOG = 3;
/**
 * Static, so it is shared by all instances; it holds the last id given to setShowDialog and
 * returns to STATUS_NO_DIALOG only when setDismissDialog gets the same id.
 */
private static int dialogStatus ;
    private int level = 0;
    /**
     * Set by the 12-second timer in setShowDialog and cleared by loadAd; while it is true,
     * showWait, dismissWait and start do nothing.
     */
    private boolean isAbortOperation = false;

    /**
     * Ids of dismiss requests made while no activity was attached, kept in arrival order.
     */
    private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();

    public static final int APP_START = 0;
    public static final int APP_MIDDLE = 1;
    public static final int APP_END = 2;
    private boolean waitUntilLoaded = false;
    /**
     * Time in milliseconds of the last loadAd call that passed the gap check; it starts at 0, so
     * the first call always passes.
     */
    private long lastAdShownTime = 0;
    /**
     * Updated only by adShownForAnalytics, so every event's delay is measured from the last
     * reported shown ad.
     */
    private long lastStoredTime = -1;
    private int lastLocation = 0;
    private AppOnAdActivity context;
    private int location;
    private boolean houseAdInit = false;
    /**
     * Set at construction; each event reports the seconds elapsed since then as "overalltime".
     */
    private long overallTime;




    public AppOnAds() {
        instance = this;
        this.overallTime = System.currentTimeMillis();
    }



    /**
     * Checks the Play Store package first and falls back to the older market package. Any
     * exception, including the one thrown for an unknown package, counts as not installed.
     */
    public static boolean isGooglePlayInstalled(Context context)
    {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try
        {
            PackageInfo info = pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            app_installed = (info != null);
        }
        catch (Exception e)
        {
            app_installed = false;
        }
        if(app_installed)
            return true;
        //if play store not installed then check market is installed.
        try
        {
            PackageInfo info = pm.getPackageInfo("com.google.market", PackageManager.GET_ACTIVITIES);
            app_installed = (info != null);
        }
        catch (Exception e)
        {
            app_installed = false;
        }
        return app_installed;
    }

    public void printMessage(String action, String[] data)
    {
    }


    /**
     * The delay is whole seconds since the previous call, so 9,500 ms gives 9 by integer division;
     * exit is "true" only when the last requested location was APP_END. adsAI must already exist,
     * which means setup must have run.
     */
    public void adShownForAnalytics(String adName)
    {
        long overallTimeCheck = (System.currentTimeMillis()-overallTime)/1000;
        String exit = "false";
        if(lastLocation == APP_END)
        {
            exit = "true";
        }
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime"};
        long delay = (System.currentTimeMillis() - lastStoredTime)/1000;
        if(soFarAdsShown  ==1)
        {
            delay =0;
        }
        String[] values = { soFarAdsShown+"", adName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay, exit, ""+overallTimeCheck};
        // Only this method moves the baseline, so click and empty-inventory events report their
        // delay from the last shown ad.
        lastStoredTime = System.currentTimeMillis();
        Analytics.getInstance().logEventWithData("AdShownNew", keys, values);
        printMessage("AdShownNew", values);
    }
	
	/**
	 * Sends the same keys and values as adShownForAnalytics under a different event name, and
	 * leaves lastStoredTime unchanged.
	 */
	public void adClickedForAnalytics(String adName)
    {
        long overallTimeCheck = (System.currentTimeMillis()-overallTime)/1000;
        String exit = "false";
        if(lastLocation == APP_END)
        {
            exit = "true";
        }

        long delay = (System.currentTimeMillis() - lastStoredTime)/1000;
        if(soFarAdsShown  ==1)
        {
            delay =0;
        }
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime"};
        String[] values = { soFarAdsShown +"", adName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay, exit, ""+overallTimeCheck};
        Analytics.getInstance().logEventWithData("AdClickedNew", keys, values);
        printMessage("AdClickedNew", values);
    }
	

    /**
     * Reports that a network had no ad, using the same fields as the other two events;
     * lastStoredTime is left unchanged.
     */
    public void inventryLeftEmptry(String adName)
    {
        long overallTimeCheck = (System.currentTimeMillis()-overallTime)/1000;
        String exit = "false";
        if(lastLocation == APP_END)
        {
            exit = "true";
        }
        long delay = (System.currentTimeMillis() - lastStoredTime)/1000;
        if(soFarAdsShown  ==1)
        {
            delay =0;
        }
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime"};
        String[] values = { soFarAdsShown+"", adName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay, exit, ""+overallTimeCheck};
        Analytics.getInstance().logEventWithData("EmptryInventryNew", keys, values);
        printMessage("EmptryInventryNew", values);
    }

    public void adLoaded()
    {

    }

    /**
     * Must run before any analytics method or reloadMopubAd, because they dereference adsAI.
     */
    public void setup(Activity activity) {
        adsAI = new AdsAI(activity, this);
        videoAdsTimer = System.currentTimeMillis() ;
        reloadMopubAd("First time");
    }
    public void reloadMopubAd(final String location) {
        // Loads when no activity is attached, since connectivity can't be checked without one, or
        // when the device is online.
        if (context == null || isOnline() ) {
            try{
                // Posting runs loadWaterfallAD on the ads handler's thread. If there is no ads
                // activity or handler, the exception is swallowed and nothing loads.
                AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adsAI.loadWaterfallAD();
                        Log.v("ADS", "Load mopub ad at: " + location);
                    }
                });
            }catch (Exception e){

            }
        }
    }

    /**
     * Also starts the house ad load, which happens only once per instance because of houseAdInit.
     */
    public void attachActivity(AppOnAdActivity context) {
        this.context = context;
        setupHouseAd();
    }

    public AppOnAdActivity getContext() {
        return context;
    }

    public void dettachActivity() {
        this.context = null;

    }

    public boolean isAbortOperation() {
        return isAbortOperation;
    }

    /**
     * With a gap of, say, 30,000 ms, a call 20,000 ms after the last accepted one does nothing.
     * Otherwise, for non-premium users, it resets level, clears the abort flag and stamps the time
     * before the wait dialog appears.
     */
    public void loadAd(int location) {
        lastLocation = location;

        // waitUntilLoaded is only ever turned on for the app-start placement; other placements
        // clear it.
        if (location != APP_START) {
            waitUntilLoaded = false;
        }
        if (System.currentTimeMillis() - lastAdShownTime >= AdsConstants.MIDDLE_AD_TIME_DELAY) {
            if (!GameActivity.premiumVesion ) {
                level = 0;
                this.location = location;
                isAbortOperation = false;
                lastAdShownTime = System.currentTimeMillis();
                showWait();
            }

        }
    }

    private void start(int location) {
        lastLocation = location;
        if (!isAbortOperation) {
            // The skip applies once: the flag is cleared, so the next APP_START goes on normally.
            if (firstTimeSkipAd && location == APP_START) {
                dismissWait();
                firstTimeSkipAd = false;
                return;
            }
            // Without an attached activity or a network, the wait dialog is closed instead of
            // leaving it up with no ad coming.
            if (context == null || !isOnline()) {
                dismissWait();
                return;
            }
            switch (level) {
			 

            }

        }
    }

    public void destroy() {

    }

    private void showToast(String txt) {
    }

    /**
     * Calls start again with the stored location while level is below TOTAL_AD_NETWORKS (2).
     */
    private void adsLoadFailed(String log, int id) {
        showToast("Failed::  " + level);
        if (level < TOTAL_AD_NETWORKS) {
            start(location);
        }

    }

    /**
     * Returns false when no activity is attached; a connection that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        }

        return false;
    }

    public void setShowDialog(int id) {
        dialogStatus = id;
        if (context != null) {
            // Every id other than the wait dialog is shown; the wait dialog itself is shown only
            // for APP_START.
            if ( (location == AppOnAds.APP_START && id == STATUS_SHOWING_COMMAN_WAIT_DIALOG )|| id != STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                if (context != null) {
                    AppOnAdActivity.adsActivity.showAdsDialogue(id);
                }
            }
            if(id == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                if( location == AppOnAds.APP_START){
                    // The 12000 ms timer limits how long the app-start wait can block; a new Timer
                    // and its thread are created on each call.
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        public void run() {
                            // Cancelling inside the task ends the Timer's thread after this single
                            // run.
                            timer.cancel();
                            // dismissWait must come before the flag is set, because dismissWait
                            // does nothing once isAbortOperation is true.
                            dismissWait();
                            isAbortOperation = true;
                            waitUntilLoaded = false;
                        }
                    };
                    timer.schedule(timerTask, 12000);
                }
                try {
                    AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // location is read when the runnable runs, not when it is posted, so a
                            // later loadAd changes which placement start handles.
                            start(location);
                        }
                    });
                }
                catch (Exception e){

                }
            }
        }
    }

    /**
     * With an activity attached, only the app-start wait dialog is closed on screen, matching the
     * show condition; without one, the id is queued for excecuteDismissEntry.
     */
    public void setDismissDialog(int id) {
        if(id == dialogStatus){
            dialogStatus =  STATUS_NO_DIALOG;
        }


        if (context != null) {

            if (location == AppOnAds.APP_START && id == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                AppOnAdActivity.adsActivity.dissmissAdsDialogue();
            }
        } else {
            dismissWaitList.add(id);
        }
    }

    /**
     * Replays queued ids oldest first. Call it after attachActivity, so the replayed ids reach the
     * dialog instead of being queued again.
     */
    public void excecuteDismissEntry() {
        while (dismissWaitList.size() > 0) {
            setDismissDialog(dismissWaitList.get(0));
            dismissWaitList.remove(0);
        }
    }

    public void showWait() {
        if (!isAbortOperation) {
            setShowDialog(STATUS_SHOWING_COMMAN_WAIT_DIALOG);
        }
    }

    public void dismissWait() {

        if (!isAbortOperation) {
            setDismissDialog(STATUS_SHOWING_COMMAN_WAIT_DIALOG);
        }
    }


    public class PleaseWait extends Dialog {


        public PleaseWait(Context context) {
            super(context);
        }

    }


    private void setupHouseAd() {
        try {
            if (!houseAdInit) {
                AppOnAdActivity activity = this.context;
                // The flag is set before loading, so a load that throws is not tried again.
                houseAdInit = true;
                new HouseAd().loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the publisher search through the market scheme and falls back to the web store page
     * when no app handles that scheme. An activity must be attached.
     */
    public void openApponGiftBox() {
        try {
            Uri uriUrl = Uri.parse("market://search?q=pub:Example+Studio");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            context.startActivity(launchBrowser);
        }catch (ActivityNotFoundException anfe){
            Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            context.startActivity(launchBrowser);
        }
    }

}
