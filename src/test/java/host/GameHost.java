package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.game.thewarriorprince.NetworkUtils;
import com.game.thewarriorprince.SplashActivity;
import com.garlevel.util.DrawView;
import com.garlevel.util.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameServer;

/**
 * The program's host: what Android does for the game, done in Robolectric. It starts the stand-ins
 * with the setting pointing at them, launches SplashActivity, starts each activity that the
 * current one asks for, and drives the game's DrawView frame by frame (update, then draw), with
 * touches and the back key.
 */
public class GameHost {
	public static final int WIDTH = 1280, HEIGHT = 800;
	/** One game frame in ms, as DrawView's loop waits. */
	private static final int FRAME_MS = 40;

	public Activity activity;
	/** The controller of the activity shown, to take it through its lifecycle. */
	public ActivityController<? extends Activity> controller;
	public GameServer server;
	/** Every intent an activity started, in order, whether or not the host followed it. */
	public final List<Intent> startedIntents = new ArrayList<Intent>();
	private Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

	/**
	 * Moves the device clock an hour on before launch. A test class that runs the game's packages
	 * instrumented (@Config instrumentedPackages) gives the game the host's clock, which starts
	 * near 0; an hour on, the game's "last time" stamps of 0 lie far back, as on a device.
	 */
	public static void clockAnHourOn() {
		SystemClock.setCurrentTimeMillis(60 * 60 * 1000);
	}

	/** How many log lines of the tag begin with the text. */
	public static int logged(String tag, String start) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(start))
				n++;
		return n;
	}

	public void startStandIns() throws Exception {
		server = GameServer.start(0);
		System.setProperty(NetworkUtils.SERVER_PROPERTY, server.getAddress());
	}

	/** The stand-ins, serving the house-ad files of the folder instead of the usual ones. */
	public void startStandIns(File houseAdFiles) throws Exception {
		server = GameServer.start(0, houseAdFiles);
		System.setProperty(NetworkUtils.SERVER_PROPERTY, server.getAddress());
	}

	public void stopStandIns() {
		System.clearProperty(NetworkUtils.SERVER_PROPERTY);
		if (server != null)
			server.stop();
	}

	public void launch() {
		// Android decodes the sound files; the host only tells their players a length, longer than
		// any run: ShadowMediaPlayer schedules two playback events at each end of a looping player
		// (music), so a short length would double them every loop while the host idles.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		show(Robolectric.buildActivity(SplashActivity.class).setup());
	}

	private void show(ActivityController<? extends Activity> next) {
		controller = next;
		activity = next.get();
		if (activity instanceof GameActivity) {
			// The host drives the frames itself.
			((GameActivity) activity).getCanvas().threadStop();
		}
	}

	/** Launches the program and walks, as HostRun does by default, to the game's main menu. */
	public void toMainMenu() throws Exception {
		launch();
		for (String step : HostRun.TO_MAIN_MENU.split(","))
			step(step);
	}

	/** Launches the program and walks, as HostRun does by default, until the game's activity starts. */
	public void toGame() throws Exception {
		launch();
		for (String step : HostRun.TO_MAIN_MENU.split(",")) {
			if (activity instanceof GameActivity)
				break;
			step(step);
		}
	}

	/** Runs one step: wait:MS, frames:N, tap:X:Y or back. */
	public void step(String step) throws Exception {
		String[] part = step.trim().split(":");
		switch (part[0]) {
		case "wait":
			idle(Long.parseLong(part[1]));
			break;
		case "frames":
			frames(Integer.parseInt(part[1]));
			break;
		case "tap":
			tap(Integer.parseInt(part[1]), Integer.parseInt(part[2]));
			break;
		case "back":
			activity.onBackPressed();
			idle(FRAME_MS);
			break;
		default:
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** Lets the main looper run for ms, then follows to the activity that was started. */
	public void idle(long ms) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null)
			startedIntents.add(next);
		if (next != null && next.getComponent() != null) {
			show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup());
		}
	}

	/**
	 * Waits up to ms of real time for work on other threads (sockets, the game's own threads),
	 * running what they post to the main looper without moving its clock. Returns done's answer.
	 */
	public boolean await(BooleanSupplier done, long ms) throws Exception {
		long end = System.nanoTime() + ms * 1000000L;
		while (!done.getAsBoolean() && System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}

	public DrawView drawView() {
		return ((GameActivity) activity).getCanvas();
	}

	public void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			if (activity instanceof GameActivity)
				drawView().getCanvas().update();
			draw();
			idle(FRAME_MS);
		}
	}

	/** Runs frames one by one until done says so, at most max of them; returns done's answer. */
	public boolean framesUntil(BooleanSupplier done, int max) throws Exception {
		for (int i = 0; i < max && !done.getAsBoolean(); i++)
			frames(1);
		return done.getAsBoolean();
	}

	/** Draws the screen as it is now (for the game, one paint: it runs the game logic too). */
	public Bitmap draw() {
		screen.eraseColor(0xff000000);
		activity.getWindow().getDecorView().draw(new Canvas(screen));
		return screen;
	}

	public void tap(int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(FRAME_MS);
	}

	/** Puts a finger down at x0,y0 and slides it to x1,y1 (in two moves), leaving it down. */
	public void drag(int x0, int y0, int x1, int y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		View decor = activity.getWindow().getDecorView();
		decor.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The colour of the picture assets/all/name at x,y, to compare with the screen's pixels. */
	public static int assetPixel(String name, int x, int y) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("all/" + name)) {
			return BitmapFactory.decodeStream(in).getPixel(x, y);
		}
	}

	public void snapshot(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
