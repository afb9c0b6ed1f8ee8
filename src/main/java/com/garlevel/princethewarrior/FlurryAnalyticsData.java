/*
 * Keeps one shared record of analytics values: a random user ID, day counts since first launch,
 * the launch count, the upgrade count, the total purchase and the first-play date, all saved as
 * strings in GlobalStorage. loadRMS must run before the getters hold real data. It reads each
 * stored value or creates it, calls checkForPhysicalDay to work out elapsed days and the gap since
 * the last visit, and saves the raised launch count. updateUpgradeSequence and setTotalPurchase
 * write their changes straight back to storage.
 */
package com.garlevel.princethewarrior;

import android.util.Log;

import com.garlevel.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

/*
 * 
 * This class is used to create the User ID and to track physical days, launches, upgrades and purchases.
 *  
 */

public class FlurryAnalyticsData {

	/**
	 * This is the 62-character alphabet that randomString draws each user ID character from.
	 */
	final static String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	static Random rnd = new Random();

	/**
	 * This single instance is created lazily and returned by getInstance.
	 */
	private static FlurryAnalyticsData flurryAnalyticsData;

	/* Keys for Global storage */
	private static String _userID = "userID";
	/**
	 * These are storage keys; every value is saved as a string and parsed back on load.
	 */
	private static String _physicalDayInMill = "physicalDayInMill";
	private static String _lastSeenInMill = "lastSeenInMill";
	private static String _physicalDay = "physicalDay";
	private static String _launchCount = "launchCount";
	private static String _upgradeSequence = "upgradeSequence";
	private static String _gameLaunchingDate = "launchingDate";
	private static String _totalPurchase = "totalPurchase";

	/**
	 * This is the epoch milliseconds of the first recorded check, and day counts start from it.
	 */
	private long physicalDayInMillisec;
	/**
	 * This is the epoch milliseconds of the previous check, used to measure the gap between
	 * visits.
	 */
	private long lasTimeInMill;
	private int physicalDay;
	/**
	 * This is the number of whole days between the previous check and now, never below zero.
	 */
	private long physicalDayGap;
	private int sessionDays;
	private String userID;
	/**
	 * A day is 86,400,000 milliseconds.
	 */
	private static long dayInMillisec = 24 * 60 * 60 * 1000;

	private int launchCounter;
	private int upgradeSequence;
	private double totalPurchase = 0;
	private String gameStartingDate;

	private FlurryAnalyticsData() {
	}

	/**
	 * To get the instance of FlurryAnalyticsData .
	 */
	public static FlurryAnalyticsData getInstance() {

		if (flurryAnalyticsData == null) {
			flurryAnalyticsData = new FlurryAnalyticsData();
		}
		return flurryAnalyticsData;
	}

