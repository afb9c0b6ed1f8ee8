package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garlevel.princethewarrior.enemies.EnemieWolfSpear;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletAlienEnemie;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.princethewarrior.weapons.BulletQueenEnemie;
import com.garlevel.princethewarrior.weapons.IBulletListerner;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Vector;

import host.GameHost;

/**
 * Mission 4's spear wolf stands still while the hero is far off. A chaku that hits it there makes
 * it flinch, and then it goes back to its watch; it walks a pixel a frame. Destroyed bullets play
 * their effect and go.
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

		// An alien's or the queen's bullet, once destroyed, plays the blood effect and then goes.
		LineWalker line = new LineWalker();
		line.init(Constant.X_CAM + 640, Hero.getInstance().getYCam() + 300, Constant.X_CAM + 700, Hero.getInstance().getYCam() + 300);
		BulletGeneretor.addEnemiesAienBullet(line, 0, 0);
		BulletGeneretor.addEnemiesQueenBullet(line, 0, 0);
		Vector<IBulletListerner> bullets = BulletGeneretor.getBulletsVolder();
		BulletAlienEnemie alien = (BulletAlienEnemie) bullets.elementAt(bullets.size() - 2);
		BulletQueenEnemie queen = (BulletQueenEnemie) bullets.lastElement();
		alien.setDestroy(true);
		queen.setDestroy(true);
		assertTrue(host.framesUntil(() -> !bullets.contains(alien) && !bullets.contains(queen), 100));
	}
}
