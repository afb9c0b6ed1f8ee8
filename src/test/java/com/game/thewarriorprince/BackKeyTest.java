package com.game.thewarriorprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import host.GameHost;

/**
 * The back key in each menu state and in a level, as PrinceTheWarriorMidlet.onBackPressed routes
 * it, and the exit confirm's two answers. Native graphics: legacy bitmaps fail on the level's
 * partly off-screen drawing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackKeyTest {
	private GameHost host = new GameHost();
	private PrinceTheWarriorCanvas game;

	private byte state() {
		return game.getGameState();
	}

	private void back() throws Exception {
		host.step("back");
		host.frames(1);
	}

	private void tap(int x, int y) throws Exception {
		host.tap(x, y);
		host.frames(2);
	}

	private void framesWhile(int state) throws Exception {
		for (int i = 0; i < 100 && state() == state; i++)
			host.frames(1);
	}

	@Test
	public void backFollowsTheRoutingAndExitConfirmQuitsOrReturns() throws Exception {
		host.startStandIns();
		try {
			host.toGame();
			game = PrinceTheWarriorCanvas.getInstance();

			// splash (15), before the engine exists: back goes through unloading (13) to the menu
			for (int i = 0; i < 100 && !(state() == 15 && game.loadUnloadCounter == 2); i++)
				host.frames(1);
			assertNull(game.princeTheWarriorEngine);
			host.step("back");
			assertEquals(13, state());
			framesWhile(13);
			assertEquals(3, state());

			// main menu (3) <-> exit confirm (22); its NO returns too
			back();
			assertEquals(22, state());
			back();
			assertEquals(3, state());
			back();
			tap(480, 553);
			assertEquals(3, state());

			// mission popup (23) -> level select (10) -> unloading (13) -> main menu
			tap(640, 375);
			assertEquals(23, state());
			back();
			assertEquals(10, state());
			back();
			framesWhile(13);
			assertEquals(3, state());

			// in a level: the story (20) ignores back; play (4) <-> pause (11), the pause time noted
			tap(640, 375);
			tap(800, 553);
			framesWhile(14);
			assertEquals(20, state());
			back();
			assertEquals(20, state());
			for (int i = 0; i < 20 && state() != 4; i++)
				tap(640, 400);
			assertEquals(4, state());
			Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
			long before = System.currentTimeMillis();
			back();
			assertEquals(11, state());
			assertTrue(preferences.getLong("PauseTime") >= before);
			back();
			assertEquals(4, state());

			// pause's home to the menu, then exit confirm's YES quits the game
			back();
			tap(860, 550);
			framesWhile(13);
			assertEquals(3, state());
			back();
			assertFalse(host.activity.isFinishing());
			host.tap(800, 553);
			assertTrue(host.activity.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			host.stopStandIns();
		}
	}
}
