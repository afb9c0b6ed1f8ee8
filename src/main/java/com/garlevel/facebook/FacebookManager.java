/*
 * Wraps Facebook SDK calls for liking and sharing, and implements the FacebookAction callbacks
 * that reward the player. Construction stores a Facebook object in Utility.mFacebook and stores
 * the midlet as activityContext, which FbShear's toasts use. Sharing prefers the native share
 * dialog. When that dialog is not available, a session is opened and the web feed dialog is shown,
 * and a successful post there calls onFbShearComplete. Liking is delegated to FacebookLike, which
 * calls back onFbLikeComplete.
 */
package com.garlevel.facebook;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.GameActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.android.Facebook;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class FacebookManager implements FacebookAction {

	public static final String FBID = "YOUR_FACEBOOK_APP_ID";
	private static FacebookManager instance;
	public static Context activityContext = null;
	public static int Facebook_Invite_Count = -1;

	public static FacebookManager getInstance() {
		if (instance == null) {
			instance = new FacebookManager();
		}
		return instance;
	}

	private FacebookManager() {
		Utility.mFacebook = new Facebook(FBID);
		activityContext = PrinceTheWarriorMidlet.getInstance();
	}

	/**
	 * Returns true when the connectivity service reports any active network, without checking
	 * whether that network is connected. Returns false when either the service or the active
	 * network is null.
	 */
	public static final boolean checkInternetConnection() {
		ConnectivityManager conMan = (ConnectivityManager) PrinceTheWarriorMidlet
				.getInstance().getSystemService(
						PrinceTheWarriorMidlet.getInstance().CONNECTIVITY_SERVICE);
		
	
		if (conMan != null) {
			NetworkInfo netInfo = conMan.getActiveNetworkInfo();

			if (netInfo != null) {
				return true;
			}

		}
		return false;

	}

	public void doLike() {
		FacebookLike.getInstance().doFaceBookLike();	
	}

	public boolean isAlreadyLiked() {
		return FacebookLike.getInstance().isFBLiked();
	}

	public void doShear() {
		
		// The native share dialog is used when it can be presented. Its result is tracked by the
		// activity's UiHelper, so no reward callback is made from this branch.
		if (FacebookDialog.canPresentShareDialog(GameActivity.getInstance(),
			    FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			// Publish the post using the Share Dialog
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					GameActivity.getInstance())
					.setLink("https://play.google.com/store/apps/details?id=com.example.zombiebusterssquad")
					.setApplicationName("Zombie Busters Squad")
					.setName("Zombie Busters Squad")
					.setDescription(
							"Enjoying breathtaking deadly battle against brutal zombie apocalypse! Awesome game! Highly recommended to everyone!")
					.setPicture(
							"https://fbcdn-photos-b-a.akamaihd.net/hphotos-ak-xap1/t39.2081-0/p128x128/10734295_658242497623979_64612720_n.png")
					.build(); 
			GameActivity.getInstance().getUiHelper().trackPendingDialogCall(
					shareDialog.present());
		} else {
			
			// Fallback path: open a session with login UI allowed (the true argument), and once it
			// is open show the web feed dialog. If the active session turns out not to be open, it
			// is opened again through mFacebookCallback.
			Session.openActiveSession(GameActivity.getInstance(), true,
					new Session.StatusCallback() {
						// callback when session changes state
						public void call(Session session,
								SessionState state, Exception exception) {

							if (state.isOpened()) {
								if (Session.getActiveSession() != null
										&& Session.getActiveSession().isOpened()) {
									publishFeedDialog();
								} else {
									Session session2 = Session
											.getActiveSession();
									// A session that is neither open nor closed can still be
									// opened for read. A closed one cannot be reused, so a new
									// active session is opened instead.
									if (!session2.isOpened()
											&& !session2.isClosed()) {
										session2.openForRead(new Session.OpenRequest(
												GameActivity.getInstance()).setCallback(mFacebookCallback));
									} else {
										Session
												.openActiveSession(
														GameActivity.getInstance(),
														true,
														mFacebookCallback);
									}
								}
							}

						}
					});
		}
	}

	/**
	 * Shared status callback for the reopen paths. Once the session opens, it issues an
	 * asynchronous me request and shows the feed dialog when that request completes, whatever the
	 * response holds.
	 */
	private Session.StatusCallback mFacebookCallback = new Session.StatusCallback() {
		@Override
		public void call(final Session session, SessionState state,
				Exception exception) {
			if (state.isOpened()) {
				Request.newMeRequest(session,
						new Request.GraphUserCallback() {
							@Override
							public void onCompleted(GraphUser user,
									Response response) {
								publishFeedDialog();
							}
						}).executeAsync();
			}
		}
	};

	@Override
	public void onFbShearComplete() {
		Constant.setXP_AMOUNT_DIMOND(100);
		GameActivity.getInstance().showToast(
				"Thanx...You get 100 Coins");
	}

	@Override
	public void onFbLikeComplete() {
		// Only shows the toast when no like is stored yet. FacebookLike stores the flag after
		// calling here, so the first successful like gets the message.
		if(FacebookLike.getInstance().isFBLiked() == false){
			GameActivity.getInstance().showToast(
					"Thanx...You get 50 Coin");
		}
	}

	private void publishFeedDialog() {
		Bundle params = new Bundle();
		params.putString("name", "Zombie Busters Squad");
		params.putString("caption", "Game Studio");
		params.putString("description","Enjoying breathtaking deadly battle against brutal zombie apocalypse! Awesome game! Highly recommended to everyone!");
		params.putString("link", "https://play.google.com/store/apps/details?id=com.example.zombiebusterssquad");
		params.putString("picture", "https://fbcdn-photos-b-a.akamaihd.net/hphotos-ak-xap1/t39.2081-0/p128x128/10734295_658242497623979_64612720_n.png");

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(
				GameActivity.getInstance(), Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						// A reward is granted only when the dialog returns a post_id. A user
						// cancel is ignored silently, and any other error shows a toast.
						if (error == null) {
							final String postId = values.getString("post_id");
							if (postId != null) {
								onFbShearComplete();
							}
						} else if (error instanceof FacebookOperationCanceledException) {
						} else {
							GameActivity.getInstance().showToast(
									"Error posting story");
						}

					}

				}).build();
		feedDialog.show();
	}

}
