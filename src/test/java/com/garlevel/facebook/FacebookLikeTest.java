/*
 * Drives the main menu's like button, tapped at 720, 710, through a first like, a repeat and an
 * offline try. It counts the view intents the host records and the toasts shown.
 */
package com.garlevel.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.GameHost;

/**
 * The main menu's Facebook button opens the game's Facebook page and records the like, thanking
 * the player once; offline it only says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FacebookLikeTest {

	@Test
	public void likeOpensThePageAndIsRecorded() throws Exception {
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			// Drops intents started while reaching the menu, so the counts below cover only the
			// button.
			host.startedIntents.clear();
			assertEquals(null, GlobalStorage.getInstance().getValue("FBLike"));
			host.tap(720, 710); // f LIKE
			assertPageOpened(host, 1);
			assertEquals("true", GlobalStorage.getInstance().getValue("FBLike"));
			assertTrue(FacebookManager.getInstance().isAlreadyLiked());
			assertEquals("Thanx...You get 50 Coin", ShadowToast.getTextOfLatestToast());

			// Liked already: the page opens again, without thanks.
			host.tap(720, 710);
			assertPageOpened(host, 2);
			// The repeat tap adds no toast, so the count stays at the first thanks.
			assertEquals(1, ShadowToast.shownToastCount());

			ConnectivityManager network = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, the tap starts nothing and only shows a toast.
			shadowOf(network).setActiveNetworkInfo(null);
			host.tap(720, 710);
			assertEquals(2, host.startedIntents.size());
			assertEquals("Please Chk network conection", ShadowToast.getTextOfLatestToast());
		} finally {
			host.stopStandIns();
		}
	}

	private static void assertPageOpened(GameHost host, int times) {
		// Each tap that opens the page adds one view intent, with the newest last.
		assertEquals(times, host.startedIntents.size());
		Intent page = host.startedIntents.get(times - 1);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://m.facebook.com/examplegames", page.getDataString());
	}
}
