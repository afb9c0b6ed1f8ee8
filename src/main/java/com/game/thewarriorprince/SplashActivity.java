/*
 * Shows the splash screen and, after 1500 ms, routes the user by registration state. It first
 * closes itself if the task was only brought to the front, and it stores the screen size when the
 * screen is xlarge. On a rooted device it shows a dialog that closes the activity instead of
 * routing. Registered users get a per-day Session counter and go to PrinceTheWarriorMidlet; others
 * have today's day stored and go to WelcomeActivity. Both paths zero the same per-slot counters
 * and timing values in Preferences.
 */
package com.game.thewarriorprince;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Calendar;

public class SplashActivity extends Activity {
	Context mContext;
	int lastRecordedDay;
	Preferences preferences;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// the task was only brought to front; don't show the splash again
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

			finish();
			return;
		}

		setContentView(R.layout.activity_splash);
		Log.d("SplashActivity", "#### onCreate");
		// This must come before the screen-size check, because it creates the preferences object
		// used just below.
		variableInitialization();
		String screenSize = getDevice(SplashActivity.this);
		// Only xlarge is written; any other size leaves a previously stored devicescreen value in
		// place.
		if(screenSize.equals("xlarge")) {
			preferences.putString("devicescreen", screenSize);
		}



		mContext = this;
		// On a rooted device a dialog is shown and the game quits when it is confirmed.
		boolean isRooted = GameUtils.isDeviceRooted(getApplicationContext());
		if (isRooted) {
			AlertDialog.Builder alertDialogBuilder;
			if (Build.VERSION.SDK_INT >= 21) {// Material dialog theme from API 21 on
				alertDialogBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
			} else {
				alertDialogBuilder = new AlertDialog.Builder(mContext);
			}
			alertDialogBuilder.setTitle("Rooted Device detected")
					.setMessage("Game will quit now!!!")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish(); // closes the splash screen when the user confirms
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		} else {
			new Handler().postDelayed(new Runnable() {
				// Using handler with postDelayed called runnable run method
				@Override
				public void run() {
					// variableInitialization has already created preferences, so this only covers
					// the case where it is null.
					if (preferences == null)
						preferences = new Preferences(SplashActivity.this);
					if (preferences.getREGISTERED()) {
						Calendar calendar = Calendar.getInstance();
						int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
						int preDay = preferences.getInt("lastRecordedDay");
						// For example, with lastRecordedDay 40 and today also day 40, Session goes
						// from 3 to 4; if today is day 41, Session resets to 1 and 41 is recorded.
						// Because only the day of the year is compared, day 40 of a later year
						// also counts as the same day.
						if (preDay == currentDay) {
							int count = preferences.getInt("Session");
							count++;
							preferences.putInt("Session", count);
						} else {
							preferences.putInt("Session", 1);
							preferences.putInt("lastRecordedDay", currentDay);
						}
						// These fourteen int keys and four long keys are reset on every routed
						// launch, so nothing in them survives from the previous run.
						preferences.putInt("0", 0);
						preferences.putInt("1", 0);
						preferences.putInt("2", 0);
						preferences.putInt("3", 0);
						preferences.putInt("4", 0);
						preferences.putInt("5", 0);
						preferences.putInt("6", 0);
						preferences.putInt("0time", 0);
						preferences.putInt("1time", 0);
						preferences.putInt("2time", 0);
						preferences.putInt("3time", 0);
						preferences.putInt("4time", 0);
						preferences.putInt("5time", 0);
						preferences.putInt("6time", 0);
						preferences.putLong("StartTime", 0);
						preferences.putLong("PauseTime", 0);
						preferences.putLong("StartReplayTime", 0);
						preferences.putLong("finalpausetime", 0);
						startActivity(new Intent(SplashActivity.this, PrinceTheWarriorMidlet.class));
						finish();
					} else {
						Calendar calendar = Calendar.getInstance();
						int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
						// Session is not touched on this path; registration later sets it to 1.
						preferences.putInt("lastRecordedDay", currentDay);
						preferences.putInt("0", 0);
						preferences.putInt("1", 0);
						preferences.putInt("2", 0);
						preferences.putInt("3", 0);
						preferences.putInt("4", 0);
						preferences.putInt("5", 0);
						preferences.putInt("6", 0);
						preferences.putInt("0time", 0);
						preferences.putInt("1time", 0);
						preferences.putInt("2time", 0);
						preferences.putInt("3time", 0);
						preferences.putInt("4time", 0);
						preferences.putInt("5time", 0);
						preferences.putInt("6time", 0);
						preferences.putLong("StartTime", 0);
						preferences.putLong("PauseTime", 0);
						preferences.putLong("StartReplayTime", 0);
						preferences.putLong("finalpausetime", 0);
						startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
						finish();
					}
				}
			}, 1500);
		}
	}

	private String getDevice(Context context){
		// The mask keeps only the size bits of screenLayout; for example, SCREENLAYOUT_SIZE_LARGE
		// maps to "large".
		int screenSize = context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;

		String sizeName;
		switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				sizeName = "xlarge";
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				sizeName = "large";
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				sizeName = "normal";
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				sizeName = "small";
				break;
			// Any value outside the four named sizes, including SCREENLAYOUT_SIZE_UNDEFINED, gives
			// "undefined", which onCreate does not store.
			default:
				sizeName = "undefined";
		}
		return  sizeName;
	}

	private void variableInitialization() {

		// initialize preference
		preferences = new Preferences(SplashActivity.this);
		// Runs on every creation that gets past the brought-to-front check.
		preferences.setFirstTimeCall(true);
	}
}
