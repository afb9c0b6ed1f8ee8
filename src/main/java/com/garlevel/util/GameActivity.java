/*
 * Base Android activity for the game: onCreate builds a DrawView inside a RelativeLayout, stores
 * itself in a static instance, takes a dim-screen wake lock, reads the premium flag and registers
 * for accelerometer and screen broadcasts. The game canvas is kept in the static savedObject, so a
 * recreated activity reuses it. Lifecycle calls are passed to the Facebook UiLifecycleHelper.
 * Pause and resume stop and restart the canvas thread and call hideNotify and showNotify. Focus
 * changes and screen broadcasts stop sound and toggle isUserPresent. The static helpers
 * dereference instance, so they need onCreate to have run first.
 */
package com.garlevel.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.facebook.FacebookManager;
import com.garlevel.helper.SoundManager;
import com.garlevel.rewards.RewardEngine;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public abstract class GameActivity extends AppOnAdActivity  implements
		SensorEventListener {
	/**
	 * Latest tilt reading written by onSensorChanged: the accelerometer X axis when display
	 * rotation is 0, otherwise the Y axis, stored raw and unscaled.
	 */
	public static float accelerometerPoint_x;
	/**
	 * Created when the class is first initialized, so posts run on the looper of that thread;
	 * showInfoAlert, showToast and refreshView use it to reach the views.
	 */
	public static Handler handler = new Handler();
	public static boolean premiumVesion = false;
	BroadcastReceiver mReceiver;
	/**
	 * Holds the GameCanvas across activity recreation: it goes into the DrawView constructor in
	 * onCreate, is refreshed there and in onPause, and is shut down by notifyDestroyed.
	 */
	public static Object savedObject;
	/**
	 * Set by onPause and cleared by onResume after showNotify, or by notifyDestroyed, so resume
	 * calls showNotify only after a pause.
	 */
	public static boolean wasPaused = false;
	String TAG = "";
	RelativeLayout.LayoutParams lp = null;
	RelativeLayout ll;
	private static GameActivity instance;
	private DrawView canvas;
	private ViewGroup controlsContainer;
	/**
	 * Set by notifyDestroyed, so later pause and resume calls skip saving and notifying the
	 * canvas.
	 */
	private boolean destroied = false;
	private SensorManager sensorManager;
	/**
	 * Cleared when the screen turns on or off or the window loses focus; set again on user-present
	 * or when focus returns.
	 */
	public static boolean isUserPresent = true;
	private RewardEngine rewardEngine = new RewardEngine();
	private boolean isForground = false;
	protected PowerManager.WakeLock mWakeLock;
	/**
	 * Mirrors window focus; the user-present broadcast calls showNotify only while this is true.
	 */
	private boolean ISActivityPresent=false;
	
	
	/**
	 * Returns the handler.
	 */
	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Returns the instance.
	 */
	public static GameActivity getInstance() {
		return instance;
	}

	public static void callBrowser(String url) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		instance.startActivity(myIntent);
	}

	/**
	 * Returns the shorter display side whatever the orientation, e.g. 1080 for a 1920x1080 screen;
	 * getWidth likewise returns the longer side, 1920.
	 */
	public static int getHeight() {
		int minSize = 0;

		Display display = instance.getWindowManager().getDefaultDisplay();
		minSize = Math.min(display.getWidth(), display.getHeight());
		return minSize;
	}

	public static int getWidth() {
		int maxSize = 0;

		Display display = instance.getWindowManager().getDefaultDisplay();
		maxSize = Math.max(display.getWidth(), display.getHeight());
		return maxSize;
	}

	public static WindowManager getManager() {
		return instance.getWindowManager();
	}

	/**
	 * The dialog is built on the handler's thread with the shared instance as context; OK only
	 * cancels it.
	 */
	public static void showInfoAlert(final String message) {
		handler.post(new Runnable() {

			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle("Information");
				builder.setMessage(message);
				builder.setCancelable(true);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

	}

	public static void enableAdvertise() {

	}

	public static void disableAdvertise() {

	}

	// Native Facebook Methods.

	private UiLifecycleHelper uiHelper;

	public UiLifecycleHelper getUiHelper() {
		return uiHelper;
	}

	public DrawView getCanvas() {
		return canvas;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The Facebook helper is created and given the saved state before super.onCreate, so it
		// exists for every later lifecycle forward.
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);

		super.onCreate(savedInstanceState);
		// instance is assigned before the DrawView is built, so static accessors that dereference
		// it work from here on.
		instance = this;
		setupTapJoy();
		// The DrawView gets the canvas kept from an earlier activity, if any; savedObject is then
		// set to the canvas it actually holds.
		canvas = new DrawView(this, savedObject);
		savedObject = canvas.getCanvas();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // Held for the whole activity; onDestroy releases it only if still held, destory releases
        // it directly.
        mWakeLock.acquire();
        
	
		ll = new RelativeLayout(this);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ll.addView(canvas, layout);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		setContentView(ll);

		String premiumValue = (String) GlobalStorage.getInstance().getValue(
				"premium");
		// The premium flag is only ever switched on here, from the stored string "true"; a missing
		// or other value leaves the static as it was.
		if (premiumValue != null && premiumValue.equals("true"))
			premiumVesion = true;

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Accelerometer events at game rate go to onSensorChanged until onDestroy unregisters this
		// listener.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);

		// The try block catches any failure in registering the receiver or in showOfferWall and
		// prints it, so onCreate still completes.
		try {
			// register for screen on/off and user present broadcasts
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);

			mReceiver = new ScreenReceiver();
			registerReceiver(mReceiver, filter);
			showOfferWall();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void resetAdMobAds() {
	}

	/**
	 * Screen off and screen on both stop sound and mark the user absent; only ACTION_USER_PRESENT
	 * marks them present, and it resumes the canvas only if the window has focus.
	 */
	public class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				
				SoundManager.getInstance().stopSound();
				isUserPresent = false;
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				
				SoundManager.getInstance().stopSound();
				isUserPresent = false;
			} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

				isUserPresent = true;
				if(ISActivityPresent){
					canvas.getCanvas().showNotify();
				}
				

			}
		}

	}

	/**
	 * When online, opens the page and returns true. The first time, when no FBLike key is stored,
	 * it records the key and grants 20 currency from a new thread after about two seconds, so
	 * currencyReceived runs off the main thread. Offline, it shows a toast and returns false.
	 */
	public boolean doFaceBookLike() {
		if (apponAds.isOnline()) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://m.facebook.com/appongames"));
			startActivity(browserIntent);
			if (!isFBLiked()) {
				GlobalStorage.getInstance().addValue("FBLike", "true");
				Runnable r = new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						currencyReceived(20);
					}
				};
				new Thread(r).start();
			}
			return true;
		} else {
			showToast("Check your network settings.");
			return false;
		}

	}

	public boolean isFBLiked() {
		Object fbLiked = GlobalStorage.getInstance().getValue(
				"FBLike");
		// Any stored value under FBLike counts as liked, not only "true".
		return fbLiked != null;
	}
	public void setupTapJoy(){
		
	}
	
	public void showOfferWall(){
		
	}
	/**
	 * Called with the reward amount; doFaceBookLike calls it from a background thread.
	 */
	public abstract void currencyReceived(int amount);

	public void print(int[] _x, int[] _y) {
		int x1, y1, k;
		StringBuffer str = new StringBuffer();
		
		// The loop runs to _y.length, so _x must be at least as long.
		for (k = 0; k < _y.length; k++) {
			x1 = _x[k];
			y1 = _y[k];
			String s = "{" + x1 + "," + y1 + "},";
			str.append(s);
		}
		
	}


	public void destory() {
		// Releases without checking isHeld, unlike onDestroy.
		mWakeLock.release();
		SoundManager.getInstance().destroySound();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (uiHelper != null) {
			uiHelper.onDestroy();
		}
		// The isHeld check covers the case where destory already released the lock.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		sensorManager.unregisterListener(this);
	}

	@Override
	public abstract void onBackPressed();
	public boolean isInForground() {
		return isForground;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (uiHelper != null) {
			uiHelper.onPause();
		}
		if (canvas != null) {
			// Unless the game was shut down, keeps the canvas in savedObject, flags wasPaused and
			// calls hideNotify; the thread is stopped either way.
			if ( !destroied){
				wasPaused = true;
				savedObject = canvas.getCanvas();
				canvas.getCanvas().hideNotify();
				
			}
		}
		if (canvas != null) {
			canvas.threadStop();
		}
		isForground = false;
	}

	/**
	 * Shutdown sequence: release the lock and sound, mark destroyed, set the canvas shutdown flag,
	 * wait a second, finish, then kill the process, so code after this call does not run.
	 */
	public void notifyDestroyed() {
		destory();
		destroied = true;
		if (savedObject != null) {
			GameCanvas gameCanvas = (GameCanvas) savedObject;
			gameCanvas.shutDown();
		}
		wasPaused = false;
		try {
			Thread.sleep(1000);
		} catch (Exception exception) {
		}
		finish();
		
		android.os.Process.killProcess(android.os.Process.myPid());
		 
	}

	private void checkTapJoyPoints(){
		
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Requests a 32-bit RGBA window surface.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * This method is use for resume the game.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (uiHelper != null) {
			uiHelper.onResume();
		}
		checkTapJoyPoints();
		
		// showNotify runs only after a pause of a game still running; the flag is cleared so a
		// second resume does not repeat it.
		if (wasPaused && !destroied){
			canvas.getCanvas().showNotify();
			wasPaused = false;
		}
		refreshView();
		if (canvas != null) {
			// Restarts the canvas thread on every resume, pairing with the stop in onPause.
			canvas.threadStart();
		}
		refreshView();
		
		isForground = true;
	}

	public void refreshView(){
		 // Posting invalidate through the shared handler lets any thread request a redraw; canvas
		 // must exist by the time it runs.
		 handler.post(new Runnable() {
             public void run() {
                     canvas.invalidate();
             }
     });
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// uiHelper is set at the start of onCreate, before any state can be saved.
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						Log.e("Activity",
								String.format("Error: %s", error.toString()));
					}

					@Override
					public void onComplete(
							FacebookDialog.PendingCall pendingCall, Bundle data) {
						final boolean didCancel = FacebookDialog.getNativeDialogDidComplete(data);
						final String completionGesture = FacebookDialog.getNativeDialogCompletionGesture(data);
						final String postId = FacebookDialog.getNativeDialogPostId(data);

						System.out.println("DidCancel: " + didCancel);
						System.out.println("completionGesture: "+ completionGesture);
						System.out.println("FacebookDialog.COMPLETION_GESTURE_CANCEL: cancel");
						System.out.println("postId: " + postId);
						System.out.println("resultCode: " + resultCode);
						System.out.println("requestCode: " + requestCode);

						FacebookDialog.getNativeDialogCompletionGesture(data);

						// Every onComplete ends in onFbShearComplete, after the logged values.
						FacebookManager.getInstance().onFbShearComplete();
					}
				});
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	@Override
	public void onSensorChanged(SensorEvent event) {

		 
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int rotation = display.getRotation();

		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			if (canvas != null) {
				// Rotation 0 is the display's natural orientation; any rotated display reads the Y
				// axis instead.
				if ( rotation==0){
					accelerometerPoint_x = event.values[0] ;
				}
				else {
					accelerometerPoint_x = event.values[1] ;
				}
			}
			break;
		}
		
		
	}

	 
	@Override
	public void showToast(final String text) {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				// Posted to the handler; the toast uses PrinceTheWarriorMidlet's instance as its
				// context, not this activity.
				Toast.makeText(PrinceTheWarriorMidlet.getInstance(), text,
						Toast.LENGTH_LONG).show();

			}
		});

	}
	
	 

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Gaining focus marks the activity and user present and resumes the canvas; losing focus
		// stops sound and clears both flags.
		if (hasFocus) {
			ISActivityPresent=true;
			isUserPresent=true;
			canvas.getCanvas().showNotify();
		} else {
			SoundManager.getInstance().stopSound();
			ISActivityPresent=false;
			isUserPresent=false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
