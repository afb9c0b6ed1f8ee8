package com.garlevel.adssdk.housead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.adsai.WaterfallGenerator;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.GameHost;

/**
 * The house-ad configuration the stand-in serves for the game's package (Version1/<package>.xml:
 * waterfall ch, fb, ad; 45 s between interstitials; video timings 90 s and 45 s; reminders on)
 * takes effect once downloaded at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", instrumentedPackages = { "com.garlevel", "com.game", "standin",
		"org.apache.commons.net" })
public class HouseAdSettingsTest {

	@Test
	public void servedSettingsTakeEffect() throws Exception {
		GameHost.clockAnHourOn();
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			assertTrue(host.await(() -> WaterfallGenerator.instance.isDataDownloaded()
					&& "true".equals(GlobalStorage.getInstance().getValue("ALARMON")), 10000));

			assertEquals(45000, AdsConstants.MIDDLE_AD_TIME_DELAY);
			assertEquals(90000, AdsConstants.VIDEO_ADS_TIMING_GENERAL);
			assertEquals(45000, AdsConstants.VIDEO_ADS_TIMING_ON_EXIT);
			// Interstitials: 45 s apart at least.
			host.step("back"); // exit: asked
			host.step("back");
			host.idle(40000);
			host.step("back"); // 40 s on: too soon
			host.step("back");
			host.idle(6000);
			host.step("back"); // 46 s on: asked
			assertEquals(2, GameHost.logged("Analytics", "EmptryInventryNew "));

			// The networks are tried in the served order, each falling to the one it names.
			ShadowLog.clear();
			host.idle(36000);
			List<String> tried = new ArrayList<String>();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NewAds"))
				if (item.msg.startsWith("Going to load.. : "))
					tried.add(item.msg.substring(18, item.msg.indexOf(' ', 18)));
			assertTrue(tried.toString(), Collections.indexOfSubList(tried, Arrays.asList("ch", "fb", "fb", "ad", "ad", "ch")) >= 0);

			// Reminders on: the one set at start stays.
			assertTrue(AppOnAds.showReminders);
			AlarmManager alarms = (AlarmManager) host.activity.getSystemService(Context.ALARM_SERVICE);
			List<ShadowAlarmManager.ScheduledAlarm> pending = shadowOf(alarms).getScheduledAlarms();
			assertEquals(1, pending.size());
			assertEquals(RemindersAlerts.class.getName(),
					shadowOf(pending.get(0).operation).getSavedIntent().getComponent().getClassName());
		} finally {
			host.stopStandIns();
		}
	}
}
