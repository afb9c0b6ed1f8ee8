package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garlevel.princethewarrior.hero.Hero;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GameHost;

/**
 * The rules of the controls at the start of level 1: a short drag walks, a long one runs, up jumps,
 * down sits, the wall at the level's left end stops the hero, and the chaku button throws only
 * while chakus are left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
// The game moves its animations on as it draws them, and the legacy canvas cannot draw the
// level's pictures where they overhang the screen.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelPlayRulesTest {
	private static final int CHAKU_X = 1048, BUTTON_Y = 716;

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stopStandIns();
	}

	private static int state() {
		return PrinceTheWarriorCanvas.getInstance().getGameState();
	}

	/** How far the camera moves in 10 frames with the joystick held from 300,500 to x,y. */
	private int walk(int x, int y) throws Exception {
		host.drag(300, 500, x, y);
		host.frames(2);
		int from = Constant.X_CAM;
		host.frames(10);
		int moved = Constant.X_CAM - from;
		host.touch(MotionEvent.ACTION_UP, x, y);
		host.frames(1);
		return moved;
	}

	@Test
	public void controlsFollowTheirRules() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		com.garlevel.util.Util.updateRecord("challange", "2".getBytes());
		host.tap(240, 710);
		host.frames(3);
		host.tap(410, 450);
		host.frames(3);
		host.tap(800, 553);
		assertTrue(host.framesUntil(() -> state() == 4, 100));

		// A drag inside the stick's ring walks, one beyond it runs at twice the pace.
		int walked = walk(320, 500), ran = walk(500, 500);
		assertTrue(walked > 0);
		assertEquals(2 * walked, ran);
		assertEquals(Hero.STATE_STAND, Hero.getState());

		// Up jumps and the hero lands on his feet; down sits until the stick is let go.
		host.drag(300, 500, 300, 300);
		assertEquals(Hero.STATE_JUMP, Hero.getState());
		host.touch(MotionEvent.ACTION_UP, 300, 300);
		assertTrue(host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 100));
		host.drag(300, 500, 300, 700);
		assertEquals(Hero.STATE_SIT_DOWN, Hero.getState());
		host.touch(MotionEvent.ACTION_UP, 300, 700);
		assertEquals(Hero.STATE_STAND, Hero.getState());

		// The wall at the left end (master x 40-48, 100-120 here) stops the hero.
		int moved = -1;
		for (int i = 0; i < 10 && moved != 0; i++)
			moved = walk(100, 500);
		assertEquals(0, moved);
		assertTrue(Constant.X_CAM + Hero.getInstance().getX() > 120);

		// Each press of the chaku button throws one of the ten chakus; then it throws no more.
		for (int left = 10; left > 0; left--) {
			assertEquals(left, Hero.CHAKU_COUNTER);
			host.tap(CHAKU_X, BUTTON_Y);
			assertEquals(Hero.STATE_ATTACKED_CHAKU, Hero.getState());
			assertTrue(host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 40));
		}
		assertEquals(0, Hero.CHAKU_COUNTER);
		host.tap(CHAKU_X, BUTTON_Y);
		assertEquals(Hero.STATE_STAND, Hero.getState());
		host.frames(10);
		assertEquals(0, Hero.CHAKU_COUNTER);
	}
}
