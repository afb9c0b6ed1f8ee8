/*
 * Registers four fullscreen ad adapters under the keys "ad", "fb", "ch" and "video", and decides
 * which one to load by walking a queue of those names. refillWaterFall builds the queue either
 * from the sequence downloaded by WaterfallGenerator (its head entry plus that entry's registered,
 * unfiltered fallbacks) or from every registered name except "video". internalLoad pops names and
 * fetches the matching adapter, and the adapter's callbacks drive the next step: a failure records
 * the name and pops again, a success clears the loading flag. showAd and isAdAvailable then pick a
 * loaded adapter, trying the current one, then "ad", then any other.
 */
package com.garlevel.adssdk.adsai;

import android.app.Activity;
import android.util.Log;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.adssdk.apponadaptor.AppOnAdmobFullscreenAd;
import com.garlevel.adssdk.apponadaptor.AppOnChartboostFullscreenAd;
import com.garlevel.adssdk.apponadaptor.AppOnFBFullscreenAd;
import com.garlevel.adssdk.apponadaptor.AppOnFullScreenAbstractAd;
import com.garlevel.adssdk.apponadaptor.AppOnVideoFullscreenAd;

import java.util.Vector;

public class AdsAI implements ApponAdsListener {

    WaterfallGenerator waterfallGenerator;
    public static final String DEBUG_TAG = "NewAds";
    /**
     * Static, so it is shared by every instance; it is the adapter last chosen to load and the
     * first one showAd tries.
     */
    private static AppOnFullScreenAbstractAd currentADNetowrk;
    /**
     * Static; each AdsAI constructed replaces the registered entries with its own four, and
     * lookups always resolve to the earliest registered match.
     */
    public static Vector<String> waterFall = new Vector<String>();
    public static Vector<AdNetwork> allAdNetowrks = new Vector<AdNetwork>();
    private static String defaultAdNetowrkName = "ad";
    /**
     * Set by showAd; on the first copy of the downloaded sequence, a head equal to this name is
     * dropped so the same network is not loaded again straight away.
     */
    private String lastAdAlreadyShown;
    /**
     * Time the last fetch started; loadWaterfallAD treats a load older than 20000 ms as finished.
     */
    long timeHold;
    /**
     * Names that failed during the current pass; cleared whenever a new pass starts.
     */
    Vector<String> faildWaterfallADs = new Vector<String>();
    /**
     * Remaining downloaded sequence; refillWaterFall takes one head from it on each call.
     */
    Vector<String> currentSequence = new Vector<String>();
    boolean firstTimeLoad = false;
    boolean cachedVideoAdsCheck = false;
    private AppOnAds appOnAds;
    private String loadingAd = null;
    private boolean alreadyRemoved = false;
    private boolean firstTime = false;
    private boolean isAdLoading = false;

    public AdsAI(Activity activity, AppOnAds appOnads) {
        this.appOnAds = appOnads;
        allAdNetowrks.removeAllElements();
        allAdNetowrks.add(new AdNetwork("ad", new AppOnAdmobFullscreenAd(activity,
                this)));
        allAdNetowrks.add(new AdNetwork("fb", new AppOnFBFullscreenAd(activity,
                this)));
        allAdNetowrks.add(new AdNetwork("ch", new AppOnChartboostFullscreenAd(
                activity, this)));
        allAdNetowrks.add(new AdNetwork("video",
                new AppOnVideoFullscreenAd(activity, this)));

        // Gives showAd and isAdAvailable an adapter to check before any load has run.
        currentADNetowrk = findAd(defaultAdNetowrkName);
        waterfallGenerator = new WaterfallGenerator(this);
    }

    public static Vector<AdNetwork> getAllAdNetowrks() {
        return allAdNetowrks;
    }

    public WaterfallGenerator getWaterfallGenerator() {
        return waterfallGenerator;
    }

    public Vector<String> getCurrentSequence() {
        return currentSequence;
    }

