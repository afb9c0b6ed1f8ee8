/*
 * Fetches a remote XML configuration for the ad layer, copies its settings into shared static
 * flags and GlobalStorage, then fetches one campaign's description and image. loadAd posts an
 * AdLoader task to the ads handler. The task reads the app-specific XML, or the general XML if
 * that fails or is empty, then reads the campaign's adinfo.xml, builds HouseAdEvent click regions
 * for the current orientation and resolution, and downloads the image. Callers poll isAdLoaded or
 * actualAdLoaded, call houseAdShown after each display and check isAdOver. Any exception in the
 * task leaves isAdLoadingComplete false and adType UNKNOWN_TYPE.
 */
package com.garlevel.adssdk.housead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Attribute;
import com.garlevel.adssdk.Rectangle;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.XmlUtil;
import com.garlevel.adssdk.adsai.WaterfallGenerator;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.util.GlobalStorage;
import com.game.thewarriorprince.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

public class HouseAd {

    public static final String ADS_XML_URL = "http://www.houseads.example/HouseAdsNew/general.xml";
    public static final String ADS_SPECIFIC_XML_URL = "http://www.houseads.example/HouseAdsNew/";
    public static final String ADS_PACKGE_XML_URL = "http://www.houseads.example/HouseAdsNew/";
    /**
     * One minute in milliseconds, used as both the connect and the read timeout in download.
     */
    public static final int DEFAULT_TIME_OUT = 1 * 60 * 1000;
    /**
     * Becomes the "Version1/" path segment of the app-specific XML URL.
     */
    public static final int VERSION_NUMBER = 1;
    
    /**
     * Flipped on every isAlternate call, so it holds the state after the last toggle.
     */
    public boolean alternate = false;
    
    /**
     * Cleared and refilled on each load that reaches the event parsing; getHouseAdEvents returns
     * this same list.
     */
    ArrayList<HouseAdEvent> houseAdEvents = new ArrayList<HouseAdEvent>();
    
    public static final int UNKNOWN_TYPE = -1;
    public static final int IMAGE_TYPE = 0;
    public static final int GIF_TYPE = 1;
    
    /**
     * Set only after the image download succeeds, and reset to UNKNOWN_TYPE when the load throws.
     */
    private int adType = UNKNOWN_TYPE;
    private boolean isAdOver = false;
    private boolean showOneTime = false;
    /**
     * frequency comes from node a/f; adsCounter counts houseAdShown calls and is never reset here.
     */
    private int frequency = 0;
    private int adsCounter = 0;
    private boolean isAdLoadingComplete = false;
    /**
     * Defaults to 1 until node a/stfrom overwrites it.
     */
    private int startFrom = 1;

    
    
    
    
    public ArrayList<HouseAdEvent> getHouseAdEvents() {
        return houseAdEvents;
    }

    
    public int getStartFrom() {
        return startFrom;
    }
    
    class CustomAd {

        String image;
        String packge;
    }

    /**
     * True only when loading finished and data of the current type exists; unlike isAdLoaded it
     * ignores frequency. Since && binds tighter than ||, each type is checked as one group.
     */
    public boolean actualAdLoaded() {
        return  (getAdType() == GIF_TYPE) && getGifData() != null && isAdLoadingComplete || (getAdType() == IMAGE_TYPE) && getLoadedImage() != null && isAdLoadingComplete;
    }

    /**
     * Uses the same readiness check as actualAdLoaded, then applies frequency. When showOneTime is
     * false the fallback turns any false into true, so a ready ad is always reported. When it is
     * true, the result depends on the counter: with frequency 2 it is true at counter 0 and 1 and
     * false from 2 on.
     */
    public boolean isAdLoaded() {
        boolean value = false;
        if (( (getAdType() == GIF_TYPE) && getGifData() != null) && isAdLoadingComplete) {
            value =  (frequency > adsCounter);
            if(!showOneTime && !value){
                value = true;
            }
        }else if((getAdType() == IMAGE_TYPE) && getLoadedImage() != null && isAdLoadingComplete){
            value =  (frequency > adsCounter);
            if(!showOneTime && !value){
                value = true;
            }
        }
        return value;
    }
    
    /**
     * Toggles before returning, so successive calls starting from false return true, false, true
     * and so on.
     */
    public boolean isAlternate() {
        toggleAlter();
        return alternate;
    }


    public int getFrequency() {
        return frequency;
    }


    public int getAdsCounter() {
        return adsCounter;
    }


    public boolean isAdOver() {
        return isAdOver;
    }


    public void setAdOver(boolean isAdShown) {
        this.isAdOver = isAdShown;
    }

    public void toggleAlter() {
        alternate = !alternate;
    }

