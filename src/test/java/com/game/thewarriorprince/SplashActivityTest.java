/*
 * Tests where the splash screen leads after its delay. An unregistered player goes to the welcome
 * screen, and a registered one goes to the game with the day's session counted. A device whose
 * build tags read test-keys gets a quit dialog instead.
 */
package com.game.thewarriorprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Intent nextAfterSplash(SplashActivity splash) {
		// Advances the paused main looper by 1.5 s so the splash's delayed start runs, then takes
		// the intent it started, or null if there is none.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void unregisteredPlayerReachesWelcome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(WelcomeActivity.class.getName(), nextAfterSplash(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void registeredPlayerReachesGameWithTheDaysSessionCounted() {
		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		preferences.setREGISTERED(true);
		// Setting today as the last recorded day means the same day, so the session count goes up
		// from 2 to 3 and the value under key 3 is cleared to 0.
		preferences.putInt("lastRecordedDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		preferences.putInt("Session", 2);
		preferences.putInt("3", 450);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(PrinceTheWarriorMidlet.class.getName(), nextAfterSplash(splash).getComponent().getClassName());
		assertEquals(3, preferences.getInt("Session"));
		assertEquals(0, preferences.getInt("3"));

		// Day of year starts at 1, so 0 never matches today and the count restarts at 1.
		preferences.putInt("lastRecordedDay", 0);
		nextAfterSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(1, preferences.getInt("Session"));
	}

	@Test
	public void rootedDeviceGetsTheQuitDialog() {
		ShadowBuild.setTags("test-keys");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Game will quit now!!!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertNull(nextAfterSplash(splash));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the button's posted work run before checking that the splash is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}
