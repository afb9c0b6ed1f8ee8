package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.thewarriorprince.Preferences;
import com.garlevel.menu.MenuStory;
import com.garlevel.menu.MenuTutorial;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.princethewarrior.help.HelpManager;
import com.garlevel.princethewarrior.hero.Hero;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.GameHost;

/**
 * Level 0 from the mission popup: the story and joystick popups, and the help hand that brings in
 * each action button as the level reaches it, while the hero walks, fights, throws, picks up
 * arrows, passes the checkpoint and jumps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
// The game moves its animations on as it draws them, and the legacy canvas cannot draw the
// level's pictures where they overhang the screen.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTutorialTest {
	private static final int SWORD_X = 900, CHAKU_X = 1048, JUMP_X = 1196, BUTTON_Y = 716;

	private final GameHost host = new GameHost();
	private PrinceTheWarriorCanvas canvas;

	@After
	public void stop() {
		host.stopStandIns();
	}

	private int state() {
		return canvas.getGameState();
	}

	/** Holds the joystick to the right until the game leaves play (a popup or a help hand). */
	private void walkUntilPopup() throws Exception {
		host.drag(300, 500, 500, 500);
		assertTrue(host.framesUntil(() -> state() != 4, 200));
		host.touch(MotionEvent.ACTION_UP, 500, 500);
	}

	/** Taps a popup once it takes taps, and checks where it leads. */
	private void dismiss(int expected) throws Exception {
		host.frames(12);
		host.tap(640, 400);
		assertEquals(expected, state());
	}

	@Test
	public void levelZeroTeachesEachControlInTurn() throws Exception {
		host.startStandIns();
		host.toMainMenu();
		canvas = PrinceTheWarriorCanvas.getInstance();

		// Play with only level 0 open shows the mission popup; its play button loads the level,
		// which opens with the story.
		host.tap(640, 375);
		assertEquals(23, state());
		host.frames(3);
		host.tap(800, 553);
		assertTrue(host.framesUntil(() -> state() == 20, 100));
		assertEquals(0, Constant.CURRENT_LEVEL_ID);
		dismiss(24);

		// The joystick popup shows its animation inside the popup, moving on from frame to frame.
		MenuTutorial.JoystickCustomControl joystick = canvas.getMenuTutorial().getCustom();
		Control popup = Util.findControl(Util.getRootControl(joystick), 5);
		int x = Util.getActualX(joystick), y = Util.getActualY(joystick), size = joystick.getPreferredWidth();
		assertTrue(x > Util.getActualX(popup) && x + size < Util.getActualX(popup) + popup.getPreferredWidth());
		assertTrue(y > Util.getActualY(popup) && y + size < Util.getActualY(popup) + popup.getPreferredHeight());
		int[] before = new int[size * size], after = new int[size * size];
		host.draw().getPixels(before, 0, size, x, y, size, size);
		host.frames(6);
		host.draw().getPixels(after, 0, size, x, y, size, size);
		assertFalse(Arrays.equals(before, after));
		dismiss(4);

		// The joystick walks the hero to the ledge tutorial, then to the climb-down one.
		int xStart = Constant.X_CAM;
		walkUntilPopup();
		assertEquals(25, state());
		assertTrue(Constant.X_CAM > xStart);
		dismiss(4);
		assertEquals(Hero.STATE_STAND, Hero.getState());
		walkUntilPopup();
		assertEquals(26, state());
		dismiss(4);
		walkUntilPopup();
		assertEquals(20, state());
		assertEquals(1, MenuStory.getInstance().idStory);
		dismiss(4);

		// The swordsman: the help hand points at the sword button, whose strikes kill him.
		walkUntilPopup();
		assertEquals(16, state());
		assertEquals(1, HelpManager.getInstance().getHelpsList().size());
		host.tap(SWORD_X, BUTTON_Y);
		assertEquals(4, state());
		assertEquals(Hero.STATE_ATTACKED_SWARD, Hero.getState());
		for (int i = 0; i < 8 && Constant.SCORE == 0; i++) {
			host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 30);
			host.tap(SWORD_X, BUTTON_Y);
			host.frames(10);
		}
		assertEquals(500, Constant.SCORE);
		assertTrue(Hero.getInstance().getHealth() < Hero.getInstance().getHealthTotal());

		// Story 2 and the left-drag tutorial: a drag to the right leaves the hero standing until
		// the first drag to the left, which brings in the chaku button.
		walkUntilPopup();
		assertEquals(2, MenuStory.getInstance().idStory);
		dismiss(27);
		dismiss(4);
		int xStory2 = Constant.X_CAM;
		host.drag(300, 500, 500, 500);
		host.frames(5);
		host.touch(MotionEvent.ACTION_UP, 500, 500);
		assertEquals(Hero.STATE_STAND, Hero.getState());
		assertEquals(xStory2, Constant.X_CAM);
		host.drag(300, 500, 100, 500);
		assertEquals(16, state());
		host.touch(MotionEvent.ACTION_UP, 100, 500);
		assertEquals(5, Hero.CHAKU_COUNTER);
		host.tap(CHAKU_X, BUTTON_Y);
		assertEquals(Hero.STATE_ATTACKED_CHAKU, Hero.getState());
		assertTrue(host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 40));
		assertEquals(4, Hero.CHAKU_COUNTER);

		// On to story 5, past the arrow pickup and the checkpoint.
		walkUntilPopup();
		assertEquals(5, MenuStory.getInstance().idStory);
		assertEquals(7, Hero.CHAKU_COUNTER);
		assertEquals(500, new Preferences(host.activity).getInt("Checkpoint"));
		host.frames(12);
		host.tap(640, 400);
		assertEquals(1, HelpManager.getInstance().getHelpsList().size());
		host.tap(JUMP_X, BUTTON_Y);
		assertEquals(0, HelpManager.getInstance().getHelpsList().size());
		assertEquals(Hero.STATE_JUMP_WALK, Hero.getState());
		assertTrue(host.framesUntil(() -> Hero.getState() == Hero.STATE_STAND, 60));

		walkUntilPopup();
		assertEquals(20, state());
		assertEquals(3, MenuStory.getInstance().idStory);
	}
}
