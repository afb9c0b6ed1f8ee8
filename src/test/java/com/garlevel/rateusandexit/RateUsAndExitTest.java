package com.garlevel.rateusandexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import host.GameHost;

/**
 * The rate-us dialog (the game's dialog 5) on win's Next and lose's Replay from level 4 (the
 * fifth) on; below it the game goes straight on. The exit dialog (dialog 4) comes from
 * RateUsAndExit.Exit(), which no screen of the game calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RateUsAndExitTest {

	private GameHost host;
	private PrinceTheWarriorCanvas canvas;

	@Test
	public void rateUsFromLevelFourOnAndExitOnRequest() throws Exception {
		host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			canvas = PrinceTheWarriorCanvas.getInstance();
			host.tap(640, 375); // Play
			host.tap(800, 553); // Yes
			playing();
			for (int level = 0; level < 4; level++) {
				assertEquals(level, Constant.CURRENT_LEVEL_ID);
				winAndTapNext();
				assertEquals(null, shadowOf(host.activity).getLastShownDialogId());
				playing();
			}
			assertEquals(4, Constant.CURRENT_LEVEL_ID);

			loseAndTapReplay();
			AlertDialog rateUs = shown(5);
			assertEquals("Would you like to rate us?", shadowOf(rateUs).getMessage().toString());
			rateUs.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Maybe later
			host.idle(40);
			assertFalse(rateUs.isShowing());
			playing();

			// Asked on every other prompt only.
			loseAndTapReplay();
			assertFalse(rateUs.isShowing());
			playing();

			winAndTapNext();
			assertTrue(shown(5).isShowing());
			rateUs.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // Yes
			host.idle(40);
			Intent store = host.startedIntents.get(host.startedIntents.size() - 1);
			assertEquals("market://details?id=com.example.rateapp", store.getDataString());
			assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("rate"));
			assertEquals(9, canvas.getGameState());

			// Rated: never asked again.
			host.frames(150);
			host.tap(810, 680); // Next
			assertFalse(rateUs.isShowing());
			playing();
			assertEquals(5, Constant.CURRENT_LEVEL_ID);

			// Nor after a restart, which begins with the answer in memory unset.
			RateUsAndExit.rateNever = false;
			RateUsAndExit.rateCounter = 0;
			loseAndTapReplay();
			assertFalse(rateUs.isShowing());
			playing();

			RateUsAndExit.Exit();
			host.idle(40);
			AlertDialog exit = shown(4);
			assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
			exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // No
			host.idle(40);
			assertFalse(host.activity.isFinishing());
			RateUsAndExit.Exit();
			host.idle(40);
			exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
			host.idle(40);
			assertTrue(host.activity.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			assertEquals("5", new String(Util.getRmsData(PrinceTheWarriorCanvas.RMS_LEVEL_CONTINUE)));
		} finally {
			host.stopStandIns();
		}
	}

	/** Runs frames until the level has loaded and play (or its first help screen) is on. */
	private void playing() throws Exception {
		for (int i = 0; i < 200 && (canvas.getGameState() == 14 || canvas.getGameState() == 19); i++)
			host.frames(1);
		int state = canvas.getGameState();
		assertTrue("state " + state, state == 4 || state == 20 || state >= 24);
	}

	private void winAndTapNext() throws Exception {
		canvas.setGameState((byte) 9); // the hero reached the exit
		host.frames(150); // the stars, then the buttons
		host.tap(810, 680);
	}

	private void loseAndTapReplay() throws Exception {
		canvas.setGameState((byte) 6); // the hero died
		host.frames(20);
		host.tap(799, 590);
	}

	private AlertDialog shown(int id) {
		assertEquals(Integer.valueOf(id), shadowOf(host.activity).getLastShownDialogId());
		AlertDialog dialog = (AlertDialog) shadowOf(host.activity).getDialogById(id);
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
