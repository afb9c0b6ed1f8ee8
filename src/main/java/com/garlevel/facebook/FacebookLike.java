/*
 * Records a like of a Facebook page. When the device is online, it opens the page in a viewer,
 * notifies the shared FacebookAction, and stores a "FBLike" flag in GlobalStorage, which isFBLiked
 * reads back later.
 */
package com.garlevel.facebook;

import android.content.Intent;
import android.net.Uri;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class FacebookLike{

	private static FacebookLike instance = null;
	private static FacebookAction facebookAction = null;
	public static FacebookLike getInstance() {
		if (instance == null) {
			instance = new FacebookLike();
		}
		// This is re-read on every call, so the static callback target is set before
		// doFaceBookLike uses it.
		facebookAction = FacebookManager.getInstance();
		return instance;
	}

	private FacebookLike() {
		

	}

	public boolean doFaceBookLike() {
		
		if (PrinceTheWarriorMidlet.getInstance().apponAds.isOnline()) {
			
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://m.facebook.com/examplegames"));
			PrinceTheWarriorMidlet.getInstance().startActivity(i);
			
			// onFbLikeComplete runs before the flag is stored below, so on the first success its
			// check still finds no earlier like.
			if (facebookAction != null) {
				facebookAction.onFbLikeComplete();
			}
			GlobalStorage.getInstance().addValue("FBLike", "true");
			return true;

		} else {
			GameActivity.getInstance()
					.showToast("Please Chk network conection");
			return false;
		}

	}

	public boolean isFBLiked() {
		boolean isFBLiked = false;
		// A missing "FBLike" entry reads as false; the like is stored as the String "true".
		if (GlobalStorage.getInstance().getValue("FBLike") != null) {
			isFBLiked = "true".equals(GlobalStorage.getInstance().getValue(
					"FBLike").toString());
		}
		return isFBLiked;
	}
}
