/*
 * Turns a downloaded XML mediation node into an ordered list of ad network names for the device's
 * country, and answers limit, retry and filter questions about that list. parseAndFillData picks
 * one med node by geo, applies its delay and retry settings, and builds AdInfo entries and
 * WaterFallFilter entries from its children. It then calls parseWaterfall, which places the
 * entries into numbered slots, either by count (mix) or by explicit positions (sequence), and
 * writes downloadedSequence. Callers read the list through getDownloadedSequence, which first
 * drops networks that have reached their max, and report each use through
 * increaseUsedRefrenceCount. The country code is read once in the constructor and is shared by
 * every geo test.
 */
package com.garlevel.adssdk.adsai;

import android.util.Log;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Attribute;
import com.garlevel.adssdk.XmlUtil;
import com.garlevel.adssdk.apponadaptor.AppOnFullScreenAbstractAd;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WaterfallGenerator {
    
    /**
     * One parsed child of the med node: how many slots the network gets (counts, mix mode) or
     * which slot numbers it claims (sequence, sequence mode), plus its geo rule, use limit, retry
     * override and fall list.
     */
    class AdInfo {
        private static final int GEOS_TYPE_EXCEPT = 1;
        
        private static final int GEOS_TYPE_ONLY = 0; 
        
        String name;
        
        /**
         * Number of consecutive slots this network takes in mix mode; a value of 0 or less gives
         * it none.
         */
        int counts;
        
        /**
         * Slot positions claimed in sequence mode, or null when the seq attribute is absent;
         * negative positions never reach the output because slots are read from 0 upward.
         */
        int[] sequence;
        
        /**
         * -1 means unlimited; any other value caps how many times the network may be used before
         * filterAdsByLimit drops it.
         */
        int maxLimit = -1;
        
        /**
         * Country codes compared case-insensitively against getLocalGeoShortcode; null means the
         * entry applies in every country.
         */
        String[] geos = null;
        
        /**
         * geosType = 0 => To use these networks only for given geos<br>
         * geosType = 1 => To use these networks but not for the given geos
         */
        private int geosType = GEOS_TYPE_ONLY;
        
        /**
         * To store the used refrences count for the individual waterfall element. <br>
         * This is required to delete the waterfall elements from the sequence which are used the given max refrences times
         */
        private int usedRefrencesCount = 0;
        
        /**
         * -1 means no r attribute was given, so setRetryInfo leaves the ad's own retry count
         * alone.
         */
        private int retryCount = -1;
        
        /**
         * Waterfall is given for the ad. This is list of ads where give ad will fall if it dont find any 
         * ad to serve default value will be "ad"
         */
        String[] waterfall;
        
        
        public AdInfo(String name, int counts, int[] sequence, int maxLimit, int geosType, String[] geos, String[] waterfall) {
            super();
            this.name = name;
            this.counts = counts;
            this.sequence = sequence;
            this.maxLimit = maxLimit;
            this.geosType = geosType;
            this.geos = geos;
            this.waterfall = waterfall;
        }
        
        
        public String toString() {
            String info = name+" count: "+counts+" max: "+maxLimit+" geoType: "+geosType+" Geo: "+getReadableInfo(geos)+" fall: "+getReadableInfo(waterfall);
            return info;
        }
        
        
        /**
         * Joins the elements with no separator, so {"a","b"} prints as ab; returns null when the
         * array is null, empty or all empty strings.
         */
        private String getReadableInfo(String[] array) {
            String info = "";
            
            if(array != null) {
                for (int i = 0; i < array.length; i++) {
                    info = info + array[i];
                }
            }
            info = info.length() == 0 ? null : info;
            return info;
        }
        

        /**
         * get retry count
         */
        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public String[] getWaterfall() {
            return waterfall;
        }
        
        public int getUsedRefrencesCount() {
            return usedRefrencesCount;
        }
        public void setUsedRefrencesCount(int usedRefrencesCount) {
            this.usedRefrencesCount = usedRefrencesCount;
        }
        public String getName() {
            return name;
        }
        public int getCounts() {
            return counts;
        }
        public int[] getSequence() {
            return sequence;
        }
        public int getMaxLimit() {
            return maxLimit;
        }
        public int getGeosType() {
            return geosType;
        }
        public String[] getGeos() {
            return geos;
        }
    }
    
    /**
     * A geo rule for one network name, read from a fallfilter child and consulted only by
     * isFallFilltered; unlike AdInfo, it does not affect the slot layout.
     */
    private class WaterFallFilter {
        
        private static final int GEOS_TYPE_EXCEPT = 1;
        
        private static final int GEOS_TYPE_ONLY = 0; 
        
        String adNetowrk;
        String[] geos = null;
        /**
         * geosType = 0 => To use these networks only for given geos<br>
         * geosType = 1 => To use these networks but not for the given geos
         */
        private int geosType = GEOS_TYPE_ONLY;
        
        
        public String getAdNetowrk() {
            return adNetowrk;
        }
        public void setAdNetowrk(String adNetowrk) {
            this.adNetowrk = adNetowrk;
        }
        public int getGeosType() {
            return geosType;
        }
        public void setGeosType(int geosType) {
            this.geosType = geosType;
        }
        public String[] getGeos() {
            return geos;
        }
        public void setGeos(String[] geos) {
            this.geos = geos;
        }
    }
    
    
    /**
     * Entries from the most recent successful parse, in document order; findAdInfo returns the
     * first entry whose name matches.
     */
    Vector<AdInfo> adInfo = new Vector<WaterfallGenerator.AdInfo>();
    
    /**
     * The generated network names in slot order; filterAdsByLimit removes names from it in place.
     */
    Vector<String> downloadedSequence = new Vector<String>();
    
    /**
     * Set by every constructor call, so it holds the most recently created generator.
     */
    public static WaterfallGenerator instance;

    AdsAI adsAI;
    
    private boolean isDataDownloaded = false;
    
    public static final int TRAFFIC_MIX = 0;
    public static final int TRAFFIC_SEQUENCE_BASED = 1;
    /**
     * Chosen from the med node's type attribute: mix (in any case) gives TRAFFIC_MIX, and every
     * other value gives TRAFFIC_SEQUENCE_BASED.
     */
    private int generationType = TRAFFIC_MIX;
    
    /**
     * Maps slot number to entry while parseWaterfall runs; it is cleared at the start of each run.
     */
    private Hashtable<Integer, AdInfo> tempHashtable = new Hashtable<Integer, WaterfallGenerator.AdInfo>();
    private Vector<WaterFallFilter> waterFallFilters = new Vector<WaterfallGenerator.WaterFallFilter>();
    
    /**
     * An empty or blank country, or any exception while reading it, gives the literal "default",
     * so geos lists can name default to match such devices.
     */
    public WaterfallGenerator(AdsAI adsAI) {
        this.adsAI = adsAI;
        instance = this;
        try {
            String info = Locale.getDefault().getCountry();
            if(info!=null && info.trim().length()!=0){
                localeInformation = info;
            }else{
                localeInformation = "default";
            }
        } catch (Exception e) {
            localeInformation = "default";
        }
    }
    
    
    /**
     * Every parse error is swallowed by the catch at the end, so a missing or non-numeric count,
     * max, seq or r value aborts the rest of the parse without reporting anything.
     */
    public void parseAndFillData(Node totalNode) {
        try {
            if (XmlUtil.isExist(totalNode, "a/med")) {
                Node[] adsDinfoNode = XmlUtil.selectNodes(totalNode, "a/med");
                Node medNode = null;
                
                // With several med nodes, the one whose geo equals the device country wins, then
                // one with geo all, then the first; for example, country IN with nodes geo=US and
                // geo=all picks the all node.
                if(adsDinfoNode.length == 1) {
                    medNode = adsDinfoNode[0];
                } else {
                    medNode = getNodeByAttributes(adsDinfoNode, getLocalGeoShortcode(), "geo");
                    
                    if(medNode ==null) {
                        medNode = getNodeByAttributes(adsDinfoNode, "all", "geo");
                    }
                    
                    if(medNode ==null) {
                        medNode = adsDinfoNode[0];
                    }
                }
                
                if (medNode != null) {
                    //check the generation type
                    String type = getAttributeValue(medNode, "type");
                    Log.v("NewAds", "Type value: "+type);
                    
                    if(type.equalsIgnoreCase("mix")) {
                        generationType = TRAFFIC_MIX;
                    } else {
                        generationType = TRAFFIC_SEQUENCE_BASED;
                    }
                    
                    //check for delay attribute
                    if(isAttributePresent(medNode, "delay")) {
                        String delay = getAttributeValue(medNode, "delay");
                        // The delay is given in seconds and stored in milliseconds: delay="5" sets
                        // 5000. This and the retry counts below are applied before the children
                        // are parsed, so they stay in effect even if a later child fails.
                        int val = (Integer.parseInt(delay)) * 1000;
                        AdsConstants.MIDDLE_AD_TIME_DELAY = val;
                    }
                    
                    //setup retry counts, if present in the xml node
                    Vector<AdsAI.AdNetwork> vector = AdsAI.getAllAdNetowrks();
                    for (int i = 0; i < vector.size(); i++) {
                        // The attribute name is the network name followed by _r; attribute names
                        // are matched case-insensitively.
                        String name = vector.get(i).getAdNetwork().getName()+"_r";
                        if(isAttributePresent(medNode, name)) {
                            String val = getAttributeValue(medNode, name);
                            int counts = Integer.parseInt(val);
                            vector.get(i).getAdNetwork().setRetryCount(counts);
                        }
                    }
                    
                  NodeList iteam = medNode.getChildNodes();
                  int size = iteam.getLength();
                  Node node;
                  String nodeName;
                  AdInfo adInfo;
                  int count;
                  int maxLimit = -1;
                  int seq[] = null;
                  // These locals are reassigned for every child, so no value carries over from one
                  // child to the next.
                  int geosType = -1;
                  String[] geos = null;
                  String sequence;
                  Vector<AdInfo> tempAdInfo = new Vector<WaterfallGenerator.AdInfo>();
                  Vector<WaterFallFilter> tempFilters = new Vector<WaterfallGenerator.WaterFallFilter>();
                  String waterFall[] = {"ad"};
                  int retryCount = -1;
                  
                  for (int i = 0; i < size; i++) {
                      node = iteam.item(i);
                      nodeName = node.getNodeName();
                      // Whitespace between elements arrives as #text nodes and is skipped; any
                      // other child is treated as an ad entry named by its tag, except fallfilter.
                      if (!("#text".equalsIgnoreCase(nodeName))) {
                        
                          if("fallfilter".equalsIgnoreCase(nodeName)) {
                              //read the fall file data from here
                              String name = getAttributeValue(node, "name");
                              String gfilter = getAttributeValue(node, "gfilter");
                              if ("except".equalsIgnoreCase(gfilter)) {
                                  // WaterFallFilter's constants have the same values as AdInfo's,
                                  // and isFallFilltered compares them against AdInfo's.
                                  geosType = WaterFallFilter.GEOS_TYPE_EXCEPT;
                              } else {
                                  geosType = WaterFallFilter.GEOS_TYPE_ONLY;
                              }
                              
                              geos = new String[]{"default"};
                              if(isAttributePresent(node, "geos")) {
                                  geos = getAttributeValue(node, "geos").trim().split(",");
                              } else {
                                  geos = null;
                              }
                              
                              WaterFallFilter filter = new WaterFallFilter();
                              filter.setAdNetowrk(name);
                              filter.setGeosType(geosType);
                              filter.setGeos(geos);
                              // Filters are collected here and replace the earlier ones once
                              // every child is parsed.
                              tempFilters.add(filter);
                          } else {
                              //read all the ad data from here
                              String tempData = getAttributeValue(node, "count");
                              // count is required for every entry, even in sequence mode; when it
                              // is absent, parseInt receives null and throws, which ends the
                              // parse.
                              count = Integer.parseInt(tempData);
                              
                              if (isAttributePresent(node, "max")) {
                                  tempData = getAttributeValue(node, "max");
                                  maxLimit = Integer.parseInt(tempData);
                              } else {
                                  maxLimit = -1;
                              }
                              
                              if (isAttributePresent(node, "seq")) {
                                  sequence = getAttributeValue(node, "seq");
                                  String[] text = sequence.split(",");
                                  
                                  seq = new int[text.length];
                                  
                                  for (int j = 0; j < text.length; j++) {
                                      seq[j] = Integer.parseInt(text[j]);
                                  }
                              } else {
                                  seq = null;
                              }
                              
                              if (isAttributePresent(node, "gfilter")) {
                                  String gfilter = getAttributeValue(node, "gfilter");
                                  if (gfilter.equalsIgnoreCase("except")) {
                                      geosType = AdInfo.GEOS_TYPE_EXCEPT;
                                  } else {
                                      geosType = AdInfo.GEOS_TYPE_ONLY;
                                  }
                              } else {
                                  // When geos is given without gfilter, geosType stays -1, which
                                  // matches neither the only nor the except test in
                                  // parseWaterfall, so the entry gets no slots.
                                  geosType = -1;
                              }
                              
                              geos = new String[]{"default"};
                              if(isAttributePresent(node, "geos")) {
                                  geos = getAttributeValue(node, "geos").trim().split(",");
                              } else {
                                  geos = null;
                              }
                              
                              // Without a fall attribute, the waterfall is the single element
                              // "ad".
                              waterFall = new String[]{"ad"};
                              if (isAttributePresent(node, "fall")) {
                                  sequence = getAttributeValue(node, "fall");
                                  waterFall = sequence.split(",");
                              }
                              
                              retryCount = -1;
                              if (isAttributePresent(node, "r")) {
                                  retryCount = Integer.parseInt(getAttributeValue(node, "r"));
                              }
                              
                              adInfo = new AdInfo(nodeName, count, seq, maxLimit, geosType, geos, waterFall);
                              if(retryCount!=-1){
                                  adInfo.setRetryCount(retryCount);
                              }
                              tempAdInfo.add(adInfo);
                          }
                      }
                  }
                  // adInfo and filters are replaced only after every child parsed, so a failure
                  // above leaves the previous lists in place.
                  waterFallFilters.removeAllElements();
                  waterFallFilters.addAll(tempFilters);
                  this.adInfo.removeAllElements();
                  for (int i = 0; i < tempAdInfo.size(); i++) {
                      this.adInfo.add(tempAdInfo.get(i));
                      Log.v("NewAds", "downloading and parsing done: "+tempAdInfo.get(i).toString());
                  }
                  // Rebuilds downloadedSequence from the new entries using the generation type set
                  // above.
                  parseWaterfall();
                  /**
                   * To clear the current sequence from the network, whenever new data comes 
                   */
                  adsAI.getCurrentSequence().removeAllElements();
                  Log.v("NewAds", "downloading and parsing done");
                  AppOnAds.instance.reloadMopubAd("at first time after downloadin info");
                } 
            }
        } catch ( Exception e) {
            // malformed data is ignored
        }
    }
    
    
    /**
     * Returns the value of the first attribute whose name matches case-insensitively, or null when
     * none does.
     */
    public String getAttributeValue(Node node, String name) {
        ArrayList<Attribute> attributes = XmlUtil.getAttributes(node);
        for (int j = 0; j < attributes.size(); j++) {
            if (attributes.get(j).getName().equalsIgnoreCase(name)) {
                return attributes.get(j).getValue();
            }
        }
        return null;
    }
    
    public boolean isAttributePresent(Node node, String name) {
        ArrayList<Attribute> attributes = XmlUtil.getAttributes(node);
        for (int j = 0; j < attributes.size(); j++) {
            if (attributes.get(j).getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * attrb is the value to look for and name is the attribute name; returns the first node whose
     * attribute matches, comparing both case-insensitively, or null.
     */
    public Node getNodeByAttributes(Node[] nodes, String attrb,
            String name) {
        for (int i = 0; i < nodes.length; i++) {
            ArrayList<Attribute> attributes = XmlUtil.getAttributes(nodes[i]);
            for (int j = 0; j < attributes.size(); j++) {
                if (attributes.get(j).getName().equalsIgnoreCase(name)) {
                    if (attributes.get(j).getValue()
                            .equalsIgnoreCase(attrb)) {
                        return nodes[i];
                    }
                }
            }
        }
        return null;
    }
    
    
    public boolean isDataDownloaded() {
        return isDataDownloaded;
    }
    
    /**
     * Find the AD info for the given name<br>
     * Return AdInfo if found or returns null
     * @param name name ad name to be find
     */
    public AdInfo findAdInfo(String name) {
        for (int i = 0; i < adInfo.size(); i++) {
            // Both sides are trimmed and compared case-insensitively, so " Admob" and "admob"
            // match.
            if(adInfo.get(i).getName().trim().equalsIgnoreCase(name.trim())) {
                return adInfo.get(i);
            }
        }
        return null;
    }
    
    
    /**
     * Returns size of your generated sequence
     */
    public int getDownloadedSequenceSize() {
        return downloadedSequence.size();
    }
    
    /**
     * Return downaled sequence, if used networks, have used its given number of refrences
     * then they will be removed from the given downloaded sequence
     */
    public Vector<String> getDownloadedSequence() {
        // Returns the live vector rather than a copy, after the networks that are used up have
        // been removed from it.
        filterAdsByLimit();
        return downloadedSequence;
    }
    /**
     * To set the retry info from the data been downloaded
     * @param ad
     */
    public void setRetryInfo(AppOnFullScreenAbstractAd ad) {
        AdInfo info;
        info = findAdInfo(ad.getName());
        if(info!=null && info.getRetryCount()!=-1){
            ad.setRetryCount(info.getRetryCount());
        }
    }
    
    /**
     * Removes ad networks which reached their max limit from the downloaded sequence
     */
    public void filterAdsByLimit() {
        // i-- after a removal re-checks the element that shifted into place; for [a, b, a] with a
        // at used 1 and max 1, both a entries go and [b] remains.
        for (int i = 0; i < downloadedSequence.size(); i++) {
            String type = downloadedSequence.get(i);
            AdInfo info = findAdInfo(type);
            //check the max limit against given adnetwork, if it was used given number of times
            //then dont return that ad network
            if(info!=null) {
                if( info.getMaxLimit()!=-1) {
                    int current = info.getUsedRefrencesCount();
                    int maxLimit = info.getMaxLimit();
                    if(current>=maxLimit) {
                        downloadedSequence.remove(i);
                        i--;
                    }
                }
            }
        }
    }
    
    /**
     * Uses are counted only for networks with a max, and unknown names are ignored, so unlimited
     * networks always keep a used count of 0.
     */
    public void increaseUsedRefrenceCount(String name) {
        AdInfo info = findAdInfo(name);
        if(info!=null) {
            if( info.getMaxLimit()!=-1) {
                info.setUsedRefrencesCount(info.getUsedRefrencesCount()+1);
            }
        } 
    }
    
    /**
     * Builds downloadedSequence from adInfo. In mix mode each network fills counts consecutive
     * slots in list order: a count 2 then b count 1 gives a, a, b. In sequence mode each listed
     * position goes to the first network claiming it: a seq 0,2 and b seq 1,2 gives a, b, a.
     * Networks failing the geo test get no slots. downloadedSequence and tempHashtable are emptied
     * first.
     */
    public void parseWaterfall() {
        // In mix mode size ends one past the last filled slot, and in sequence mode it ends on the
        // highest claimed slot; the loop below runs up to size inclusive and skips empty slots, so
        // gaps cost nothing, and a with seq 0,4 gives a, a.
        int size = 0;
        tempHashtable.clear();
        downloadedSequence.removeAllElements();
        if(generationType == TRAFFIC_MIX) {
            int counterSeq = 0;
            for (AdInfo type : adInfo) {
                if(type.getCounts()>0) {
                    
                    // Geo test: no geos passes; with only, the device country must be listed; with
                    // except, it must not be. Country IN with geos US,IN passes under only and
                    // fails under except.
                    if(type.getGeos() == null || 
                    (type.getGeos() != null && 
                    ((type.getGeosType() == AdInfo.GEOS_TYPE_ONLY && isItemInArray(type.getGeos(), getLocalGeoShortcode())) ||
                    (type.getGeosType() == AdInfo.GEOS_TYPE_EXCEPT && !isItemInArray(type.getGeos(), getLocalGeoShortcode()))) )){
                    
                        for (int i = 0; i < type.getCounts(); i++) {
                            tempHashtable.put(counterSeq++, type);
                        }
                        size = counterSeq;
                    }
                }
            }
        } else {
            for (AdInfo type : adInfo) {
                if(type.getSequence()!=null && type.getSequence().length>0) {
                    if(type.getGeos() == null || 
                    (type.getGeos() != null && ((type.getGeosType() == AdInfo.GEOS_TYPE_ONLY && isItemInArray(type.getGeos(), getLocalGeoShortcode()))
                    ||
                    (type.getGeosType() == AdInfo.GEOS_TYPE_EXCEPT && !isItemInArray(type.getGeos(), getLocalGeoShortcode()))))){
                        
                        for (int i = 0; i < type.getSequence().length; i++) {
                            if(tempHashtable.get(type.getSequence()[i])==null) {
                                tempHashtable.put(type.getSequence()[i], type);
                                size = Math.max(size, type.getSequence()[i]);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i <= size; i++) {
            if(tempHashtable.get(i)!=null) {
                // A network must be registered and have either no max or be used below its max.
                // With max 0 a slot is never taken.
                if(adsAI.isAdRegister(tempHashtable.get(i).getName()) && (tempHashtable.get(i).getMaxLimit()==-1 ||
                        tempHashtable.get(i).getUsedRefrencesCount()<tempHashtable.get(i).getMaxLimit())){
                    downloadedSequence.add(tempHashtable.get(i).getName());
                    tempHashtable.get(i).setUsedRefrencesCount(tempHashtable.get(i).getUsedRefrencesCount()+1);
                }
                
                // The count is reset after every slot, so each slotted network leaves
                // parseWaterfall with a used count of 0 and starts counting afresh through
                // increaseUsedRefrenceCount.
                tempHashtable.get(i).setUsedRefrencesCount(0);
            }
        }
        for (int i = 0; i < downloadedSequence.size(); i++) {
            Log.v("NewAds", "the final sequence is: "+downloadedSequence.get(i));
        }
        // Set after any run, even one that produced an empty list.
        isDataDownloaded = true;
    }
    
    
    private boolean isItemInArray(String[] items, String item) {
        // Each item and the search value are trimmed and compared case-insensitively.
        for (int i = 0; i < items.length; i++) {
            if(items[i].trim().equalsIgnoreCase(item.trim())) {
                return true;
            }
        }
        
        return false;
    }
    
    private String localeInformation;
    
    public String getLocalGeoShortcode() {
        return localeInformation;
    }
    
    /**
     * Returns true if given network is filterd for current geo
     * @param str
     */
    public boolean isFallFilltered(String str) {
        // Every filter with this network name is checked, and any one that matches is enough;
        // filters with no geos never filter.
        for (int i = 0; i < waterFallFilters.size(); i++) {
            if(waterFallFilters.get(i).getAdNetowrk().trim().equalsIgnoreCase(str.trim())) {
                WaterFallFilter filter = waterFallFilters.get(i);
                // A network is filtered when its only list omits the device country, or when its
                // except list includes it; for country US, name a with only IN returns true.
                if(filter.getGeos() != null 
                        &&  ((filter.getGeosType()==AdInfo.GEOS_TYPE_ONLY && !isItemInArray(filter.getGeos(), getLocalGeoShortcode()))||
                        (filter.getGeosType()==AdInfo.GEOS_TYPE_EXCEPT && isItemInArray(filter.getGeos(), getLocalGeoShortcode())))) {
                    return true;
                }
            }
        }
        return false;
    }
}
