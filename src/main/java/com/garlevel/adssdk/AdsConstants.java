package com.garlevel.adssdk;

/**
 * Ad and reminder settings. The house-ad configuration overwrites the timings at run time.
 */
public class AdsConstants {

    /**
     * Least time in ms between two interstitial requests (the configuration's med delay, given in
     * seconds there).
     */
    public static int MIDDLE_AD_TIME_DELAY = 30 * 1000;

    /**
     * Least time in ms since the last video ad before another video may show as an interstitial
     * (the configuration's vt).
     */
    public static int VIDEO_ADS_TIMING_GENERAL = 60 * 1000;

    /**
     * The configuration's vet, in ms: meant for video ads on exit; nothing reads it.
     */
    public static int VIDEO_ADS_TIMING_ON_EXIT = 30 * 1000;

    /**
     * Whether the reminder alarm is set at launch before the configuration says otherwise.
     */
    public static boolean DEFAULT_ALERT_ON = true;

    public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
    public static boolean PLAY_SOUND_ON_XST_ALERT = false;

    /**
     * Reminder texts when no daily reward is due; one is picked at random.
     */
    public static String[] NON_REWARD_BASED_ALERTS_TEXT = {
            "The princess is still waiting. Come back and fight, Prince!",
            "The enemies are gathering. Your sword is needed!",
            "New challenges await the warrior prince. Play now!"
    };

    /**
     * Reminder texts when a daily reward is due, by reward day 1 to 6.
     */
    public static String[] REWARD_BASED_ALERTS_TEXT = {
            "Your day 1 reward is waiting. Come and collect it!",
            "Day 2 reward unlocked! Come back and collect it.",
            "Day 3 reward unlocked! Come back and collect it.",
            "Day 4 reward unlocked! Come back and collect it.",
            "Day 5 reward unlocked! Come back and collect it.",
            "Your biggest daily reward is waiting. Come and collect it!"
    };
}