    /**
     * isAdOver is set only in one-time mode, once the counter passes frequency. With frequency 2
     * this happens on the third call (counter 3), although isAdLoaded already returns false at
     * counter 2.
     */
    public void houseAdShown() {
        adsCounter++;
        if(adsCounter > frequency && showOneTime){
            isAdOver = true;
        }
    }


    public boolean isShowOneTime() {
        return showOneTime;
    }

    /**
     * Nothing happens when the context is null; otherwise the task is created and run inside the
     * handler's Runnable.
     */
    public void loadAd() {
        if(AppOnAdActivity.apponAds.getContext() != null){
            AppOnAdActivity.apponAds.getContext().getAdsHandler().post(new Runnable() {
                
                @Override
                public void run() {
                    new AdLoader().execute();
                }
            });
        }
    }

    class AdLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Compares the raw width and height of the ads activity's default display.
         */
        @SuppressWarnings("deprecation")
        public boolean isLandscape() {
            WindowManager window = (WindowManager) AppOnAdActivity.getAdsActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = window.getDefaultDisplay();

            int width = display.getWidth();
            int height = display.getHeight();
            return (width > height);
        }

        /**
         * Takes the longer side as width and the shorter as height, so the result does not depend
         * on orientation. Buckets are tried from smallest to largest, and both sides must fit. For
         * example, 720x1280 becomes 1280x720: it fails l, m and h (1280 > 1024) and matches x
         * (1280 <= 1280, 720 <= 800).
         */
        @SuppressWarnings("deprecation")
        public String getResolutionSegment() {
            WindowManager window = (WindowManager) AppOnAdActivity.getAdsActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = window.getDefaultDisplay();

            int width = Math.max(display.getWidth(), display.getHeight());
            int height = Math.min(display.getWidth(), display.getHeight());
            if (width <= 400 && height <= 240) {
                return "l";
            } else if (width <= 640 && height <= 480) {
                return "m";
            } else if (width <= 1024 && height <= 600) {
                return "h";
            } else if (width <= 1280 && height <= 800) {
                return "x";
            } else {
                return "xh";
            }
        }

        /**
         * Expects four comma-separated integers. A null string, fewer than four parts or a
         * non-numeric part throws, and the load then fails through the catch in doInBackground.
         */
        private Rectangle getRect(String str) {
            // x,y,w,h
            String[] list = str.split(",");
            Rectangle rect = new Rectangle();

            rect.setX(convertToInt(list[0]));
            rect.setY(convertToInt(list[1]));
            rect.setW(convertToInt(list[2]));
            rect.setH(convertToInt(list[3]));
            return rect;
        }

        private int convertToInt(String text) {
            return Integer.parseInt(text.trim());
        }

