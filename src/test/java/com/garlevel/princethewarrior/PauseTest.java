package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.thewarriorprince.Preferences;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GameHost;

/**
 * The pause menu of mission 1 (pause icon top right): play resumes, the sound button switches
 * sound off and on, replay restarts the mission, home goes back to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	private final GameHost host = new GameHost();
	private PrinceTheWarriorCanvas game;

	@After
	public void stop() {
		host.stopStandIns();
	}

	private void walk(int frames) throws Exception {
		host.drag(190, 610, 290, 610);
		host.frames(frames);
		host.touch(MotionEvent.ACTION_UP, 290, 610);
		host.frames(1);
	}

	/** The sound button's icon as drawn: the pixel below its word. */
	private void assertSoundIcon(String icon) throws Exception {
		assertEquals(icon, Integer.toHexString(GameHost.assetPixel(icon, 48, 88)), Integer.toHexString(host.draw().getPixel(640, 590)));
	}

	@Test
	public void pauseMenuResumesSwitchesSoundRestartsAndGoesHome() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		game = PrinceTheWarriorCanvas.getInstance();
		Preferences prefs = new Preferences(host.activity);
		SoundManager sound = SoundManager.getInstance();
		host.tap(640, 375);
		host.tap(800, 553);
		WinTest.passStoryAndTutorial(host);
		walk(5);
		int camX = Constant.X_CAM;
		assertEquals(160 + 100, camX);

		// pause stops the music; the paused time is kept apart from the mission time
		host.tap(1213, 67);
		assertEquals(11, game.getGameState());
		assertTrue(host.await(() -> !sound.isPlaying(0), 2000));
		assertSoundIcon("i_sound.png");
		host.frames(10);

		// sound off, then play: the game goes on, without music
		host.tap(640, 550);
		assertTrue(sound.isSoundOff());
		assertSoundIcon("i_sound_off.png");
		host.tap(640, 290);
		assertEquals(4, game.getGameState());
		long paused = prefs.getLong("StartReplayTime") - prefs.getLong("PauseTime");
		assertTrue(paused > 0);
		assertEquals(paused, prefs.getLong("finalpausetime"));
		assertFalse(sound.isPlaying(0));
		walk(3);
		assertEquals(camX + 60, Constant.X_CAM);

		// paused again the button still shows sound off; sound back on
		host.tap(1213, 67);
		assertSoundIcon("i_sound_off.png");
		host.tap(640, 550);
		assertFalse(sound.isSoundOff());
		assertSoundIcon("i_sound.png");

		// replay: mission 1 from its start, story first, with its music
		host.tap(420, 550);
		assertTrue(host.framesUntil(() -> game.getGameState() == 20, 40));
		assertEquals(160, Constant.X_CAM);
		assertEquals(0, Constant.SCORE);
		assertEquals(500, Hero.getInstance().getHealth());
		assertTrue(sound.isPlaying(0));
		WinTest.passStoryAndTutorial(host);

		// home: the mission is unloaded and the main menu comes back
		host.tap(1213, 67);
		host.tap(860, 550);
		assertTrue(host.framesUntil(() -> game.getGameState() == 3, 40));
		assertTrue(RunnerManager.getManager().getShapeList().isEmpty());
	}
}
