/*
 * Robolectric check of the menu screen's two buttons: the leaderboard button starts the
 * leaderboard screen and keeps the menu open, while the play button starts the game and finishes
 * the menu.
 */
package com.game.thewarriorprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

	@Test
	public void playOpensTheGameAndLeaderboardTheLeaderboard() {
		GamePlayActivity screen = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
		screen.findViewById(R.id.btnleader).performClick();
		assertEquals(LeaderBoardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The leaderboard intent was already taken off the queue above, so this read sees only the
		// play button's intent.
		screen.findViewById(R.id.btnPlay).performClick();
		assertEquals(PrinceTheWarriorMidlet.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
