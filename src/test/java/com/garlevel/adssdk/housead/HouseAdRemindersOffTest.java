/*
 * Serves a folder holding just general.xml, which is a copy of the game package's own
 * configuration with the reminder flag switched to false. It then checks that the flag is stored
 * and read as off, and that no notification appears a day later.
 */
package com.garlevel.adssdk.housead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.util.GlobalStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.GameHost;

/**
 * With no configuration for the game's package, the general one applies; here it turns the
 * reminders off, and no reminder comes a day later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", instrumentedPackages = { "com.garlevel", "com.game", "standin",
		"org.apache.commons.net" })
public class HouseAdRemindersOffTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void generalSettingsTurnRemindersOff() throws Exception {
		String served = new String(Files.readAllBytes(new File("stubs/standin/housead/Version1/com.game.thewarriorprince.xml")
				.toPath()), StandardCharsets.UTF_8);
		Files.write(new File(folder.getRoot(), "general.xml").toPath(),
				served.replace("<rem>true</rem>", "<rem>false</rem>").getBytes(StandardCharsets.UTF_8));
		GameHost.clockAnHourOn();
		// Alarms fire on their own as the host's clock is moved on.
		ShadowAlarmManager.setAutoSchedule(true);
		GameHost host = new GameHost();
		host.startStandIns(folder.getRoot());
		try {
			host.toMainMenu();
			// Waits up to 10 s for the downloaded configuration to store the flag.
			assertTrue(host.await(() -> "false".equals(GlobalStorage.getInstance().getValue("ALARMON")), 10000));
			assertFalse(AppOnAds.showReminders);

			// Moves one day and 11 minutes on, past the point where a reminder set at start would
			// fire.
			host.idle(24 * 60 * 60 * 1000 + 11 * 60 * 1000);
			NotificationManager notices = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
			// Expected to time out, since no notification shows within 3 s.
			assertFalse(host.await(() -> shadowOf(notices).size() > 0, 3000));
			assertEquals(0, shadowOf(notices).size());
		} finally {
			host.stopStandIns();
		}
	}
}
