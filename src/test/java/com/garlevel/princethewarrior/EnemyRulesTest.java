package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garlevel.princethewarrior.enemies.EnemieWolfSpear;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GameHost;

/**
 * Mission 4's spear wolf stands still while the hero is far off. A chaku that hits it there makes
 * it flinch, and then it goes back to its watch; it walks a pixel a frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnemyRulesTest {
	private static final int CHAKU_X = 1048, BUTTON_Y = 716;

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stopStandIns();
	}

	private static int state() {
		return PrinceTheWarriorCanvas.getInstance().getGameState();
	}

	/** The spear wolf once it is in the level, or null. */
	private static Enemies wolf() {
		for (Object o : RunnerManager.getManager().getOnScreenObjects()) {
			AddedShape shape = (AddedShape) o;
			if (shape.getShape() instanceof EnemieWolfSpear)
				return (Enemies) shape.getShape();
		}
		return null;
	}

	@Test
	public void aWolfHitFromAfarFlinchesRecoversAndWalksAtItsPace() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		com.garlevel.util.Util.updateRecord("challange", "4".getBytes());
		host.tap(240, 710);
		host.frames(3);
		host.tap(890, 450);
		host.frames(3);
		host.tap(800, 553);
		assertTrue(host.framesUntil(() -> state() == 4, 100));
		assertEquals(3, Constant.CURRENT_LEVEL_ID);

		host.drag(300, 500, 500, 500);
		assertTrue(host.framesUntil(() -> wolf() != null && wolf().getX() < 1100, 400));
		host.touch(MotionEvent.ACTION_UP, 500, 500);
		Enemies wolf = wolf();
		host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 40);
		host.tap(CHAKU_X, BUTTON_Y);
		assertTrue(host.framesUntil(() -> wolf.getState() == Enemies.STATE_GET_DAMEG, 60));
		assertTrue(host.framesUntil(() -> wolf.getState() == Enemies.STATE_WALK, 60));

		// Four steps at its pace of one pixel take it four pixels.
		int walked = 0;
		for (int i = 0; i < 4; i++)
			walked += wolf.getSpeedWalkWithUpadate();
		assertEquals(4, walked);
	}
}
