package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.thewarriorprince.Preferences;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GameHost;

/**
 * Death in mission 2, whose crumbling tile (x 4230) lies over a pit of spikes (kill shapes, from
 * x 4200) just after a checkpoint (x 3875): without the checkpoint the lose screen comes, after it
 * the revive offer; retry, decline, accept and home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeathTest {
	private final GameHost host = new GameHost();
	private PrinceTheWarriorCanvas game;
	private Preferences prefs;

	@After
	public void stop() {
		host.stopStandIns();
	}

	/** Walks right with the joystick pushed fully until the camera reaches x, then lets go. */
	private void walkTo(int camX) throws Exception {
		host.drag(190, 610, 290, 610);
		assertTrue(host.framesUntil(() -> Constant.X_CAM >= camX, 60));
		host.touch(MotionEvent.ACTION_UP, 290, 610);
		host.frames(1);
	}

	/**
	 * Standing on the crumbling tile until it has dropped away, then creeping on (the joystick
	 * pushed a little) into the pit: the hero falls onto the spikes and dies.
	 */
	private void dieInThePit() throws Exception {
		AddedShape tile = null;
		for (Object shape : RunnerManager.getManager().getOnScreenObjects())
			if (((AddedShape) shape).getShape().getId() == 16 && ((AddedShape) shape).getX() == 4230)
				tile = (AddedShape) shape;
		AddedShape crumbling = tile;
		assertTrue(crumbling != null);
		assertTrue(host.framesUntil(() -> !RunnerManager.getManager().getOnScreenObjects().contains(crumbling), 60));
		host.drag(190, 610, 225, 610);
		assertTrue(host.framesUntil(() -> game.getGameState() != 4, 150));
		host.touch(MotionEvent.ACTION_UP, 225, 610);
		assertTrue(Hero.getInstance().getHealth() <= 0);
	}

	/** Which button the screen shows at x,y: the 96 px icon's pixel below its word. */
	private void assertButton(String icon, int x, int y) throws Exception {
		assertEquals(icon, Integer.toHexString(GameHost.assetPixel(icon, 48, 88)), Integer.toHexString(host.draw().getPixel(x, y + 40)));
	}

	@Test
	public void deathBringsTheLoseScreenOrAfterACheckpointTheReviveOffer() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		game = PrinceTheWarriorCanvas.getInstance();
		prefs = new Preferences(host.activity);
		// a player who has cleared mission 1 picks mission 2 in the level select
		Util.updateRecord("challange", "2".getBytes());
		host.tap(240, 710);
		host.tap(411, 450);
		host.tap(800, 553);
		assertTrue(host.framesUntil(() -> game.getGameState() == 4, 60));
		assertEquals(1, Constant.CURRENT_LEVEL_ID);

		// on the tile past the checkpoint, without having touched it: the lose screen
		Constant.X_CAM = 3640;
		dieInThePit();
		assertEquals(6, game.getGameState());
		assertButton("i_home.png", 479, 590);
		assertButton("i_replay.png", 799, 590);
		// retry restarts the mission from its start
		host.tap(799, 590);
		assertTrue(host.framesUntil(() -> game.getGameState() == 4, 40));
		assertEquals(160, Constant.X_CAM);
		assertEquals(500, Hero.getInstance().getHealth());

		// through the checkpoint (score 0 kept there, revive penalty 0 so far) onto the tile: the
		// revive offer; declining it brings the lose screen, retry again
		Constant.X_CAM = 3200;
		walkTo(3640);
		assertEquals(0, prefs.getInt("Checkpoint"));
		dieInThePit();
		assertEquals(28, game.getGameState());
		assertButton("i_cross.png", 479, 590);
		assertButton("i_tick.png", 799, 590);
		host.tap(479, 590);
		assertEquals(6, game.getGameState());
		host.tap(799, 590);
		assertTrue(host.framesUntil(() -> game.getGameState() == 4, 40));

		// accepting the offer: back at the checkpoint for the checkpoint's score less 50, and the
		// next revive costs 100
		Constant.X_CAM = 3200;
		walkTo(3640);
		dieInThePit();
		assertEquals(28, game.getGameState());
		host.tap(799, 590);
		assertEquals(4, game.getGameState());
		assertEquals(3875 - Hero.getInstance().getX(), Constant.X_CAM);
		assertEquals(500, Hero.getInstance().getHealth());
		assertEquals(-50, Constant.SCORE);
		assertEquals(100, prefs.getInt("penalty"));

		// a death the checkpoint's score cannot pay for: the lose screen; home
		walkTo(3640);
		dieInThePit();
		assertEquals(6, game.getGameState());
		host.tap(479, 590);
		assertTrue(host.framesUntil(() -> game.getGameState() == 3, 40));
		assertTrue(RunnerManager.getManager().getShapeList().isEmpty());
	}
}
