/*
 * Schedules and shows a chain of reminder notifications. resetAlarm arms one wake-up alarm that
 * broadcasts back to this receiver with a round tag in its extras. onReceive asks RewardEngine
 * whether a reward day applies, and both callbacks lead to showAlert. showAlert reloads settings,
 * picks a message, posts the notification and then calls resetAlarm to arm the next round, so the
 * chain goes on only while reminders are enabled.
 */
package com.garlevel.adssdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GlobalStorage;
import com.game.thewarriorprince.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

public class RemindersAlerts extends BroadcastReceiver {

	/**
	 * Used both as the PendingIntent request code and as the notification id, so at most one
	 * reminder alarm is pending and each new notification replaces the one shown.
	 */
	private static final int MY_NOTIFICATION_ID = 0;
	public static Random random = new Random();

	private static long timeHold;

	/**
	 * Default text; showAlert overwrites this static for each reminder it shows, so the last
	 * chosen message persists across calls in the same process.
	 */
	private static String MESSAGE = "Enemies are approaching! Your bunker needs you.";

	/**
	 * Intent extra key carrying the round tag "1st", "2nd" or "3rd", which decides the next delay
	 * and which sound flag applies.
	 */
	private static final String EXTRA_DATA_ID = "reminderdata";

	/**
	 * Returns a value in min..max inclusive by reducing a fresh random int modulo the range size;
	 * for min 0 and max 4, a draw of 17 gives 0 + 17 % 5 = 2. The generator is reseeded from the
	 * clock on every call.
	 */
	public static int getRandomNumber(int min, int max) {
		random.setSeed(System.currentTimeMillis());
		int randomNum = Math.abs(random.nextInt());
		int value = min + (Math.abs((randomNum) % (max - min + 1)));
		if (value > max)
			value = max;
		return (value);

	}

