/*
 * Acts as the game's activity and keeps a static reference to itself so other code can reach it
 * through getInstance. It turns back presses into game-state changes on the canvas, saves a pause
 * timestamp under "PauseTime", and saves the current level when the app is destroyed. For rewarded
 * videos it works out a coin payout from a four-hour cycle and a counter held in GlobalStorage,
 * then shows the amount in a dialog. It also supplies the billing catalog and builds the exit and
 * rate-us dialogs by id.
 */
package com.game.thewarriorprince;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.helper.SoundManager;
import com.garlevel.menu.MenuRevive;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;
import com.google.android.gms.common.api.GoogleApiClient;

public class PrinceTheWarriorMidlet extends GameActivity implements RewardedVideoAdListener, RewardCallBack {

	public static final int STATUS_NO_EXIT_DIALOG = 4;
	public static final int STATUS_NO_RATEUS_DIALOG = 5;
	/**
	 * Set in the constructor, so getInstance returns null until the activity has been constructed
	 * and afterwards returns the most recent instance.
	 */
	private static PrinceTheWarriorMidlet princeTheWarriorMidlet;
	public RewardEngine rewardEngine = new RewardEngine();
	int currency = 0;

	public static PrinceTheWarriorMidlet getInstance() {
		return princeTheWarriorMidlet;
	}

