/*
 * Drives a rate-the-app prompt and an exit confirmation, both built as Android AlertDialogs on the
 * game's activity. init must run first to supply the callback, icon and button texts. rateUs then
 * posts DisplayRateus to the game handler, which loads the counter and the never-ask flag from
 * GlobalStorage and unlocks prompting from level 4 on. It then either asks the activity to show
 * the rate dialog or falls through to the callback. State lives in static fields mirrored to the
 * storage keys "counter", "rate" and "rateactivated".
 */
package com.garlevel.rateusandexit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class RateUsAndExit {

	/**
	 * Callback run when the rate prompt is skipped or closed with Maybe or Back; init must set it
	 * before rateUs runs.
	 */
	private static IRateUsAndExit objRateUsAndExit;
	public static boolean rateNever = false;
	/**
	 * Counts rate checks since prompting was unlocked; only the even values 0 to 8 show the
	 * dialog, so it appears on every other check and at most five times.
	 */
	public static int rateCounter;
	/**
	 * Turns true once level 4 or above is reached, and is persisted so later sessions stay
	 * unlocked.
	 */
	private static boolean rateActivated;
	public static boolean isExit = false;

	private static int iconId;
	private static String wouldLikeToRateUs;
	private static String rateUs;
	private static String doYouWantToExit;
	private static String exit;
	private static String yes;
	private static String no;
	private static String maybe;

	public static void init(final IRateUsAndExit objRateUsAndExit,
			int iconId, String wouldLikeToRateUs, String rateUs,
			String doYouWantToExit, String exit, String yes, String no,
			String maybe) {
		RateUsAndExit.objRateUsAndExit = objRateUsAndExit;
		RateUsAndExit.iconId = iconId;
		RateUsAndExit.wouldLikeToRateUs = wouldLikeToRateUs;
		RateUsAndExit.rateUs = rateUs;
		RateUsAndExit.doYouWantToExit = doYouWantToExit;
		RateUsAndExit.exit = exit;
		RateUsAndExit.yes = yes;
		RateUsAndExit.no = no;
		RateUsAndExit.maybe = maybe;
	}

	public static void rateUs() {
		GameActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				DisplayRateus();
			}
		});
	}

	private static void DisplayRateus() {
		loadStoredAnswer();

		if (GlobalStorage.getInstance().getValue("rateactivated") != null) {

			Boolean rateus = (Boolean) GlobalStorage.getInstance().getValue(
					"rateactivated");
			rateActivated = rateus.booleanValue();

		}

		if (Constant.CURRENT_LEVEL_ID >= 4 && !rateActivated) {
			rateActivated = true;
			GlobalStorage.getInstance().addValue("rateactivated", rateActivated);

		}
		// Example: counter 0 shows the dialog and becomes 1; the check at 1 takes the else branch
		// and becomes 2; after the showing at 8 the counter is 9, and no higher value shows again.
		if(!rateNever&& rateActivated
			&& (rateCounter == 0 || rateCounter == 2 || rateCounter == 4
						|| rateCounter == 6 || rateCounter == 8)){
			GameActivity.handler.post(new Runnable() {
				@Override
				public void run() {
					PrinceTheWarriorMidlet.getInstance()
							.showDialog(PrinceTheWarriorMidlet.STATUS_NO_RATEUS_DIALOG);

				}
			});
					// The counter advances here, before the posted dialog appears, so the dialog's
					// buttons see the next value.
					rateCounter++;
					GlobalStorage.getInstance()
							.addValue("counter", rateCounter);
				}else{
					objRateUsAndExit.onBackRateUsEvent();

					// Before unlock or after a final answer the counter stays put, so it only
					// counts checks that could have prompted.
					if (rateActivated && !rateNever) {
						rateCounter++;
						GlobalStorage.getInstance().addValue(
								"counter", rateCounter);
					}
				}
			}

	/** Reads the counter and rateNever into memory where storage holds them. */
	private static void loadStoredAnswer() {
		if (GlobalStorage.getInstance().getValue("counter") != null) {
			// from the caching if the counter is already stored
			Integer counter = (Integer) GlobalStorage.getInstance().getValue(
					"counter");
			rateCounter = counter.intValue();
		}

		if (GlobalStorage.getInstance().getValue("rate") != null) {
			Boolean rateus = (Boolean) GlobalStorage.getInstance().getValue(
					"rate");
			rateNever = rateus.booleanValue();
		}
	}

	public static Dialog makeRateusDialogBox() {
		loadStoredAnswer();

		return new AlertDialog.Builder(PrinceTheWarriorMidlet.getInstance()).setIcon(iconId)
				.setTitle(rateUs).setMessage(wouldLikeToRateUs)
				.setNeutralButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						PrinceTheWarriorMidlet.getInstance().startActivity(new Intent(
								Intent.ACTION_VIEW, Uri
										.parse("market://details?id=com.example.rateapp")));
						// Yes ends all future prompts whatever the counter is.
						rateNever = true;

						GlobalStorage.getInstance().addValue("rate",
								rateNever);

						GlobalStorage.getInstance().addValue("counter",
								rateCounter);
						dialog.dismiss();
						PrinceTheWarriorCanvas.getInstance().setGameState(PrinceTheWarriorCanvas.getInstance().getGameState());

					}

				})
				.setNegativeButton(maybe,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// The counter is already one past the shown value, so only a Maybe
								// on the fifth showing (counter 9) ends prompting.
								if (rateCounter >= 8) {

									rateNever = true;

									GlobalStorage.getInstance().addValue(
											"rate", rateNever);

									GlobalStorage.getInstance().addValue(
											"counter", rateCounter);

								}
								dialog.dismiss();
								objRateUsAndExit.onBackRateUsEvent();
							}

						}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog,
							int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {

							if (rateCounter >= 8) {

								rateNever = true;

								GlobalStorage.getInstance().addValue(
										"rate", rateNever);

								GlobalStorage.getInstance().addValue(
										"counter", rateCounter);

							}
							dialog.dismiss();
							objRateUsAndExit.onBackRateUsEvent();
						}
						// Returning false leaves the key unconsumed, so the dialog's default Back
						// handling still runs.
						return false;
					}
				}).create();

	}

	
	public  static void Exit()
	{
		GameActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				RateUsAndExit.isExit = true;
				PrinceTheWarriorMidlet.getInstance().showDialog(PrinceTheWarriorMidlet.STATUS_NO_EXIT_DIALOG);

			}
		});
	}
	
	public static Dialog makeAndShowExitDialogBox() {
		
		return new AlertDialog.Builder(PrinceTheWarriorMidlet.getInstance())
				.setTitle(exit).setMessage(doYouWantToExit)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The app is destroyed before the exit flag is cleared.
						PrinceTheWarriorMidlet.getInstance().destroyApp(true);
						isExit = false;
					}
				})
				.setNegativeButton(no, new DialogInterface.OnClickListener() {
					// No needs no action; AlertDialog dismisses itself after a button click.
					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
				}).create();
	}
	
}
