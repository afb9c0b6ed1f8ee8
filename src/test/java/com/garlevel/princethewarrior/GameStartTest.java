package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;

import com.garlevel.util.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.InputStream;

import host.GameHost;

/**
 * Game start as the player sees it: logo, the splash with its loading bar, "TOUCH TO CONTINUE" when
 * loading is done, then the main menu with its pictures, checked on the screen's pixels; closing
 * the game's screen lets go of what it held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {
	private GameHost host = new GameHost();
	private PrinceTheWarriorCanvas game;

	private static Bitmap asset(String name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("all/" + name)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/** One frame as DrawView runs it; returns what it drew. */
	private Bitmap frame() throws Exception {
		game.update();
		Bitmap screen = host.draw().copy(Bitmap.Config.ARGB_8888, false);
		host.idle(40);
		return screen;
	}

	private static void assertDrawn(Bitmap screen, int x, int y, String picture, int px, int py) throws Exception {
		assertEquals(picture + " at " + x + "," + y, Integer.toHexString(asset(picture).getPixel(px, py)),
				Integer.toHexString(screen.getPixel(x, y)));
	}

	@Test
	public void logoLoadingBarTouchToContinueAndMainMenuAreDrawn() throws Exception {
		host.startStandIns();
		try {
			host.toGame();
			game = PrinceTheWarriorCanvas.getInstance();
			Bitmap logo = asset("game_screen.png");

			// the logo fills the screen for its 70 frames
			Bitmap screen = frame();
			assertEquals(1, game.getGameState());
			for (int x = 0; x < GameHost.WIDTH; x += 64)
				for (int y = 0; y < GameHost.HEIGHT; y += 40)
					assertEquals(logo.getPixel(x, y), screen.getPixel(x, y));
			for (int i = 0; i < 100 && game.getGameState() != 15; i++)
				screen = frame();
			assertEquals(15, game.getGameState());

			// the loading bar (600 wide at 340,680) fills by 600/17 a step, the knob at its end
			while (game.loadUnloadCounter < 4)
				screen = frame();
			assertEquals(4, game.loadUnloadCounter);
			assertDrawn(screen, 640, 170, "game_screen.png", 640, 170);
			assertDrawn(screen, 345, 700, "loading_1.png", 5, 20);
			assertDrawn(screen, 340 + 141 + 10, 700, "loading_2.png", 20, 20);
			assertDrawn(screen, 640, 700, "loading_0.png", 300, 20);
			while (game.loadUnloadCounter < 12)
				screen = frame();
			assertDrawn(screen, 640, 700, "loading_1.png", 300, 20);

			// when loading ends, "TOUCH TO CONTINUE" is written where the bar was, and the menu follows
			for (int i = 0; i < 20 && game.getGameState() == 15; i++)
				screen = frame();
			assertEquals(3, game.getGameState());
			int written = 0;
			for (int x = 400; x < 880; x++)
				for (int y = 680; y < 790; y++)
					if (screen.getPixel(x, y) != logo.getPixel(x, y))
						written += (y >= 730 && y < 775) ? 1 : -1000;
			assertTrue("prompt pixels " + written, written > 5000);

			// the main menu's pictures
			screen = frame();
			assertDrawn(screen, 640, 170, "game_screen.png", 640, 170);
			assertDrawn(screen, 640, 300, "play.png", 100, 25);
			assertDrawn(screen, 240, 660, "play.png", 100, 25);
			assertDrawn(screen, 400, 660, "buttons_leaderBoard.png", 64, 14);
			assertDrawn(screen, 560, 655, "buttons.png", 64, 9);
			assertDrawn(screen, 560, 670, "i_gplus.png", 48, 8);
			assertDrawn(screen, 720, 670, "facebook_icon.png", 48, 8);
			assertDrawn(screen, 880, 670, "i_sound.png", 48, 8);
			assertDrawn(screen, 1040, 670, "inapp_coin.png", 48, 8);
			assertDrawn(screen, 1205, 32, "giftbox1.png", 48, 8);

			// closing the game's screen lets go of its screen lock and its tilt sensor
			GameActivity gameScreen = (GameActivity) host.activity;
			host.controller.pause().stop().destroy();
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
			assertFalse(shadowOf((SensorManager) gameScreen.getSystemService(Context.SENSOR_SERVICE)).hasListener(gameScreen));
		} finally {
			host.stopStandIns();
		}
	}
}