	/**
	 * To create random string for user id creation.
	 */
	public static String randomString(int len) {
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			sb.append(AB.charAt(rnd.nextInt(AB.length())));
		}
		return sb.toString();
	}

	/**
	 * To load the Data from the RMS.
	 */
	public void loadRMS() {
		Log.v("Event", "--------loadRMS");

		// A stored ID is reused, so one install keeps the same ID; otherwise a new 10-character ID
		// is made and saved.
		if (GlobalStorage.getInstance().getValue(_userID) != null) {

			userID = (String) GlobalStorage.getInstance().getValue(_userID);

		} else {

			/* User ID not found .. Creating new User ID */
			userID = randomString(10);
			GlobalStorage.getInstance().addValue(_userID, "" + userID);
		}

		// This call must come before the date block, because the start date is formatted from
		// physicalDayInMillisec, which is set there.
		checkForPhysicalDay();

		if (GlobalStorage.getInstance().getValue(_gameLaunchingDate) != null) {
			gameStartingDate = (String) GlobalStorage.getInstance().getValue(_gameLaunchingDate);

		} else {
			/* Launching date not found, so take it from the first physical day */
			SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy");
			// The date is formatted in the default time zone, for example as 03/07/2021.
			gameStartingDate = sf.format(new Date(physicalDayInMillisec));

		}

		GlobalStorage.getInstance().addValue(_gameLaunchingDate, getGameStartingDate());

		if (GlobalStorage.getInstance().getValue(_launchCount) != null) {
			launchCounter = Integer.parseInt((String) GlobalStorage.getInstance().getValue(_launchCount));
			launchCounter = getLaunchCounter() + 1;

		} else {
			/* New game launch counter */

			launchCounter = 1;
		}
		GlobalStorage.getInstance().addValue(_launchCount, "" + getLaunchCounter());

		if (GlobalStorage.getInstance().getValue(_upgradeSequence) != null) {

			upgradeSequence = Integer.parseInt((String) GlobalStorage.getInstance().getValue(_upgradeSequence));

		} else {
			// Nothing is saved here; the count is first written by updateUpgradeSequence.
			upgradeSequence = 0;
		}

		if (GlobalStorage.getInstance().getValue(_totalPurchase) != null) {
			totalPurchase = Double.parseDouble((String) GlobalStorage.getInstance().getValue(_totalPurchase));

		} else {
			totalPurchase = 0;
			GlobalStorage.getInstance().addValue(_totalPurchase, "" + totalPurchase);

		}

		// Session days restart at zero on each load until setSessionDays is called.
		sessionDays = 0;

	}

	/**
	 * To check wheather the physical day is new or old.
	 * 
	 */
	public void checkForPhysicalDay() {
		if (GlobalStorage.getInstance().getValue(_physicalDay) != null) {
			physicalDay = Integer.parseInt((String) GlobalStorage.getInstance().getValue(_physicalDay));

		} else {
			/* Physical Day not found. So take the first day */
			physicalDay = 1;
			physicalDayGap = 0;
			// This class saves the physical day only here, with the value 1, so the stored base
			// stays 1.
			GlobalStorage.getInstance().addValue(_physicalDay, "" + physicalDay);
		}

		if (GlobalStorage.getInstance().getValue(_physicalDayInMill) != null) {
			physicalDayInMillisec = Long.parseLong((String) GlobalStorage.getInstance().getValue(_physicalDayInMill));
			if (GlobalStorage.getInstance().getValue(_lastSeenInMill) != null) {
				lasTimeInMill = Long.parseLong((String) GlobalStorage.getInstance().getValue(_lastSeenInMill));
			} else {
				lasTimeInMill = physicalDayInMillisec;
			}

			long currentTime = System.currentTimeMillis();
			// Integer division counts whole days, so a first check 3.5 days ago gives 3.
			int currentday = (int) ((currentTime - physicalDayInMillisec) / dayInMillisec);
			int day = (int) ((currentTime - lasTimeInMill) / dayInMillisec);

			physicalDayGap = day;
			// If the clock was set back, the gap would be negative, so it is clamped.
			if (physicalDayGap < 0) {
				physicalDayGap = 0;
			}
			lasTimeInMill = currentTime;

			// With the stored base of 1, a first check 3.5 days ago gives physical day 4.
			physicalDay += currentday;

		} else {
			physicalDayInMillisec = System.currentTimeMillis();
			lasTimeInMill = physicalDayInMillisec;
		}

		GlobalStorage.getInstance().addValue(_physicalDayInMill, "" + physicalDayInMillisec);
		GlobalStorage.getInstance().addValue(_lastSeenInMill, "" + lasTimeInMill);

	}

	public String getUserID() {
		return userID;
	}

	public int getSessionDays() {
		return sessionDays;
	}

	public void setSessionDays(int day) {
		sessionDays = day;

	}

	public void updateUpgradeSequence() {
		upgradeSequence++;
		// The count is saved at once so that it survives a restart.
		GlobalStorage.getInstance().addValue(_upgradeSequence, "" + upgradeSequence);
	}

	public int getUpgradeSequence() {
		return upgradeSequence;
	}

	public String getgameStartingDate() {
		return getGameStartingDate();
	}

	public long getPhysicalDayGap() {
		return physicalDayGap;
	}

	public int getPhysicalDay() {
		return physicalDay;
	}

	public String getGameStartingDate() {
		return gameStartingDate;
	}

	public int getLaunchCounter() {
		return launchCounter;
	}

	public double getTotalPurchase() {
		return totalPurchase;
	}

	public void setTotalPurchase(double val) {
		totalPurchase = val;
		// The value is stored in Java's double-to-string form, such as "12.5", and loadRMS reads
		// it back with parseDouble.
		GlobalStorage.getInstance().addValue(_totalPurchase, "" + totalPurchase);
	}
}
