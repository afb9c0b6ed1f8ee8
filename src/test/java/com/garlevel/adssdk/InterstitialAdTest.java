package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;

import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.GameHost;

/**
 * The interstitial asked for at exit, lose and win. No ad network has an ad, so each accepted
 * request is logged as an empty inventory and nothing is shown. The game's clock is the host's
 * (its packages run instrumented), so the least time between requests passes by idling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", instrumentedPackages = { "com.garlevel", "com.game", "standin",
		"org.apache.commons.net" })
public class InterstitialAdTest {

	@Test
	public void askedAtExitLoseAndWinButNoneShown() throws Exception {
		GameHost.clockAnHourOn();
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			PrinceTheWarriorCanvas canvas = PrinceTheWarriorCanvas.getInstance();
			host.step("back");
			assertEquals(22, canvas.getGameState());
			assertEquals(1, requests());

			// Asked again at once: too soon after the last one, so not asked.
			host.step("back");
			host.step("back");
			assertEquals(22, canvas.getGameState());
			assertEquals(1, requests());
			host.step("back");

			host.idle(46000);
			host.tap(640, 375);
			host.tap(800, 553);
			for (int i = 0; i < 100 && canvas.getGameState() == 14; i++)
				host.frames(1);
			canvas.setGameState((byte) 6); // the hero died
			host.idle(40);
			assertEquals(2, requests());

			host.idle(46000);
			canvas.setGameState((byte) 9); // the hero reached the exit
			host.idle(40);
			assertEquals(3, requests());
			assertEquals(0, AppOnAds.soFarAdsShown);
		} finally {
			host.stopStandIns();
		}
	}

	/** Interstitial requests that reached the ad networks (each found none). */
	static int requests() {
		return GameHost.logged("Analytics", "EmptryInventryNew ");
	}
}
