package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.game.thewarriorprince.Preferences;
import com.garlevel.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import host.GameHost;

/**
 * The win's branches in the later missions, for a player who skipped registering: nothing is
 * saved or posted but the unlock; from mission 5 on, next first asks for a rating (every other
 * time); the last mission ends with its story and has no next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WinRulesTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stopStandIns();
	}

	private static int state() {
		return PrinceTheWarriorCanvas.getInstance().getGameState();
	}

	@Test
	public void unregisteredWinsSaveNothingLaterNextsAskForARatingAndTheLastMissionHasNoNext() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		Preferences prefs = new Preferences(host.activity);
		// missions 1 to 5 open; mission 5 from the level select
		Util.updateRecord("challange", "5".getBytes());
		host.tap(240, 710);
		host.tap(1130, 450);
		host.tap(800, 553);
		assertTrue(host.framesUntil(() -> state() == 4, 60));
		assertEquals(4, Constant.CURRENT_LEVEL_ID);
		host.frames(1);

		WinTest.walkIntoTheExit(host, 8500);
		assertEquals(9, state());
		assertTrue(host.framesUntil(() -> WinTest.winScreen(host).equals("*** home replay next"), 150));
		assertEquals(0, prefs.getInt("4"));
		assertEquals(0, prefs.getInt("4time"));
		assertEquals(prefs.getInt("time"), prefs.getInt("skiptime"));
		assertEquals(0, WinTest.leaders(host).length());
		assertEquals("6", new String(Util.getRmsData("challange")));

		// next asks for a rating first; "maybe later" goes on to mission 6
		host.tap(810, 680);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertEquals(9, state());
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(host.framesUntil(() -> state() == 4, 60));
		assertEquals(5, Constant.CURRENT_LEVEL_ID);
		host.frames(1);

		// the next time, next goes straight on to mission 7
		WinTest.walkIntoTheExit(host, 9250);
		assertTrue(host.framesUntil(() -> WinTest.winScreen(host).endsWith("next"), 150));
		host.tap(810, 680);
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(rate.isShowing());
		assertTrue(host.framesUntil(() -> state() == 4, 60));
		assertEquals(6, Constant.CURRENT_LEVEL_ID);
		host.frames(1);

		// the last mission's exit brings its closing story, then the win screen without next
		WinTest.walkIntoTheExit(host, 11250);
		assertEquals(21, state());
		host.frames(11);
		host.tap(640, 620);
		assertEquals(9, state());
		assertTrue(host.framesUntil(() -> WinTest.winScreen(host).equals("*** home replay"), 150));
	}
}
