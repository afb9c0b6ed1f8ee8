package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.game.thewarriorprince.Preferences;
import com.garlevel.gtantra.GTantra;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.princethewarrior.enemies.EnemieArchar;
import com.garlevel.princethewarrior.enemies.EnemieSwardGreen;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.BoxUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GameHost;

/**
 * Level 1, opened from the level select by a player who has won level 0: the power-up and the
 * chaku kill the enemies in the way, 500 points each; the swinging blade hurts; the checkpoint
 * keeps the score; the HUD shows the health left and the score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelPlayTest {
	private static final int CHAKU_X = 1048, JUMP_X = 1196, BUTTON_Y = 716, POWER_UP_Y = 568;
	/** World x of the swinging blade and of the checkpoint on level 1 (master x times 2.5). */
	private static final int BLADE_X = 3375, CHECKPOINT_X = 3875;

	private final GameHost host = new GameHost();
	/** The HUD's health and score areas on the screen: x, y, width, height. */
	private final int[] healthArea = new int[4], scoreArea = new int[4];

	@After
	public void stop() {
		host.stopStandIns();
	}

	private static int state() {
		return PrinceTheWarriorCanvas.getInstance().getGameState();
	}

	private static int heroWorldX() {
		return Constant.X_CAM + Hero.getInstance().getX();
	}

	/** The first enemy of the class still in the level, or null. */
	private static Enemies enemy(Class<? extends Enemies> type) {
		for (Object o : RunnerManager.getManager().getOnScreenObjects()) {
			AddedShape shape = (AddedShape) o;
			if (type.isInstance(shape.getShape()))
				return (Enemies) shape.getShape();
		}
		return null;
	}

	/** From the main menu to level 1, through the level select and the mission popup. */
	private void openLevelOne() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		com.garlevel.util.Util.updateRecord("challange", "2".getBytes());
		host.tap(240, 710);
		assertEquals(10, state());
		host.frames(3);
		host.tap(410, 450);
		assertEquals(23, state());
		host.frames(3);
		host.tap(800, 553);
		assertTrue(host.framesUntil(() -> state() == 4, 100));
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
	}

	/** The health and score areas, from the HUD's own picture data. */
	private void findHudAreas() {
		GTantra bar = new GTantra();
		bar.Load("prem_healthbar.GT", GTantra.getFileByteData("/prem_healthbar.GT", host.activity), true);
		bar.getCollisionRect(0, healthArea, 0);
		bar.getCollisionRect(0, scoreArea, 1);
		for (int[] area : new int[][] { healthArea, scoreArea }) {
			area[0] += MenuGamePlayHud.PADDING;
			area[1] += MenuGamePlayHud.PADDING;
		}
	}

	/** Whether the bar is drawn full up to the hero's share of health, and empty after it. */
	private boolean barShowsHealth(Bitmap screen) {
		int y = healthArea[1] + healthArea[3] / 2;
		int full = healthArea[2] * Hero.getInstance().getHealth() / Hero.getInstance().getHealthTotal();
		int filled = screen.getPixel(healthArea[0] + 2, y);
		if (full > healthArea[2] - 4)
			return screen.getPixel(healthArea[0] + healthArea[2] - 2, y) == filled;
		return screen.getPixel(healthArea[0] + full - 2, y) == filled && screen.getPixel(healthArea[0] + full + 2, y) != filled;
	}

	/** How many pixels of the score area the score's text covers. */
	private int scoreInk(Bitmap screen) {
		int ink = 0, ground = screen.getPixel(scoreArea[0] + 1, scoreArea[1] + 1);
		for (int x = scoreArea[0]; x < scoreArea[0] + scoreArea[2]; x++)
			for (int y = scoreArea[1]; y < scoreArea[1] + scoreArea[3]; y++)
				if (screen.getPixel(x, y) != ground)
					ink++;
		return ink;
	}

	@Test
	public void levelOneFightsPastEnemiesAndTheBladeToTheCheckpoint() throws Exception {
		openLevelOne();
		findHudAreas();
		Bitmap screen = host.draw();
		assertTrue(barShowsHealth(screen));
		int inkOfZero = scoreInk(screen);
		assertTrue(inkOfZero > 0);
		Enemies swordsman = enemy(EnemieSwardGreen.class);

		// Walk up to the swordsman until he strikes, then stand and use the power-up.
		host.drag(300, 500, 500, 500);
		assertTrue(host.framesUntil(() -> swordsman.getState() == Enemies.STATE_ATTACK, 200));
		host.touch(MotionEvent.ACTION_UP, 500, 500);
		host.frames(1);
		host.tap(JUMP_X, POWER_UP_Y);
		assertEquals(Hero.STATE_POWER_UP, Hero.getState());
		assertTrue(host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 100));
		assertTrue(host.framesUntil(() -> enemy(EnemieSwardGreen.class) == null, 100));
		assertEquals(500, Constant.SCORE);

		// The power-up has to charge again before it works a second time.
		host.tap(JUMP_X, POWER_UP_Y);
		assertEquals(Hero.STATE_STAND, Hero.getState());

		// The archer is shot down from a distance: four chakus.
		Enemies archer = enemy(EnemieArchar.class);
		host.drag(300, 500, 500, 500);
		assertTrue(host.framesUntil(() -> archer.getX() < 1100, 200));
		host.touch(MotionEvent.ACTION_UP, 500, 500);
		int chakus = Hero.CHAKU_COUNTER, thrown = 0;
		for (; thrown < 8 && archer.getHealth() > 0; thrown++) {
			host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 40);
			host.tap(CHAKU_X, BUTTON_Y);
			host.frames(30);
		}
		assertTrue(host.framesUntil(() -> enemy(EnemieArchar.class) == null, 100));
		assertEquals(4, thrown);
		assertEquals(chakus - 4, Hero.CHAKU_COUNTER);
		assertEquals(1000, Constant.SCORE);

		// On under the swinging blade, which hurts, and past the checkpoint, which keeps the score.
		Preferences prefs = new Preferences(host.activity);
		host.drag(300, 500, 500, 500);
		assertTrue(host.framesUntil(() -> heroWorldX() > BLADE_X - 200, 200));
		int health = Hero.getInstance().getHealth();
		assertTrue(host.framesUntil(() -> heroWorldX() > BLADE_X + 200, 40));
		assertTrue(Hero.getInstance().getHealth() < health);
		assertEquals(0, prefs.getInt("Checkpoint"));
		assertTrue(host.framesUntil(() -> heroWorldX() > CHECKPOINT_X + 100, 40));
		host.touch(MotionEvent.ACTION_UP, 500, 500);
		assertEquals(1000, prefs.getInt("Checkpoint"));
		assertNotNull(BoxUtil.findCheckePointComplited());

		screen = host.draw();
		assertTrue(barShowsHealth(screen));
		assertTrue(scoreInk(screen) > 2 * inkOfZero);
	}
}
