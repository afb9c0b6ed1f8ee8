package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import host.GameHost;

/**
 * The reminder set at start fires a day later and posts a notification: with the day's reward
 * text when the time stand-in answers (a day on, the second reward day), with one of the plain
 * texts when it does not. The game's clock, the alarms and the time stand-in's clock are all the
 * host's (the packages run instrumented).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", instrumentedPackages = { "com.garlevel", "com.game", "standin",
		"org.apache.commons.net" })
public class RemindersAlertsTest {

	private static final long DAY = 24 * 60 * 60 * 1000;

	@Test
	public void reminderNotifiesWithRewardOrPlainText() throws Exception {
		GameHost.clockAnHourOn();
		ShadowAlarmManager.setAutoSchedule(true);
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			// The daily reward at start stored its first day and the time stand-in's time.
			assertTrue(host.await(() -> GlobalStorage.getInstance().getValue("REWARD_TIME_SERVER") != null, 10000));
			NotificationManager notices = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
			assertEquals(0, shadowOf(notices).size());

			host.idle(DAY + 11 * 60 * 1000);
			assertTrue(host.await(() -> shadowOf(notices).size() > 0, 10000));
			assertEquals(AdsConstants.REWARD_BASED_ALERTS_TEXT[1], text(shadowOf(notices).getNotification(0)));

			// The next one, three days on, with the time stand-in gone (its client waits 10 s).
			host.server.stop();
			host.idle(3 * DAY);
			assertTrue(host.await(() -> !AdsConstants.REWARD_BASED_ALERTS_TEXT[1].equals(text(shadowOf(notices).getNotification(0))),
					15000));
			assertTrue(Arrays.asList(AdsConstants.NON_REWARD_BASED_ALERTS_TEXT).contains(text(shadowOf(notices).getNotification(0))));
			assertEquals(1, shadowOf(notices).size());
		} finally {
			host.stopStandIns();
		}
	}

	private static String text(Notification notice) {
		return notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}
}