    public void refillWaterFall() {
        // The else branch only adds the default names when this queue is empty, so it must be
        // cleared first.
        waterFall.removeAllElements();
        if (waterfallGenerator.isDataDownloaded()
                && currentSequence.size() == 0
                && waterfallGenerator.getDownloadedSequenceSize() > 0) {
            currentSequence.addAll(waterfallGenerator
                    .getDownloadedSequence());
            // Example: downloaded ["fb","ch"], last shown "fb", first copy: "fb" is removed and
            // "ch" becomes the head.
            if (!firstTimeLoad && currentSequence.size() > 0
                    && lastAdAlreadyShown != null
                    && lastAdAlreadyShown.equalsIgnoreCase(currentSequence
                    .get(0))) {
                alreadyRemoved = true;
                currentSequence.remove(0);
            }
            firstTimeLoad = true;
        } else {
            // Reached when no downloaded sequence is used; yields ["ad","fb","ch"] in registration
            // order.
            if (waterFall.size() == 0 && currentSequence.size() == 0) {
                for (AdNetwork element : allAdNetowrks) {
                    if (!"video".equalsIgnoreCase(element.getAdNetowrkName())) {
                        waterFall.add(element.getAdNetowrkName().trim());
                    }
                }
            }
        }
        // In both branches that reach here the queue is still empty, so the head added next is at
        // index 0 and its fallback list is read from WaterfallGenerator.
        if (currentSequence.size() != 0) {
            waterFall.add(currentSequence.get(0));
            currentSequence.remove(0);
            for (String category : waterfallGenerator.findAdInfo(
                    waterFall.get(0)).getWaterfall()) {
                if (isAdRegister(category)
                        && !(waterfallGenerator.isFallFilltered(category))) {
                    waterFall.add(category);
                }
            }
        }
    }

