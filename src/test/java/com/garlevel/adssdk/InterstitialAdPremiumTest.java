package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.GameHost;

/**
 * The premium version ("premium" = "true" in the game's storage, read when the game starts) asks
 * for no interstitial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", instrumentedPackages = { "com.garlevel", "com.game", "standin",
		"org.apache.commons.net" })
public class InterstitialAdPremiumTest {

	@Test
	public void premiumAsksForNone() throws Exception {
		GameHost.clockAnHourOn();
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		GlobalStorage.getInstance().addValue("premium", "true");
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			assertTrue(GameActivity.premiumVesion);
			PrinceTheWarriorCanvas canvas = PrinceTheWarriorCanvas.getInstance();
			host.step("back"); // exit: the first request, which the free version makes
			assertEquals(22, canvas.getGameState());
			host.step("back");
			host.idle(46000);
			host.tap(640, 375);
			host.tap(800, 553);
			for (int i = 0; i < 100 && canvas.getGameState() == 14; i++)
				host.frames(1);
			canvas.setGameState((byte) 9); // the hero reached the exit
			host.idle(40);
			assertEquals(0, InterstitialAdTest.requests());
		} finally {
			host.stopStandIns();
		}
	}
}