	public PrinceTheWarriorMidlet() {
		super();
		princeTheWarriorMidlet = this;
		Log.d("PrinceTheWarriorMidlet", "#### Display");
	}

	
	/**
	 * Depends on getInstance, so it must not run before the activity exists. Returns true when
	 * mobile or wifi is connected or connecting, and false when there is no ConnectivityManager.
	 */
	public static final boolean checkInternetConnection() {
		boolean isConnected = false;
		ConnectivityManager cManger = (ConnectivityManager) PrinceTheWarriorMidlet.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (cManger != null) {
			// devices without a mobile radio (or wifi) report no network info for that type
			NetworkInfo mobileInfo = cManger.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = cManger.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A missing network leaves its state null, which never equals CONNECTED or CONNECTING,
			// so it counts as offline.
			NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
			NetworkInfo.State wi = wifiInfo != null ? wifiInfo.getState() : null;
			if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
				isConnected = true;
			} else if (wi == NetworkInfo.State.CONNECTED || wi == NetworkInfo.State.CONNECTING) {
				isConnected = true;
			} else {
				isConnected = false;
			}
		}
		return isConnected;
	}

	
	public void startApp() {
	}

	
	public void pauseApp() {
	}

	
	public void destroyApp(boolean unconditional) {
		SoundManager.getInstance().destroySound();
		// Saves the level id as the bytes of its decimal text, for example level 7 becomes "7",
		// before notifyDestroyed runs.
		Util.updateRecord(PrinceTheWarriorCanvas.RMS_LEVEL_CONTINUE, (Constant.CURRENT_LEVEL_ID + "").getBytes());

		
		notifyDestroyed();
	}

	@Override
	public void currencyReceived(int xpAmount) {

		Constant.setXP_AMOUNT_DIMOND(xpAmount);
	}

	@Override
	public void onBackPressed() {

		// Each case moves the canvas from its current state to the next one; states with no case
		// ignore the back press.
		switch (PrinceTheWarriorCanvas.getInstance().getGameState()) {

		case 3:
			SoundManager.getInstance().playSound(7);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 22);
			break;

		case 4:
			// In level mode state 4 goes straight to 12; otherwise the pause time is saved first
			// and the state becomes 11.
			if (PrinceTheWarriorEngine.getInstance().levelGenerator.isInLevelMode()) {
				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 12);
			} else {
				Preferences prefHome = new Preferences(getInstance());
				long time = System.currentTimeMillis();
				prefHome.putLong("PauseTime", time);

				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 11);
			}
			break;

		case 5:
		case 7:
		case 10:
		case 15:
			SoundManager.getInstance().playSound(7);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 13);
			break;

		case 6:
		case 8:
			SoundManager.getInstance().playSound(7);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 13);
			// Leaving states 6 or 8 also unloads the lose menu; state 9 unloads the win menu
			// instead.
			PrinceTheWarriorCanvas.getInstance().getMenuLose().unload();
			break;

		case 9:
			SoundManager.getInstance().playSound(7);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 13);
			PrinceTheWarriorCanvas.getInstance().getMenuWin().unload();
			break;

		case 11:
		case 12:
			SoundManager.getInstance().playSound(0, true);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 4);
			break;

		case 22:
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 3);
			break;

		case 23:
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 10);
			break;

		case 28:
			SoundManager.getInstance().playSound(7);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 6);
			// Going from state 28 back to 6 also unloads the revive menu.
			MenuRevive.getInstance().unload();
			break;
		}
	}

	@Override
	public void itemPurchaseSuccess(String itemSku) {

	}

	@Override
	public void itemPurchaseFailed() {
		showToast("Purchase Failed");

	}

	@Override
	public AppOnBillingActivity.CatalogEntry[] initCatalog() {
		// Each entry pairs a product id with display text and a managed flag; the ad-removal entry
		// is the only one marked MANAGED.
		return new AppOnBillingActivity.CatalogEntry[] {
				new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.adfree", "Remove Ads",
						AppOnBillingActivity.Managed.MANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack1", "Earn 2000 Money for .99$ only.",
						AppOnBillingActivity.Managed.UNMANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack2", "Earn 5200 Money for 1.99$ only.",
						AppOnBillingActivity.Managed.UNMANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack3", "Earn 9200 Money for 2.99$ only.",
						AppOnBillingActivity.Managed.UNMANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack4", "Earn 20000 Money for 5.99$ only.",
						AppOnBillingActivity.Managed.UNMANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack5", "Earn 40000 Money for 9.99$ only.",
						AppOnBillingActivity.Managed.UNMANAGED), };
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public Dialog onCreateDialog(int id) {

		switch (id) {
		// Ids 4 and 5 build the exit and rate-us dialogs; every other id goes to the superclass.
		case STATUS_NO_EXIT_DIALOG:

			return RateUsAndExit.makeAndShowExitDialogBox();
		case STATUS_NO_RATEUS_DIALOG:
			return RateUsAndExit.makeRateusDialogBox();

		}

		return super.onCreateDialog(id);
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public boolean isSignedIn() {

		return super.isSignedIn();
	}

	@Override
	public GoogleApiClient getApiClient() {

		return super.getApiClient();
	}

	/**
	 * Shared state for giveReward. Because timeInit stays true once set, the four-hour check runs
	 * only once per activity instance, so a cycle that ends while the app is running is not
	 * noticed.
	 */
	boolean timeInit = false;
	boolean dayStartedAgain = true;
	int rewardVideoCOunter = 1;

	@Override
	public void nothingRetured() {

	}

	/**
	 * Pays for a finished rewarded video. In a new cycle the first reward is 50 coins and the
	 * second is 20, and the counter is saved after each; any later reward, or any reward outside a
	 * new cycle, pays 10.
	 */
	private void giveReward() {

		if (timeInit == false) {
			if (GlobalStorage.getInstance().getValue("lastrewardtime") != null) {
				long time = (long) GlobalStorage.getInstance().getValue("lastrewardtime");
				// a new reward cycle starts after four hours
				if ((System.currentTimeMillis() - time) > 14400000) {
					dayStartedAgain = true;
					GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
				} else {
					// lastrewardtime is left unchanged here, so the four-hour window is still
					// measured from the start of the cycle.
					dayStartedAgain = false;

				}
				timeInit = true;
			} else {
				dayStartedAgain = true;
				timeInit = true;
				GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
			}

		}

		if (dayStartedAgain == true) {

			// Loads the saved counter, storing 1 first when none exists yet.
			if (GlobalStorage.getInstance().getValue("rewardVideoCounter") != null) {
				rewardVideoCOunter = (int) GlobalStorage.getInstance().getValue("rewardVideoCounter");
			} else {
				GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
				rewardVideoCOunter = 1;
			}

		}

		// Example: counter 1 pays 50 and saves 2; a second call sees 2, pays 20 and saves 3.
		if (rewardVideoCOunter == 1 && dayStartedAgain) {
			currency = 50;
			rewardVideoCOunter++;
			GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
		} else if (rewardVideoCOunter == 2 && dayStartedAgain) {
			currency = 20;

			rewardVideoCOunter++;
			GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
		} else {
			// Past the second reward the counter only grows in memory and is never saved.
			currency = 10;
			rewardVideoCOunter++;
		}

		currencyReceived(currency);

		System.out.println("Currency recived===================" + currency);

		// show the reward dialog on the UI thread
		handler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog rewardDialog = new AlertDialog.Builder(GameActivity.getInstance())

						.setTitle("Congratulations!").setMessage("You got " + currency + " Coins.")

						.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						})

						.create();

				rewardDialog.show();
			}
		});

	}

	@Override
	public void showReward(int currency) {

		// Stores the amount in a static field on the canvas instead of granting coins.
		PrinceTheWarriorCanvas.rewardDay = currency;

	}

	@Override
	public void rewardCoins() {

		// Entry point from the reward callback.
		giveReward();
	}

	@Override
	public void adAvailable() {

	}
	@Override
	protected void onStop() {
		super.onStop();
		// Uses the same "PauseTime" key as the pause path in onBackPressed, so the later of the
		// two writes wins.
		Preferences prefHome = new Preferences(getInstance());
		long time = System.currentTimeMillis();
		prefHome.putLong("PauseTime", time);
	}
}
