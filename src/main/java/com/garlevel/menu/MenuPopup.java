/*
 * Shows a pre-level popup that states the target score for the current level and offers two
 * buttons. load loads the tick and cross images, fills font slot 0 and image slots 0–7, and builds
 * the corner box from slots 0–3. It then parses the layout, sets control 2's text from
 * Constant.CURRENT_LEVEL_ID, installs the handler and realigns. Control 4 sets game state 10.
 * Control 5 plays the click sound, sets state 14, stores the current time as StartTime and zeros
 * the pause and replay keys, which are the keys MenuLose reads to compute playtime.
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
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuPopup {

	/**
	 * Null until load parses the layout; paint and the pointer methods check for that.
	 */
	private ScrollableContainer menuexit;

	public void reset() {
		Util.reallignContainer(menuexit);
	}

	public void load() {

		// These two images are loaded here before their getImage calls below, while the other
		// images are fetched without a load call here.
		Constant.IMG_TICK.loadImage();
		Constant.IMG_CROSS.loadImage();
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_BUTTON_SELECTED.getImage());

		ResourceManager.getInstance().setImageResource(6,
				Constant.IMG_CROSS.getImage());

		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_TICK.getImage());

		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(0),
				ResourceManager.getInstance().getImageResource(1),
				ResourceManager.getInstance().getImageResource(2), 0,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		try {
			menuexit = Util.loadContainer(GTantra
					.getFileByteData("/exit.menuex",
							PrinceTheWarriorMidlet.getInstance()), 480, 320,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			// The cast assumes control 2 is a TextControl; if it is not, the catch prints the
			// error and no handler is installed.
			TextControl tx = (TextControl) Util.findControl(menuexit, 2);
			tx.setPallate(0);
			tx.setSelectionPallate(0);
			// Level ids 0 to 6 each get a score text, for example 3 gives 10500. Any other id
			// keeps the text from the layout.
			switch (Constant.CURRENT_LEVEL_ID) {
			case 0:
				tx.setText("Get the perfect score of 4000 in the least possible time");
				break;
			case 1:
				tx.setText("Get the perfect score of 2500 in the least possible time");
				break;
			case 2:
				tx.setText("Get the perfect score of 4500 in the least possible time");
				break;
			case 3:
				tx.setText("Get the perfect score of 10500 in the least possible time");
				break;
			case 4:
				tx.setText("Get the perfect score of 6500 in the least possible time");
				break;
			case 5:
				tx.setText("Get the perfect score of 5500 in the least possible time");
				break;
			case 6:
				tx.setText("Get the perfect score of 3000 in the least possible time");
				break;

			}
			
			menuexit.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
					// Only event id 4 is handled; other ids do nothing.
					if (event.getEventId() == 4) {
						switch (event.getSource().getId()) {
						// Unlike control 5, this branch plays no click sound and leaves the timing
						// preferences untouched.
						case 4:
							PrinceTheWarriorCanvas.getInstance().setGameState(
									(byte) 10);
							
							break;
						case 5:
							SoundManager.getInstance().playSound(7);
							PrinceTheWarriorCanvas.getInstance().setGameState((byte) 14);
							// MenuLose later subtracts this value and finalpausetime from its own
							// current time, so it marks where the attempt's clock starts.
							preferences.putLong("StartTime", System.currentTimeMillis());
							preferences.putLong("PauseTime", 0);
							preferences.putLong("StartReplayTime", 0);
							preferences.putLong("finalpausetime", 0);
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Runs even when loading threw, so it may receive a null container.
		reset();
	}

	public void paint(Canvas g, Paint paintObject) {

		
		if(menuexit != null) {
			menuexit.paintUI(g, paintObject);
		}
	
	}

	public void pointerReleased(int x, int y) {
		if(menuexit != null) {
			menuexit.pointerReleased(x,y);
		}
	}

	/**
	 * Drags are ignored, and the class has no key handlers.
	 */
	public void pointerDragged(int x, int y) {
	
	}

	public void pointerPressed(int x, int y) {
		if(menuexit != null) {
			menuexit.pointerPressed(x,y);
		}
	}

}