        @Override
        protected Void doInBackground(Void... busy) {
            try {
                // first download xml from pacakge specific.
                String url = ADS_PACKGE_XML_URL + "Version"+VERSION_NUMBER +"/" + AppOnAdActivity.getAdsActivity().getPackageName() + ".xml";
                byte data[] = null;
                // A failure here is swallowed only so that the general XML is tried; an error in
                // that fallback download reaches the outer catch.
                try {
                	data = download(url);
                } catch (Exception e) {
                	data = null;
				}
                if(data == null || data.length ==0){
                	// if file not exists then fall back to general.
                	data = download(ADS_XML_URL);
                }
                
                // The a/f, a/vd and a/stfrom values go through Integer.parseInt, so a non-numeric
                // value aborts the whole load.
                Node doc = XmlUtil.getXmlDocument(data);
                Node oneTimeNode = XmlUtil.selectSingleNode(doc, "a/h");
                // Only ever set to true here; a later load never clears it.
                if(XmlUtil.getNodeText(oneTimeNode).equalsIgnoreCase("true")){
                    showOneTime = true;
                }
                
                Node pack = XmlUtil.selectSingleNode(doc, "a/pack");
                String packge = XmlUtil.getNodeText(pack).trim();
                
                Node frequencyNode = XmlUtil.selectSingleNode(doc, "a/f");
                frequency = Integer.parseInt(XmlUtil.getNodeText(frequencyNode));

                Node vd = XmlUtil.selectSingleNode(doc, "a/vd");
                // Writes a static field that other code shares.
                RewardedVideoAd.MAX_ADS_ALLOWED = Integer.parseInt(XmlUtil.getNodeText(vd));
                
                Node rmd = XmlUtil.selectSingleNode(doc, "a/rem");
                // The reminder flag is kept both in the static field and in GlobalStorage, as the
                // string "true" or "false" under ALARMON.
                if(XmlUtil.getNodeText(rmd).equalsIgnoreCase("true")){
                    AppOnAds.showReminders = true;
                    GlobalStorage.getInstance().addValue("ALARMON", "true");
                }else {
                    AppOnAds.showReminders = false;
                    GlobalStorage.getInstance().addValue("ALARMON", "false");
                }

                // The a/vt and a/vet nodes are optional and given in seconds. "30" becomes 30000
                // ms; a bad value is ignored, so the previous timing stays.
                if(XmlUtil.isExist(doc, "a/vt"))  {
                    Node vt = XmlUtil.selectSingleNode(doc, "a/vt");
                    try {
                        long later = Long.parseLong(XmlUtil.getNodeText(vt)) * 1000;
                        AdsConstants.VIDEO_ADS_TIMING_GENERAL = (int) later;
                        Log.v("NewAds", "Video ad timing: " + AdsConstants.VIDEO_ADS_TIMING_GENERAL);
                    } catch (Exception e) {

                    }
                }

                if(XmlUtil.isExist(doc, "a/vet")) {
                    Node vet = XmlUtil.selectSingleNode(doc, "a/vet");
                    try {
                        long later = Long.parseLong(XmlUtil.getNodeText(vet)) * 1000;
                        AdsConstants.VIDEO_ADS_TIMING_ON_EXIT = (int) later;
                        Log.v("NewAds", "Video ad exit timing: " + AdsConstants.VIDEO_ADS_TIMING_ON_EXIT);
                    } catch (Exception e) {
                    }
                }

                // The sound flags are stored as strings under the keys snd1st and sndxst.
                Node snd1st = XmlUtil.selectSingleNode(doc, "a/snd1");
                if(XmlUtil.getNodeText(snd1st).equalsIgnoreCase("true")){
                    Log.v("Timer", "sound 1 set to true from server");
                    GlobalStorage.getInstance().addValue("snd1st","true");
                }else {
                    Log.v("Timer", "sound 1 set to false from server");
                    GlobalStorage.getInstance().addValue("snd1st","false");
                }

                Node sndX = XmlUtil.selectSingleNode(doc, "a/sndx");
                if(XmlUtil.getNodeText(sndX).equalsIgnoreCase("true")){
                    Log.v("Timer", "sound x set to true from server");
                    GlobalStorage.getInstance().addValue("sndxst","true");
                }else {
                    Log.v("Timer", "sound 1 set to false from server");
                    GlobalStorage.getInstance().addValue("sndxst","false");
                }



                Node showVideoNode = XmlUtil.selectSingleNode(doc, "a/svd");
                if(XmlUtil.getNodeText(showVideoNode).equalsIgnoreCase("true")){
                    RewardedVideoAd.showVideoAds = true;
                }else {
                    RewardedVideoAd.showVideoAds = false;
                }

                // Compares the built-in default with the server value. Default on with the server
                // off cancels the alarms; default off with the server on resets them with "1st".
                if(AdsConstants.DEFAULT_ALERT_ON && !AppOnAds.showReminders){
                    RemindersAlerts.cancelAlarms(AppOnAdActivity.adsActivity);
                }

                if(!AdsConstants.DEFAULT_ALERT_ON && AppOnAds.showReminders){
                    RemindersAlerts.resetAlarm(true, AppOnAdActivity.adsActivity, "1st");
                }

                Node firstad = XmlUtil.selectSingleNode(doc, "a/firstad");
                // The meaning is inverted: "true" means the first ad is not skipped.
                if(XmlUtil.getNodeText(firstad).equalsIgnoreCase("true")){
                    AppOnAds.firstTimeSkipAd = false;
                }else {
                    AppOnAds.firstTimeSkipAd = true;
                }

                Node stfrom = XmlUtil.selectSingleNode(doc, "a/stfrom");
                startFrom = Integer.parseInt(XmlUtil.getNodeText(stfrom));
                
                // Must run before doc is replaced by the campaign XML two statements below.
                WaterfallGenerator.instance.parseAndFillData(doc);
                
                // The a/pack text read above names the campaign folder for both adinfo.xml and the
                // image.
                data  = download(ADS_PACKGE_XML_URL + packge + "/adinfo.xml");
                
                doc = XmlUtil.getXmlDocument(data);
                
                
                
                // For example, landscape on an x screen gives base + packge +
                // "/image_landscape_x.jpg".
                String image = "/image_"+getResolutionSegment()+".jpg";
                if(isLandscape()){
                    image = "/image_landscape_"+getResolutionSegment()+".jpg";
                }
                
                image = ADS_PACKGE_XML_URL + packge + image;
                houseAdEvents.removeAll(houseAdEvents);
                pack = XmlUtil.selectSingleNode(doc, "b/pack");
                String appPackge = XmlUtil.getNodeText(pack).trim();
                // When isPackageExists reports the package from b/pack, isAdOver is true and the
                // image is not downloaded.
                isAdOver = AppOnAdActivity.getAdsActivity().isPackageExists(appPackge);
                
                Node[] events = XmlUtil.selectNodes(doc, "b/event");
                // A campaign without events is treated as a failed load through the outer catch.
                if (events.length == 0) {
                    throw new RuntimeException();
                }
                for (int i = 0; i < events.length; i++) {
                    Node event = events[i];
                    HouseAdEvent hsEvent = new HouseAdEvent();
                    ArrayList<Attribute> attrs = XmlUtil.getAttributes(event);
                    hsEvent.setEvent(getAttribuateValue("click", attrs).trim());
                    // The attribute name is built from orientation and segment: landscape h gives
                    // "lrecth", portrait m gives "rectm".
                    String rect = "";
                    if (isLandscape()) {
                        rect += "l";
                    }
                    rect += "rect";
                    hsEvent.setRect(getRect(getAttribuateValue(rect + getResolutionSegment(), attrs).trim()));

                    // Both values are hex, combined as ARGB. Color "FF0000" with al "80" gives
                    // 0x80FF0000, which is negative as an int.
                    int color = Integer.parseInt(getAttribuateValue("color", attrs).trim(), 16);
                    int alpha = Integer.parseInt(getAttribuateValue("al", attrs).trim(), 16);
                    color = (alpha & 0xff) << 24 | (color & 0x00FFFFFF);
                    hsEvent.setColor(color);
                    houseAdEvents.add(hsEvent);
                }
                
                // In repeat mode the task waits 10 seconds before downloading the image.
                if (!isAdOver) {
                    if(!showOneTime){
                        Thread.sleep(10000);
                    }

                    if (image.endsWith("gif")) {
                        gifData = downloadGifData(image);
                        adType = GIF_TYPE;
                    } else {
                        loadedImage = getBitmapFromURL(image);
                        adType = IMAGE_TYPE;
                    }
                }
                // Also reached when isAdOver skipped the image download; isAdLoaded then stays
                // false because no image data exists.
                isAdLoadingComplete = true;
            } catch (Exception e) {
                isAdLoadingComplete = false;
                e.printStackTrace();
                adType = UNKNOWN_TYPE;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }

        /**
         * Returns the first name match, ignoring case, or null. Every caller trims the result, so
         * a missing attribute throws and fails the load.
         */
        private String getAttribuateValue(String name, ArrayList<Attribute> attrs) {
            Iterator<Attribute> iterator = attrs.iterator();
            while (iterator.hasNext()) {
                Attribute attr = iterator.next();
                if (attr.getName().equalsIgnoreCase(name)) {
                    return attr.getValue();
                }
            }
            return null;
        }
    }

