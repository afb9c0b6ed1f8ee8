package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;

import com.game.thewarriorprince.LeaderBoardActivity;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import host.GameHost;

/**
 * The main menu's buttons, each doing what MenuMain's event handler says: Play (mission popup while
 * only level 1 is unlocked, level select once more are), the level select's locked and unlocked
 * cards and home, the sound toggle, Google leaderboard (never signed in), Facebook like, gift box and
 * the leaderboard screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	private GameHost host = new GameHost();
	private PrinceTheWarriorCanvas game;

	private byte state() {
		return game.getGameState();
	}

	private void tap(int x, int y) throws Exception {
		host.tap(x, y);
		host.frames(2);
	}

	/** Taps and returns the activity the tap asked for (the host only follows explicit ones). */
	private Intent tapForIntent(int x, int y) throws Exception {
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_UP, x, y);
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		host.frames(2);
		return started;
	}

	private void toMainMenu() throws Exception {
		for (int i = 0; i < 100 && state() != 3; i++)
			host.frames(1);
		assertEquals(3, state());
	}

	private int pixel(int x, int y) {
		return host.draw().getPixel(x, y);
	}

	private static boolean grey(int pixel) {
		return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
	}

	private static int asset(String name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("all/" + name)) {
			return BitmapFactory.decodeStream(in).getPixel(48, 8);
		}
	}

	@Test
	public void mainMenuButtonsDoWhatTheirHandlersSay() throws Exception {
		host.startStandIns();
		try {
			host.toMainMenu();
			game = PrinceTheWarriorCanvas.getInstance();
			assertEquals(3, state());

			// Play with only level 1 unlocked: its mission popup; NO leads to the level select
			tap(640, 375);
			assertEquals(23, state());
			assertEquals(0, Constant.CURRENT_LEVEL_ID);
			tap(480, 553);
			assertEquals(10, state());
			assertFalse(grey(pixel(80, 320)));
			assertTrue(grey(pixel(320, 320)));
			tap(411, 450); // a locked card does nothing
			assertEquals(10, state());
			tap(171, 450);
			assertEquals(23, state());
			tap(480, 553);

			// two more levels won (as the win screen records them); home reloads the menus
			Util.updateRecord("challange", "3".getBytes());
			tap(85, 83);
			toMainMenu();
			tap(640, 375);
			assertEquals(10, state());
			assertFalse(grey(pixel(320, 320)));
			assertFalse(grey(pixel(560, 320)));
			assertTrue(grey(pixel(800, 320)));
			tap(651, 450);
			assertEquals(23, state());
			assertEquals(2, Constant.CURRENT_LEVEL_ID);
			tap(480, 553);
			tap(85, 83);
			toMainMenu();

			// sound off stops the menu music and shows the "off" picture; on plays it again
			tap(880, 710);
			assertTrue(SoundManager.getInstance().isSoundOff());
			assertEquals(asset("i_sound_off.png"), pixel(880, 670));
			for (int i = 0; i < 100 && SoundManager.getInstance().isPlaying(1); i++)
				Thread.sleep(10);
			assertFalse(SoundManager.getInstance().isPlaying(1));
			host.frames(1); // the stopping thread resets the player right after stopping it
			tap(880, 710);
			assertFalse(SoundManager.getInstance().isSoundOff());
			assertEquals(asset("i_sound.png"), pixel(880, 670));
			assertTrue(SoundManager.getInstance().isPlaying(1));

			// Google leaderboard: flagged, sign-in asked for and refused, nothing opens
			assertNull(tapForIntent(560, 710));
			assertTrue(PrinceTheWarriorCanvas.showLeaderBoard);
			assertFalse(GameActivity.getInstance().isSignedIn());
			assertEquals(3, state());

			// Facebook like: offline only a toast; online the page opens, once thanked and recorded
			ConnectivityManager connectivity = (ConnectivityManager) host.activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo online = connectivity.getActiveNetworkInfo();
			shadowOf(connectivity).setActiveNetworkInfo(null);
			assertNull(tapForIntent(720, 710));
			assertEquals("Please Chk network conection", ShadowToast.getTextOfLatestToast());
			assertNull(GlobalStorage.getInstance().getValue("FBLike"));
			shadowOf(connectivity).setActiveNetworkInfo(online);
			assertEquals("http://m.facebook.com/examplegames", tapForIntent(720, 710).getDataString());
			assertEquals("Thanx...You get 50 Coin", ShadowToast.getTextOfLatestToast());
			assertEquals("true", GlobalStorage.getInstance().getValue("FBLike"));

			// gift box: the store's search page, or the web page where no store app is installed
			assertEquals("market://search?q=pub:Example+Studio", tapForIntent(1205, 72).getDataString());
			String web = "https://play.google.com/store/apps/developer?id=Example%20Studio";
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = new ActivityInfo();
			browser.activityInfo.packageName = "browser";
			browser.activityInfo.name = "Browser";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			assertEquals(web, tapForIntent(1205, 72).getDataString());
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

			// leaderboard: its own screen
			host.tap(400, 710);
			assertTrue(host.activity instanceof LeaderBoardActivity);
		} finally {
			host.stopStandIns();
		}
	}
}
