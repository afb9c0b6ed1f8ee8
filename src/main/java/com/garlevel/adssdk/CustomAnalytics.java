/*
 * Turns game and purchase events into named analytics events through static calls to Analytics,
 * each pairing a fixed key array with a value array in the same order. Most gameplay events send
 * the user id and launch count from FlurryAnalyticsData, plus a 1-based level computed from
 * Constant.CURRENT_LEVEL_ID. The class is abstract and has only static methods, so it is used
 * without creating instances.
 */
package com.garlevel.adssdk;

import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.FlurryAnalyticsData;

public abstract class CustomAnalytics {




    

    /**
     * The language is part of the event name, so each language is logged as a separate event
     * rather than as a parameter.
     */
    public static void languageSelected(String lang) {

        Analytics.logEvent("language selected: "+ lang);

    }

    public static void giftBox() {
        Analytics.logEvent("Gift Box");
    }

    public static void facebook() {
        Analytics.logEvent("Facebook");
    }

    /**
     * The total is turned into text by string concatenation, so 4.99 is sent as "4.99" and 5 as
     * "5.0".
     */
    public static void itemPurchased(String packageP, String refferer, double purchase) {

        String[] keys = { "package", "Install_Refferer", "total_purchase" };
        String[] data = { packageP, refferer, "" + purchase };
        Analytics.logEventWithData("PURCHASE", keys, data);

    }

    /**
     * restaurantId is zero-based and is sent plus one, so id 0 is reported as "1"; day is sent
     * unchanged.
     */
    public static void DayOver(String refferer, int restaurantId, int day) {

        String[] keys = { "install_Refferer", "Restaurant", "Day" };
        String[] data = { refferer, "" + (restaurantId + 1), "" + day };
        Analytics.logEventWithData("DayOver", keys, data);
    }

    public static void gameStart() {
        // The resolution is sent as text such as "1280 X 720" for a width of 1280 and a height of
        // 720.
        Analytics.logEventWithData("Game started", new String[] { "user id", "game started date", "launch count", "res" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), FlurryAnalyticsData.getInstance().getgameStartingDate() , "" + FlurryAnalyticsData.getInstance().getLaunchCounter()  , Constant.WIDTH +" X "+ Constant.HEIGHT }   );
    }
    public static void won() {
        // The level is sent 1-based: a CURRENT_LEVEL_ID of 4 is reported as "5". The other level
        // events use the same conversion.
        Analytics.logEventWithData("Level Won", new String[] { "user id", "level",  "launch count"  }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
        
    }
    public static void lost() {
        Analytics.logEventWithData("Level lost", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    }
    public static void HeroReviveUsed() {
        Analytics.logEventWithData("Hero Revive used", new String[] { "user id", "level", "launch count" }, new String[] { FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    
    }

    public static void HeroReviveNotUsed() {
        Analytics.logEventWithData("Hero Revive not used", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    
    }

    public static void LevelStared() {
        Analytics.logEventWithData("Level Started", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    }

    public static void HomeScreenExit() {
        // Unlike the other events, the "level" value here is the count of unlocked challenges,
        // sent without the plus one.
        Analytics.logEventWithData("Home Screen - Exit", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    }
    public static void PowerupUsed() {
        Analytics.logEventWithData("Powerup Used", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    }
    public static void PauseMenuRestar() {
        Analytics.logEventWithData("Pause Menu - Restar", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    }
    public static void PauseMenuHome() {
        Analytics.logEventWithData("Pause Menu - Home", new String[] { "user id", "level", "launch count" }, new String[] {  FlurryAnalyticsData.getInstance().getUserID(), "" + (Constant.CURRENT_LEVEL_ID +1) ,  "" + FlurryAnalyticsData.getInstance().getLaunchCounter()   }   );
    }
    
    
    
    
}
