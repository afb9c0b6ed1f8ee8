package com.game.thewarriorprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LeaderBoardActivityTest {
	private final GameHost host = new GameHost();

	@Before
	public void startServer() throws Exception {
		host.startStandIns();
	}

	@After
	public void stopServer() {
		host.stopStandIns();
	}

	private void post(String path, String json) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(host.server.getAddress() + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			// The body is a single form field named request, holding the JSON object wrapped in a
			// one-element array and URL-encoded.
			out.write(("request=" + URLEncoder.encode("[" + json + "]", "UTF-8")).getBytes("UTF-8"));
		}
		assertEquals(200, connection.getResponseCode());
		connection.getInputStream().close();
	}

	@Test
	public void showsOwnScoreAndTheServersTopThree() throws Exception {
		for (String[] player : new String[][] { { "ann", "500", "70" }, { "bob", "900", "65" }, { "cid", "100", "10" },
				{ "dee", "700", "125" } }) {
			post("/index.php/apis/games/UpdateScore/", "{\"Username\":\"" + player[0] + "\",\"Score\":" + player[1]
					+ ",\"TimeTaken\":" + player[2] + "}");
		}
		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		// The screen adds these up: 1200 + 800 = 2000, shown with a grouping comma, and 100 + 25 =
		// 125 s, shown as 2M:5S.
		preferences.putInt("0", 1200);
		preferences.putInt("1", 800);
		preferences.putInt("0time", 100);
		preferences.putInt("1time", 25);

		LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
		assertEquals("Your score is 2,000 in 2M:5S", ((TextView) activity.findViewById(R.id.txt_score)).getText().toString());

		ListView list = (ListView) activity.findViewById(R.id.list);
		// The reply comes back off the main thread, and the list only gets its adapter once the
		// paused main looper is idled, so this polls up to 200 × 25 ms of both real and looper
		// time.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		assertEquals(3, list.getAdapter().getCount());
		String[] names = new String[3];
		for (int i = 0; i < 3; i++) {
			names[i] = ((Score) list.getAdapter().getItem(i)).getName() + " " + ((Score) list.getAdapter().getItem(i)).getTime();
		}
		// Three of the four seeded players appear, highest score first: bob 900, dee 700, ann 500,
		// with cid at 100 left out. Each time is shown in minutes and seconds, so 65 s appears as
		// 1M:5S.
		assertEquals("bob 1M:5S|dee 2M:5S|ann 1M:10S", String.join("|", names));
		// The screen's request queue stops once the reply is in, so none of its threads stay on.
		assertTrue(host.await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread instanceof NetworkDispatcher), 2000));

		activity.findViewById(R.id.imgInfo).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		activity.findViewById(R.id.imgClose).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineToastsCheckInternetConnection() {
		Application app = RuntimeEnvironment.getApplication();
		// With no active network, the screen shows the toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(LeaderBoardActivity.class).setup();
		assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
	}
}
