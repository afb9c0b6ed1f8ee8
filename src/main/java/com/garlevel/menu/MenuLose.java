/*
 * Shows the mission-failed popup and handles its two buttons. load fills font slot 0 and image
 * slots 0–9, builds a corner box from slots 6–9, parses the layout, replaces the text of controls
 * 3 and 4, and installs the handler. Control 8 sets game state 13 and works out this attempt's
 * playtime in seconds from stored preference values. Unless "Skip" is set, it adds that time to
 * the level's running total, then zeros the timing keys and unloads the screen. Control 9 calls
 * RateUsAndExit.rateUs. Pointer and key input is passed on once the container exists.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuLose {

	private ScrollableContainer menuLoseContainer;

	public void reset() {
		Util.reallignContainer(menuLoseContainer);
	}

	
	public void load() {
	
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		// Slots 0 and 1 are set to null rather than left holding whatever an earlier screen stored
		// there.
		ResourceManager.getInstance().setImageResource(0, null);
		ResourceManager.getInstance().setImageResource(1, null);
		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_BUTTON_HOME.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_BUTTON_REPLAY.getImage());
		
		ResourceManager.getInstance().setImageResource(6,
				Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(9,
				Constant.IMG_POPUP_B9.getImage());
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(6),
				ResourceManager.getInstance().getImageResource(7),
				ResourceManager.getInstance().getImageResource(8), 0,
				ResourceManager.getInstance().getImageResource(9));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		try {
			menuLoseContainer = Util.loadContainer(GTantra.getFileByteData("/menu_lose.menuex",
					PrinceTheWarriorMidlet.getInstance()), 480, 320, Constant.WIDTH,
					Constant.HEIGHT, Constant.ISTOUCH);
			
			// Controls 3 and 4 must be TextControls in the layout; otherwise the cast throws, the
			// catch below prints it, and no event handler is installed.
			TextControl txtControl = (TextControl) Util.findControl(menuLoseContainer, 3);
			txtControl.setText("Mission Failed");
			txtControl.setPallate(14);
			
			TextControl txtControl1 = (TextControl) Util.findControl(menuLoseContainer, 4);
			txtControl1.setPallate(16);
			txtControl1.setText("Try Again?");
			
			menuLoseContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// A new Preferences object is made for each event, so every read sees what
					// earlier events stored.
					Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
					// Event ids 0 and 4 are handled alike; any other id is ignored.
					if (event.getEventId() == 0 || event.getEventId() == 4) {
						switch (event.getSource().getId()) {
						case 8:
							SoundManager.getInstance().playSound(7);
							PrinceTheWarriorCanvas.getInstance().setGameState((byte) 13);
							
							long startime =  preferences.getLong("StartTime");
							long endtime =   System.currentTimeMillis();
							long finalpausetime =   preferences.getLong("finalpausetime");
							// Example: StartTime 10000 ms, now 70000 ms and finalpausetime 5000 ms
							// give (70000-10000-5000)/1000 = 55 seconds; the integer division
							// drops any fraction.
							long time = (endtime - startime - finalpausetime )/1000;
							preferences.putInt("time", (int)time);
							preferences.putInt("skiptime", (int)time);
							if (!preferences.getBoolean("Skip")) {
								preferences.getInt(Constant.CURRENT_LEVEL_ID+"");
								// The key is the level id followed by "time". For example, level 2
								// with a stored 40 plus 55 becomes 95 under "2time", and
								// MissionTime records the 55.
								int preTime = preferences.getInt(Constant.CURRENT_LEVEL_ID+"time");
								preferences.putInt("MissionTime", (int)time);
								int timetaken = (int) (time + preTime);
								preferences.putInt(Constant.CURRENT_LEVEL_ID+"time", timetaken);
							}
							
							// The timing keys are zeroed so that the next attempt's calculation
							// does not reuse this attempt's start or pause values.
							preferences.putLong("StartTime", 0);
							preferences.putLong("PauseTime", 0);
							preferences.putLong("StartReplayTime", 0);
							preferences.putLong("finalpausetime", 0);
							
							// This runs after the state change and the preference writes; it
							// releases the container and the shared slots, so load must run before
							// the screen is used again.
							MenuLose.this.unload();
							break;
						case 9:
						
							SoundManager.getInstance().playSound(7);
							// The rate-us prompt may show first; onBackRateUsEvent then restarts the level.
							RateUsAndExit.rateUs();
							break;
						}
					}
					
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
			
		}

	}

	public void unload() {
		menuLoseContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g, Paint paintObject) {
		if(menuLoseContainer != null) {
			menuLoseContainer.paintUI(g, paintObject);
		}
	}

	public void pointerReleased(int x, int y) {
		if(menuLoseContainer != null) {
			menuLoseContainer.pointerReleased(x,y);
		}
		
	}

	/**
	 * Drags are ignored on this screen.
	 */
	public void pointerDragged(int x, int y) {
		
	}

	public void pointerPressed(int x, int y) {
		if(menuLoseContainer != null) {
			menuLoseContainer.pointerPressed(x,y);
		}
		
	}

	public void keyPressed(int keyCode, int gameKey) {
		if(menuLoseContainer != null) {
			menuLoseContainer.keyPressed(keyCode, gameKey);
		}
		
	}

	public void keyReleased(int keyCode, int gameKey) {
		if(menuLoseContainer != null) {
			menuLoseContainer.keyReleased(keyCode,gameKey);
		}
		
	}

}
