package com.garlevel.princethewarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.EditText;

import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;
import com.game.thewarriorprince.R;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import host.GameHost;

/**
 * Mission 1 won at its exit (x 4900) by a registered player: the win screen with its stars, the
 * score and time saved, mission 2 unlocked for good, the score on the game server's leaderboard;
 * then replay, home and next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WinTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stopStandIns();
	}

	private static int state() {
		return PrinceTheWarriorCanvas.getInstance().getGameState();
	}

	/** Mission 1's story and joystick tutorial; each popup takes taps once up for a few frames. */
	static void passStoryAndTutorial(GameHost host) throws Exception {
		assertTrue(host.framesUntil(() -> state() == 20, 60));
		host.frames(11);
		host.tap(640, 620);
		assertEquals(24, state());
		host.frames(5);
		host.tap(640, 583);
		assertEquals(4, state());
		host.frames(1);
	}

	/** Puts the hero 100 short of the exit at exitX and walks him into it: the win screen. */
	static void walkIntoTheExit(GameHost host, int exitX) throws Exception {
		Constant.X_CAM = exitX - 100 - Hero.getInstance().getX();
		host.drag(190, 610, 290, 610);
		assertTrue(host.framesUntil(() -> state() != 4, 10));
		host.touch(MotionEvent.ACTION_UP, 290, 610);
	}

	static boolean drawn(Bitmap screen, int x, int y, String picture, int px, int py) throws Exception {
		return screen.getPixel(x, y) == GameHost.assetPixel(picture, px, py);
	}

	/** The win screen's three stars ('*' lit, 'o' not) and the buttons it shows. */
	static String winScreen(GameHost host) {
		try {
			Bitmap screen = host.draw();
			String shown = "";
			for (int x : new int[] { 468, 640, 810 })
				shown += drawn(screen, x, 320, "star_big_1.png", 60, 70) ? "*" : drawn(screen, x, 320, "star_big_0.png", 60, 70) ? "o" : "?";
			String[][] buttons = { { "home", "i_home.png" }, { "replay", "i_replay.png" }, { "next", "i_next.png" } };
			for (int i = 0; i < buttons.length; i++)
				if (drawn(screen, 468 + 171 * i, 720, buttons[i][1], 48, 88))
					shown += " " + buttons[i][0];
			return shown;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The game server's leaderboard, as LeaderBoardActivity asks for it. */
	static JSONArray leaders(GameHost host) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(host.server.getAddress() + "/index.php/apis/leaderboard/getLeaders").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("request=" + URLEncoder.encode("[{\"Limit\":3}]", "UTF-8")).getBytes("UTF-8"));
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;)
				body.write(b);
			return new JSONObject(body.toString("UTF-8")).getJSONArray("Data");
		}
	}

	private static boolean grey(int colour) {
		return (colour >> 16 & 0xff) == (colour >> 8 & 0xff) && (colour >> 8 & 0xff) == (colour & 0xff);
	}

	@Test
	public void winAtTheExitSavesAndPostsTheScoreAndUnlocksTheNextMission() throws Exception {
		host.startStandIns();
		host.launch();
		// registered as Ann (welcome, the form, the game server's answer), then the main menu
		host.step("wait:1600");
		host.tap(640, 740);
		((EditText) host.activity.findViewById(R.id.etUser)).setText("Ann");
		((EditText) host.activity.findViewById(R.id.etMobile)).setText("9876543210");
		((EditText) host.activity.findViewById(R.id.etEmail)).setText("ann@mail.com");
		host.activity.findViewById(R.id.imgRegister).performClick();
		assertTrue(host.await(() -> shadowOf(host.activity).peekNextStartedActivity() != null, 5000));
		host.idle(0);
		assertTrue(host.activity instanceof PrinceTheWarriorMidlet);
		host.frames(200);
		Preferences prefs = new Preferences(host.activity);

		host.tap(640, 375);
		host.tap(800, 553);
		passStoryAndTutorial(host);
		// the enemy of mission 1 (x 2900), in sight, falls to the hero's blows: 500 points
		Constant.X_CAM = 2650 - Hero.getInstance().getX();
		for (Object shape : RunnerManager.getManager().getOnScreenObjects())
			if (((AddedShape) shape).getShape() instanceof Enemies)
				((Enemies) ((AddedShape) shape).getShape()).setHealth(1000, ((AddedShape) shape).getY());
		assertTrue(host.framesUntil(() -> Constant.SCORE == 500, 40));
		walkIntoTheExit(host, 4900);
		assertEquals(9, state());

		// three stars for full health light one after the other, then the buttons come up
		assertEquals("*oo", winScreen(host));
		assertTrue(host.framesUntil(() -> winScreen(host).equals("*** home replay next"), 150));
		// score and time kept for mission 1, the time also as the mission's total
		assertEquals(500, prefs.getInt("0"));
		int time = prefs.getInt("time");
		assertEquals(time, prefs.getInt("MissionTime"));
		assertEquals(time, prefs.getInt("0time"));
		// mission 2 unlocked, mission 1's three stars and the last mission won recorded
		assertEquals(2, AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES);
		assertEquals("2", new String(Util.getRmsData("challange")));
		assertTrue(new String(Util.getRmsData("medaltype")).startsWith("3"));
		assertEquals("0", new String(Util.getRmsData("Continuelevel")));
		// the total score and time posted: Ann leads the game server's leaderboard
		assertTrue(host.await(() -> {
			try {
				return leaders(host).length() == 1;
			} catch (Exception e) {
				return false;
			}
		}, 5000));
		JSONObject ann = leaders(host).getJSONObject(0);
		assertEquals("Ann", ann.getString("username"));
		assertEquals(500, ann.getInt("score"));
		assertEquals(time, ann.getInt("timeTaken"));

		// replay: mission 1 again from its start; a lower score keeps the best, the times add up
		host.tap(640, 680);
		passStoryAndTutorial(host);
		assertEquals(160, Constant.X_CAM);
		assertEquals(0, Constant.SCORE);
		walkIntoTheExit(host, 4900);
		assertEquals(9, state());
		assertEquals(500, prefs.getInt("0"));
		assertEquals(time + prefs.getInt("time"), prefs.getInt("0time"));
		assertTrue(host.framesUntil(() -> winScreen(host).endsWith("next"), 150));

		// home. What a new start of the game reads back (the records, through the loading the
		// splash does too) keeps mission 2 open: play leads to the level select, which shows
		// mission 1's three stars, mission 2 in colour and mission 3 greyed
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 1;
		host.tap(468, 680);
		assertTrue(host.framesUntil(() -> state() == 3, 40));
		assertEquals(2, AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES);
		host.tap(640, 375);
		assertEquals(10, state());
		Bitmap select = host.draw();
		for (int x : new int[] { 107, 171, 235 })
			assertTrue(drawn(select, x, 472, "c_star_1.png", 24, 26));
		assertTrue(drawn(select, 347, 472, "c_star_0.png", 24, 26));
		assertFalse(grey(select.getPixel(411, 320)));
		assertTrue(grey(select.getPixel(651, 320)));

		// mission 1 from the level select, won again; next: mission 2 starts
		host.tap(171, 450);
		host.tap(800, 553);
		passStoryAndTutorial(host);
		walkIntoTheExit(host, 4900);
		assertTrue(host.framesUntil(() -> winScreen(host).endsWith("next"), 150));
		host.tap(810, 680);
		assertTrue(host.framesUntil(() -> state() == 4, 60));
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
	}
}