	/**
	 * Builds the same component intent and request code as resetAlarm; PendingIntent matching
	 * ignores extras, so this cancels whichever round is pending.
	 */
	public static void cancelAlarms(Context conext) {
		try {
			AlarmManager am = (AlarmManager) conext.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(conext, RemindersAlerts.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(conext, MY_NOTIFICATION_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(pendingIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The 1st reminder fires a day after launch, the 2nd three days later, then the 3rd repeats every five days.
	public static void resetAlarm(boolean calledFromLaunch, Context conext, String data) {
		try {
			Log.v("Timer", "alert set: ");
			if (calledFromLaunch) {
				timeHold = System.currentTimeMillis();
			} else {
				Log.v("Timer", "Alarm: " + (System.currentTimeMillis() - timeHold) + " data: "+data);
				timeHold = System.currentTimeMillis();
				
			}

			AlarmManager am = (AlarmManager) conext.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(conext, RemindersAlerts.class);
			// A launch call, or a fired reminder with no round tag, restarts the chain at "1st" in
			// the else branch.
			if (!calledFromLaunch && data != null) { 
				
				// Any tag other than "2nd" or "3rd" leaves round at 0, which schedules "2nd";
				// "2nd" and "3rd" both map to 1 and schedule "3rd".
				int round = 0;
				if (data != null) {
					if (data.equals("1st")) {
						round = 0;
					} else if (data.equals("2nd")) {
						round = 1;
					} else if (data.equals("3rd")) {
						round = 1;
					}
				}
				if (round == 0) {
					intent.putExtra(EXTRA_DATA_ID, "2nd");
					// FLAG_UPDATE_CURRENT replaces the extras on a matching PendingIntent, and
					// set() with that PendingIntent replaces any earlier alarm; 1000*60*60*24*3 is
					// 259,200,000 ms, which still fits in an int.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(conext, MY_NOTIFICATION_ID, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 3),
							pendingIntent);
				} else if (round == 1) {
					intent.putExtra(EXTRA_DATA_ID, "3rd");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(conext, MY_NOTIFICATION_ID, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 5),
							pendingIntent);
				}
			} else {
				intent.putExtra(EXTRA_DATA_ID, "1st");
				PendingIntent pendingIntent = PendingIntent.getBroadcast(conext, MY_NOTIFICATION_ID, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				// 86,400,000 ms plus 600,000 ms, that is one day and ten minutes from now.
				am.set(AlarmManager.RTC_WAKEUP, ((1000 * 60 * 60 * 24) + (1000 * 60 * 10) + System.currentTimeMillis()),
						pendingIntent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the stored "snd1st", "sndxst" and "ALARMON" strings into static flags; only "true" or
	 * "false", in any case, changes a flag, so a missing or other value keeps the current setting.
	 */
	public void reteriveSoundSettings() {

		try {

			String data = (String) GlobalStorage.getInstance().getValue("snd1st");
			if (data != null && data.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = true;
			} else if (data != null && data.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = false;
			}

			String data1 = (String) GlobalStorage.getInstance().getValue("sndxst");
			if (data1 != null && data1.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = true;
			} else if (data1 != null && data1.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = false;
			}

			data1 = (String) GlobalStorage.getInstance().getValue("ALARMON");
			if (data1 != null && data1.equalsIgnoreCase("true")) {
				AppOnAds.showReminders = true;
			} else if (data1 != null && data1.equalsIgnoreCase("false")) {
				AppOnAds.showReminders = false;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * rewardDay -1 means no reward applies and picks a random general message; otherwise days
	 * above 6 are capped at 6 and day N uses reward text N-1, so day 3 reads index 2 and day 9
	 * reads index 5.
	 */
	public void showAlert(Context context, Intent intent, int rewardDay) {
		try {
			reteriveSoundSettings();

			// When reminders are off nothing is posted and resetAlarm is not called, so no further
			// alarm is armed from here.
			if (AppOnAds.showReminders) {
				Log.v("Timer", "show alert: " + rewardDay);

				if (rewardDay == -1) {
					if (GlobalStorage.getInstance().getValue("KS_USER_CURRENT_INDEX") != null) {
						int index = (Integer) GlobalStorage.getInstance().getValue("KS_USER_CURRENT_INDEX");
					}

				} else {

					if (rewardDay > 6) {
						rewardDay = 6;
					}

					int index = rewardDay - 1;
					MESSAGE = AdsConstants.REWARD_BASED_ALERTS_TEXT[index];
				}

				if (rewardDay == -1)
				MESSAGE = AdsConstants.NON_REWARD_BASED_ALERTS_TEXT[getRandomNumber(0,
						AdsConstants.NON_REWARD_BASED_ALERTS_TEXT.length - 1)];

				String data = null;
				if (intent.getExtras() != null) {
					data = intent.getExtras().getString(EXTRA_DATA_ID);
				}

				NotificationManager nm = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);

				PackageManager pm = context.getPackageManager();
				Intent i = pm.getLaunchIntentForPackage(context.getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i,
						PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setContentText(MESSAGE).setSmallIcon(R.drawable.ic_notify_status);
				Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
				builder.setLargeIcon(bm);
				builder.setStyle(new NotificationCompat.BigTextStyle().bigText(MESSAGE));

				builder.setContentTitle(context.getResources().getText(R.string.app_name)).setAutoCancel(true);

				builder.setContentIntent(contentIntent);
				Notification notif = builder.build();

				Log.v("Timer", "data :" + data);
				Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_1ST_ALERT: " + AdsConstants.PLAY_SOUND_ON_1ST_ALERT);
				Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_XST_ALERT: " + AdsConstants.PLAY_SOUND_ON_XST_ALERT);
				
				// Sound is added only outside night hours; the "2nd" and "3rd" rounds follow the
				// sndxst flag, "1st" follows snd1st, and an untagged reminder needs both flags on.
				if (!isNight()) {
					if (data != null) {
						if (data.equalsIgnoreCase("3rd")) {
							if (AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
								notif.defaults |= Notification.DEFAULT_SOUND;
							}
						} else if (data.equalsIgnoreCase("2nd")) {
							if (AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
								notif.defaults |= Notification.DEFAULT_SOUND;
							}
						} else if (data.equalsIgnoreCase("1st")) {
							if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT) {
								notif.defaults |= Notification.DEFAULT_SOUND;
							}

						}

					}else{
						if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT && AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
							notif.defaults |= Notification.DEFAULT_SOUND;
						}
						
					}
				}

				nm.notify(MY_NOTIFICATION_ID, notif);

				resetAlarm(false, context, data);

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Reads the hour as 00 to 23 in the default time zone; hours 23 and 0 through 10 count as
	 * night, so from 23:00 to 10:59. A parse failure returns false.
	 */
	private boolean isNight() {
		try {
			SimpleDateFormat ft = new SimpleDateFormat("HH");
			String currDate = ft.format(new Date(System.currentTimeMillis()));
			float time = Float.parseFloat(currDate);
			if (time >= 23 || time <= 10) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		GlobalStorage.getInstance().init(context, false);
		Log.v("Timer", "consider day");

		RewardEngine engine = new RewardEngine();
		// Both callbacks end in showAlert with the same intent, so the round tag reaches the
		// notification whether or not a reward day is returned.
		engine.checkReward(new RewardCallBack() {

			public void showReward(int rewardday) {
				showAlert(context, intent, rewardday);
			}

			public void nothingRetured() {
				showAlert(context, intent, -1);
			}
		}, context, false);

	}
}
