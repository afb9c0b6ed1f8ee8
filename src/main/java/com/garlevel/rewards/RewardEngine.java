package com.garlevel.rewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;
import com.game.thewarriorprince.NetworkUtils;

import java.net.InetAddress;
import java.sql.Date;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * Decides the daily reward by comparing the NTP server time with the stored time. It runs on its
 * own thread, so callbacks arrive off the UI thread.
 */
public class RewardEngine implements Runnable {

	private static String ENTRY_FOR_STORING_DAY_COUNTER = "ENTRY_FOR_STORING_DAY_COUNTER";
	private static String ENTRY_FOR_STORING_SERVER_TIME = "REWARD_TIME_SERVER";
	private static String ENTRY_FOR_STORING_DAY_SERVER = "ENTRY_FOR_STORING_DAY_SERVER";

	public static final int MAX_REWARDS_DAYS = 6;
	public static final String TIME_SERVER = "time-a.nist.gov";

	/**
	 * -1 after checkReward means no stored counter existed.
	 */
	private int daysCounter = 1;
	private long serverStoredDate = -1;
	private int serverStoredDayOfMonth = -1;

	private long currentServerDate = -1;
	RewardCallBack callBack;

	private Context conext;

	private boolean isRewardShown = false;

	private boolean updateDatabase = false;

	public RewardEngine() {

	}

	private static Object sync = new Object();

	/**
	 * With updateDatabase false, nothing is written and the check is read-only. Stored values are
	 * Strings parsed to numbers.
	 */
	public void checkReward(RewardCallBack callBack, Context conext,
			boolean updateDatabase) {
		this.updateDatabase = updateDatabase;
		this.callBack = callBack;
		this.conext = conext;
		try {
			// read from globle storage
			daysCounter = -1;
			if (GlobalStorage.getInstance().getValue(
					ENTRY_FOR_STORING_DAY_COUNTER) != null) {
				daysCounter = Integer.parseInt((String) GlobalStorage
						.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER));
				System.out.println("globle day counter: ###############");
				System.out.println("globle day counter: " + daysCounter);

			}

			// calling run() asynchronously to save the code from being hanged..
			new Thread(this).start();
		} catch (Exception e) {
		}

	}

	// read stored dates and fetch the current time from the time server
	private void storeAndUpdateDatesFromServer() throws Exception {

		// read from globle storage
		if (GlobalStorage.getInstance()
				.getValue(ENTRY_FOR_STORING_SERVER_TIME) != null) {
			serverStoredDate = Long.parseLong((String) GlobalStorage
					.getInstance()
					.getValue(ENTRY_FOR_STORING_SERVER_TIME));

			// The day-of-month entry is read whenever the time entry exists. Both are written
			// together below.
			serverStoredDayOfMonth = Integer.parseInt((String) GlobalStorage
					.getInstance()
					.getValue(ENTRY_FOR_STORING_DAY_SERVER));

		}

		// read From remote server
		NTPUDPClient timeClient = new NTPUDPClient();
		timeClient.setDefaultTimeout(10000);

		InetAddress inetAddress = InetAddress.getByName(NetworkUtils.timeServerHost(TIME_SERVER));
		TimeInfo timeInfo;
		try {
			timeInfo = timeClient.getTime(inetAddress, NetworkUtils.timeServerPort(NTPUDPClient.DEFAULT_PORT));
		} finally {
			timeClient.close();
		}
		// Milliseconds since the epoch from the server's transmit timestamp.
		currentServerDate = timeInfo.getMessage().getTransmitTimeStamp()
				.getTime();

		int day = getDay(currentServerDate);

		if (updateDatabase) {
			GlobalStorage.getInstance().addValue(
					ENTRY_FOR_STORING_SERVER_TIME,
					"" + currentServerDate);
			GlobalStorage.getInstance().addValue(
					ENTRY_FOR_STORING_DAY_SERVER, "" + day);

		}

	}

	@Override
	public void run() {
		try {
			storeAndUpdateDatesFromServer();

		} catch (Exception e) {
			System.out.println("======================================");
			e.printStackTrace();
			if (callBack != null) {
				callBack.nothingRetured();
			}
			return;
		}

		// no stored counter yet: first launch starts at day 1
		if (daysCounter == -1) {
			if (currentServerDate != -1) {
				daysCounter = 1;

				if (updateDatabase) {

					GlobalStorage
							.getInstance()
							.addValue(
									ENTRY_FOR_STORING_DAY_COUNTER,
									""
											+ daysCounter);

				}
			}

			// only show the reward if a day counter was generated
			if (callBack != null && daysCounter != -1) {
				this.showReward();
				return;
			}
		}

		// compare the current server time with the stored one
		if (currentServerDate != -1 && serverStoredDate != -1) {
			// same day or no time advance means no new reward
			int day = getDay(currentServerDate);

			// The day of month is compared together with the elapsed time, so the same day
			// number in a later month counts as a new day. A server time that has not advanced
			// also pays nothing.
			if ((serverStoredDayOfMonth == day
					&& currentServerDate - serverStoredDate < 24L * 60 * 60 * 1000)
					|| currentServerDate <= serverStoredDate) {
				if (callBack != null) {
					callBack.nothingRetured();
				}

				return;
			}

			// Grows by one per qualifying check no matter how many days passed. Skipped days never
			// reset it.
			daysCounter++;

			if (updateDatabase) {
				GlobalStorage.getInstance().addValue(
						ENTRY_FOR_STORING_DAY_COUNTER,
						"" + daysCounter);
			}

		}

		// only show the reward if a day counter was generated
		if (callBack != null && daysCounter != -1) {
			this.showReward();
		} else if (callBack != null) {
			callBack.nothingRetured();
		}
	}

	/**
	 * Shows at most once per engine instance. The static lock serializes the callback across
	 * instances.
	 */
	private synchronized void showReward() {
		synchronized (sync) {
			if (!isRewardShown) {
				callBack.showReward(daysCounter);
				isRewardShown = true;
			}
		}
	}

	/**
	 * Uses the device's default time zone, so the day boundary follows local time.
	 */
	private int getDay(long time) {
		Date aDate = new Date(time);
		Calendar cal = Calendar.getInstance();
		cal.setTime(aDate);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return day;
	}

}
