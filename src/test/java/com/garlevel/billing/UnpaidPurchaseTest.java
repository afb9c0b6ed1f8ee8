package com.garlevel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.game.thewarriorprince.PrinceTheWarriorMidlet;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Purchase;

import host.GameHost;

/**
 * A purchase through the game's billing (no screen of the game offers one; doPurchase is its
 * entry) against a store that never pays: it ends in "Purchase Failed" and grants nothing. A paid
 * answer whose payload is not the game's is refused as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class UnpaidPurchaseTest {

	@Test
	public void purchaseFailsAndGrantsNothing() throws Exception {
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			PrinceTheWarriorMidlet game = (PrinceTheWarriorMidlet) host.activity;
			int diamonds = Constant.getXP_AMOUNT_DIMOND();

			game.doPurchase(game.getSKUIndex("com.garlevel.zombiebusterssquad.adfree"));
			host.idle(40);
			assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
			game.doPurchase(game.getSKUIndex("com.garlevel.zombiebusterssquad.pack1"));
			host.idle(40);
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());

			// The store's answer "paid", with a payload the game did not send.
			Field listener = AppOnBillingActivity.class.getDeclaredField("mPurchaseFinishedListener");
			listener.setAccessible(true);
			((IabHelper.OnIabPurchaseFinishedListener) listener.get(game)).onIabPurchaseFinished(
					new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "OK"),
					new Purchase("com.garlevel.zombiebusterssquad.adfree", "SOMEONE ELSE"));
			host.idle(40);
			assertEquals(3, ShadowToast.shownToastCount());
			assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());

			assertFalse(GameActivity.premiumVesion);
			assertNull(GlobalStorage.getInstance().getValue("premium"));
			assertEquals(diamonds, Constant.getXP_AMOUNT_DIMOND());
		} finally {
			host.stopStandIns();
		}
	}
}
