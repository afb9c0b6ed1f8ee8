/*
 * Builds the main menu. load fills image slots 0–11, parses the layout, sets sound toggle control
 * 7 from the current sound state, and installs a handler that branches first on the event id and
 * then on the source control id. Event id 0 on controls 2 and 6 changes the game state, and id 1
 * on control 7 flips sound. Event id 4 on controls 3, 4, 5 and 6 opens the leaderboard activity,
 * signs in or shows the leaderboard, triggers a like, or opens the gift box, and on control 9 it
 * only plays a click. paint and the pointer methods call the container directly, so they need a
 * completed load.
 */
package com.garlevel.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.facebook.FacebookManager;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.GameActivity;
import com.game.thewarriorprince.LeaderBoardActivity;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuMain {
	Bitmap imgBlak;

	ScrollableContainer mainMenuContainer;

	public void load() {

		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_BUTTON_PLAY.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_BUTTON_PLAY_S.getImage());

		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_BUTTON_LEADERBOARD.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_GPLUS.getImage());
		
		ResourceManager.getInstance().setImageResource(6,
				Constant.IMG_BUTTON_SOUND.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_BUTTON_SOUND_OFF.getImage());
		
		ResourceManager.getInstance().setImageResource(8,
				Constant.IMG_BUTTON_FACEBOOK_ICON.getImage());
		
		ResourceManager.getInstance().setImageResource(9,
				Constant.IMG_BUTTON_GIFTBOX1.getImage());
		ResourceManager.getInstance().setImageResource(10,
				Constant.IMG_BUTTON_GIFTBOX2.getImage());
		ResourceManager.getInstance().setImageResource(11,
				Constant.IMG_BUTTON_INAPP_COIN.getImage());
		try {
			mainMenuContainer = Util.loadContainer(GTantra.getFileByteData(
					"/menumain.menuex", PrinceTheWarriorMidlet.getInstance()),
					480, 320, Constant.WIDTH, Constant.HEIGHT,
					Constant.ISTOUCH);
			
			// The toggle starts selected when sound is on, that is, when isSoundOff returns false.
			ToggleIconControl soundToggleControl = (ToggleIconControl) Util.findControl(mainMenuContainer, 7);
			soundToggleControl.setToggleSelected(!SoundManager.getInstance().isSoundOff());
			
			mainMenuContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					if (event.getEventId() == 0) {
						new Preferences(PrinceTheWarriorMidlet.getInstance());
						switch (event.getSource().getId()) {

						case 2:
							// The target state depends on the unlocked count: a value above 1 goes
							// to state 10, while 1 or less goes to state 23.
							if(AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES>1){
								PrinceTheWarriorCanvas.getInstance().setGameState(
										(byte) 10);}
							else {
								PrinceTheWarriorCanvas.getInstance().setGameState(
										(byte) 23);
							}

							SoundManager.getInstance().playSound(7);
							

							break;
						case 6:

							PrinceTheWarriorCanvas.getInstance().setGameState(
									(byte) 10);
							SoundManager.getInstance().playSound(7);
							
							break;
						}
					} else if (event.getEventId() == 1) {
						switch (event.getSource().getId()) {

						case 7:
							// The click sound is requested before the toggle, so it is played
							// under the old sound setting.
							SoundManager.getInstance().playSound(7);
							SoundManager.getInstance().soundSwitchToggle();
							// After the flip, sound 1 is started only if sound is now on.
							if(!SoundManager.getInstance().isSoundOff())
							{
								SoundManager.getInstance().playSound(1, true);
							}
							ToggleIconControl soundToggleControl = (ToggleIconControl) Util.findControl(mainMenuContainer, 7);
							soundToggleControl.setToggleSelected(SoundManager.getInstance().isSoundOff());
							break;
						}
					} else if (event.getEventId() == 4) {
						switch (event.getSource().getId()) {

						case 3:
							SoundManager.getInstance().playSound(7);
							
							Intent i = new Intent(PrinceTheWarriorMidlet.getInstance(),
									LeaderBoardActivity.class);
							PrinceTheWarriorMidlet.getInstance().startActivity(i);
							break;

						case 4:
							SoundManager.getInstance().playSound(7);
							// The flag is set in both branches, including when the user is not
							// signed in and sign-in starts instead.
							PrinceTheWarriorCanvas.showLeaderBoard = true;
							 
 							if (GameActivity.getInstance().isSignedIn()) {
								PrinceTheWarriorCanvas.showLeaderBoard();
							} else {
								GameActivity.getInstance().beginUserInitiatedSignIn();
							}
							break;
							
						case 5:
							SoundManager.getInstance().playSound(7);
							FacebookManager.getInstance().doLike();
							break;
							
						case 6:
							SoundManager.getInstance().playSound(7);
							// Relies on the static apponAds field already being set by the time
							// this control is pressed.
							AppOnAdActivity.apponAds.openApponGiftBox();

							break;
							
						// Only the click sound plays for this control.
						case 9:
							SoundManager.getInstance().playSound(7);
							
							break;
						}
					}

				}
			});
		} catch (Exception e) {
			// If the layout fails to load, mainMenuContainer stays null. If a later step such as
			// the control 7 cast fails, the container is set but has no handler.
			e.printStackTrace();

		}
	}

	/**
	 * Does nothing, and load does not call it.
	 */
	public void reset() {

	}

	/**
	 * Needs a container from an earlier load; it also clears every shared resource slot.
	 */
	public void unload() {
		mainMenuContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g, Paint paintObject) {

		mainMenuContainer.paintUI(g, paintObject);

	}

	public void pointerPressed(int x, int y) {
		mainMenuContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		mainMenuContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		mainMenuContainer.pointerDragged(x, y);
	}
}