    /**
     * Written by the background task and read through the getters below.
     */
    ByteArrayInputStream gifData;
    private Bitmap loadedImage;

    
    public int getAdType() {
        return adType;
    }

    
    public Bitmap getLoadedImage() {
        return loadedImage;
    }

    
    public ByteArrayInputStream getGifData() {
        return gifData;
    }

    @SuppressWarnings("deprecation")
    protected byte[] download(String url) throws Exception {
        InputStream input = null;
        try {
            URL urlAdr = new URL(NetworkUtils.serverUrl(url));
            URLConnection conexion = urlAdr.openConnection();
            conexion.setConnectTimeout(DEFAULT_TIME_OUT);

            conexion.setReadTimeout(DEFAULT_TIME_OUT);
            conexion.connect();

            conexion.getContentLength();
            input = new BufferedInputStream(conexion.getInputStream());

            ByteArrayOutputStream content = new ByteArrayOutputStream();

            byte data[] = new byte[50 * 1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                content.write(data, 0, count);
            }
            content.flush();
            input.close();
            return content.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                input.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Wraps the fully downloaded bytes, so the stream can be read again without network access.
     */
    protected ByteArrayInputStream downloadGifData(String url) throws Exception {
        return new ByteArrayInputStream(download(url));
    }

    /**
     * BitmapFactory.decodeStream returns null for bytes it cannot decode, in which case both
     * loaded checks stay false.
     */
    public Bitmap getBitmapFromURL(String src) throws Exception {
        ByteArrayInputStream input = downloadGifData(src);
        Bitmap myBitmap = BitmapFactory.decodeStream(input);
        return myBitmap;
    }

    /**
     * Adds a referrer query whose value is itself URL-encoded, so a space in the app name becomes
     * %2520. For example, "My Game" with ad 5 and event 2 ends in
     * "utm_medium%3DMy%2520Game%26utm_content%3D5.2".
     */
    private String formTheUrl(String rootUrl, String appName, int eventNumber, int adNumber) {
        String adEvent = "&referrer=utm_source%3DHouseAd%26utm_medium%3D";
        adEvent += appName.replaceAll(" ", "%2520");
        adEvent += "%26utm_content%3D" + adNumber + "." + eventNumber;
        return rootUrl + adEvent;
    }
}