    private boolean isItemExist(Vector<String> list, String name) {
        boolean isExist = false;
        // Compares trimmed, case-insensitive, against the names that failed in this pass.
        for (String item : faildWaterfallADs) {
            if (item.trim().equalsIgnoreCase(name.trim())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public String getLoadingAd() {
        return loadingAd;
    }

    private void internalLoad() {
        // Skips names that already failed in this pass.
        while (waterFall.size() > 0 && isItemExist(faildWaterfallADs, waterFall.get(0))) {
            waterFall.remove(0);
        }
        if (waterFall.size() > 0) {
            isAdLoading = true;

            timeHold = System.currentTimeMillis();
            String adname = waterFall.get(0);
            loadingAd = adname;
            waterFall.remove(0);
            // An unregistered name resolves to the default "ad" adapter.
            AppOnFullScreenAbstractAd currentADLoadingNetowrk = findAd(adname);
            waterfallGenerator.setRetryInfo(currentADLoadingNetowrk);
            currentADNetowrk = currentADLoadingNetowrk;

            Log.v(DEBUG_TAG, "Going to load.. : " + adname + " Retry for: "
                    + currentADLoadingNetowrk.getRetrayCount());
            if (!currentADNetowrk.isAdLoaded()) {
                currentADNetowrk.fetchAd();
            } else {
                // Already-cached ads are not fetched again, and no callback arrives, so the flag
                // is cleared here.
                Log.v(DEBUG_TAG, "Already Loaded for : " + adname);
                isAdLoading = false;
            }

        } else {
            // Queue exhausted: start a new pass with failures forgotten and the queue rebuilt.
            faildWaterfallADs.removeAllElements();
            refillWaterFall();
            internalLoad();
        }

    }

    public boolean isSomeotherAdLoading() {
        if (waterFall == null || waterFall.isEmpty()) {
            return false;
        }
        // True only before the downloaded sequence has first been used, while an earlier load is
        // for a name other than the queue head.
        boolean anotherAdLoading = waterfallGenerator.isDataDownloaded() && !firstTimeLoad && loadingAd != null
                && !loadingAd.equals(waterFall.get(0));
        // Once loadWaterfallAD has set firstTime, this never reports another load again.
        if (!anotherAdLoading || (firstTime)) {
            return false;
        }
        return true;
    }

    public void loadWaterfallAD() {
        // a load pending for 20 seconds or more is treated as stale
        if (System.currentTimeMillis() - timeHold >= 20000 && isAdLoading) {
            isAdLoading = false;
        }
        // While a load is pending, a new pass starts only when a different ad is loading; that
        // case also sets firstTime, so it can happen at most once.
        if (isAdLoading) {
            if (!isSomeotherAdLoading()) {
                return;
            } else {
                firstTime = true;
            }
        }
        isAdLoading = false;
        faildWaterfallADs.removeAllElements();
        refillWaterFall();
        internalLoad();
    }

    public String showAd() {
        // Returned when no adapter has an ad loaded.
        String adName = "Default";
        if (currentADNetowrk != null && currentADNetowrk.isAdLoaded()) {
            // Recorded so refillWaterFall can skip this network at the head of the next downloaded
            // sequence.
            lastAdAlreadyShown = currentADNetowrk.getName();
            currentADNetowrk.displayAd();
            adName = currentADNetowrk.getName();
        } else if (findAd(defaultAdNetowrkName).isAdLoaded()) {
            lastAdAlreadyShown = defaultAdNetowrkName;
            findAd(defaultAdNetowrkName).displayAd();
            adName = defaultAdNetowrkName;
        } else {
            // Checks in registration order and returns on the first loaded adapter.
            for (AdNetwork element : allAdNetowrks) {
                if (element.getAdNetwork().isAdLoaded()) {
                    lastAdAlreadyShown = element.getAdNetowrkName();
                    element.getAdNetwork().displayAd();
                    adName = element.getAdNetwork().getName();
                    return adName;
                }
            }
        }
        return adName;
    }

    public boolean isAdAvailable() {
        if (currentADNetowrk != null && currentADNetowrk.isAdLoaded()) {
            cachedVideoAdsCheck = true;
            return true;
        } else if (findAd(defaultAdNetowrkName).isAdLoaded()) {
            cachedVideoAdsCheck = true;
            return true;
        } else {
            for (AdNetwork element : allAdNetowrks) {
                if (element.getAdNetwork().isAdLoaded()) {
                    // The first call that reaches a loaded "video" adapter in this loop returns
                    // false; because every path sets cachedVideoAdsCheck, only a first call can
                    // reach this.
                    if (!cachedVideoAdsCheck
                            && element.getAdNetwork().getName()
                            .equalsIgnoreCase("video")) {
                        cachedVideoAdsCheck = true;
                        return false;
                    }
                    element.getAdNetwork().displayAd();
                    cachedVideoAdsCheck = true;
                    return true;
                }
            }
            cachedVideoAdsCheck = true;
            return false;
        }
    }

    /**
     * Matches trimmed names, case-insensitively.
     */
    public boolean isAdRegister(String categoryName) {
        for (AdNetwork element : allAdNetowrks) {
            if (element.getAdNetowrkName().trim()
                    .equalsIgnoreCase(categoryName.trim())) {
                return true;
            }
        }
        return false;
    }

    class AdNetwork {
        String adNetowrkName;
        AppOnFullScreenAbstractAd adNetwork;

        public AdNetwork(String adNetowrkName, AppOnFullScreenAbstractAd adNetwork) {
            this.adNetowrkName = adNetowrkName;
            this.adNetwork = adNetwork;
            // Gives the adapter its key, so the names reported in its callbacks match the
            // waterfall entries.
            adNetwork.setName(adNetowrkName);
        }

        public String getAdNetowrkName() {
            return adNetowrkName;
        }

        public AppOnFullScreenAbstractAd getAdNetwork() {
            return adNetwork;
        }
    }

    public AppOnFullScreenAbstractAd findAd(String categoryName) {
        for (AdNetwork element : allAdNetowrks) {
            if (element.getAdNetowrkName().trim()
                    .equalsIgnoreCase(categoryName.trim())) {
                return element.getAdNetwork();
            }
        }

        // An unknown name retries with the default key; that call cannot recurse again, and if
        // "ad" is also missing it falls back to index 0.
        if (!defaultAdNetowrkName.trim().equalsIgnoreCase(categoryName.trim())) {
            return findAd(defaultAdNetowrkName);
        }

        return allAdNetowrks.get(0).getAdNetwork();
    }

    @Override
    public void adFailedToLoad(String name) {
        isAdLoading = false;
        Log.v(DEBUG_TAG, "Ad Failed to load..: " + name);
        // Recording the name lets internalLoad skip it until the next pass, then the next queue
        // entry is tried.
        faildWaterfallADs.add(name);
        internalLoad();
    }

    @Override
    public void adClicked(String adname) {
        AppOnAds.instance.adClickedForAnalytics(adname);
    }

    @Override
    public void adLoaded(String name) {
        Log.v(DEBUG_TAG, "Ad Got Loaded..: " + name);
        isAdLoading = false;
        // Passes the loaded network's name to WaterfallGenerator before notifying AppOnAds.
        waterfallGenerator.increaseUsedRefrenceCount(name);
        appOnAds.adLoaded();
    }

    @Override
    public void requestReload(String adType) {
        // The adType argument is not used; "default" is always passed.
        appOnAds.reloadMopubAd("default");

    }

}
