/*
 * Shows the revive popup offered after the hero fails, and applies the player's choice. load()
 * registers fonts and images in shared ResourceManager slots, builds the popup frame from them,
 * loads the container layout and wires an event handler. paint and the input methods only forward
 * to that container when it exists. Declining sends the game to state 6. Accepting moves the hero
 * back to the last completed checkpoint, charges a growing score penalty and resumes in state 4.
 * Either choice then calls unload(), which clears the shared resources, so load() has to run again
 * before the popup is shown again.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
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
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.BoxUtil;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuRevive {

	private static MenuRevive menuRevive;

	/**
	 * Score cost of the next revive. It is static, so it lasts across loads for the whole process
	 * and grows by 50 after each successful revive: 50, 100, 150 and so on.
	 */
	static int revive_penalty = 50;
	
	private MenuRevive() {

	}

	public static MenuRevive getInstance() {
		if (menuRevive == null) {
			menuRevive = new MenuRevive();
		}
		return menuRevive;
	}
	

	/**
	 * Re-lays out the container built by load(), so load() has to have run first.
	 */
	public void reset() {
		Util.reallignContainer(menuReviveContainer);
	}

	private ScrollableContainer menuReviveContainer;
	
	

	public void load() {
		
		// The tick and cross images are loaded here because their images are read into resource
		// slots 5 and 4 below.
		Constant.IMG_TICK.loadImage();
		Constant.IMG_CROSS.loadImage();
		
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		// Slots 0 and 1 are set to null so that images left there by another screen are not picked
		// up.
		ResourceManager.getInstance().setImageResource(0, null);
		ResourceManager.getInstance().setImageResource(1, null);
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_SELECTED.getImage());
		
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_TICK.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_POPUP_B9.getImage());
		
		
		// The frame is built from popup slots 6 to 9, with 0 as the fourth argument, and is stored
		// as PNG-box resource 0.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(6), ResourceManager.getInstance().getImageResource(7),
				ResourceManager.getInstance().getImageResource(8), 0, ResourceManager
						.getInstance().getImageResource(9));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		
		try {
			// The layout is loaded with a 480x320 base size alongside the real Constant.WIDTH x
			// Constant.HEIGHT screen size.
			menuReviveContainer = Util.loadContainer(
					GTantra.getFileByteData("/menu_lose.menuex",
							PrinceTheWarriorMidlet.getInstance()), 480, 320, Constant.WIDTH,
					Constant.HEIGHT, Constant.ISTOUCH);

			TextControl txtControl = (TextControl)Util.findControl(menuReviveContainer, 3);
			txtControl.setText("Revive");
			
			txtControl.setPallate(14);
			
			txtControl = (TextControl)Util.findControl(menuReviveContainer, 4);
			txtControl.setPallate(16);
			// The penalty is read when this text is built, so after a revive raises it the next
			// load() shows the new amount.
			txtControl.setText("Would you like to play again for "+revive_penalty+" points?");
			
			
			menuReviveContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only event ids 0 and 4 are handled, and the branch is chosen by the id of
					// the control that raised the event.
					if(event.getEventId()==0||event.getEventId()==4){
						
					
					switch (event.getSource().getId()) {
				
					// Control 8 declines the revive.
					case 8:
						CustomAnalytics.HeroReviveNotUsed();
						SoundManager.getInstance().playSound(7);
						PrinceTheWarriorCanvas.getInstance().setGameState((byte) 6);
						unload();
						break;
						
					// Control 9 accepts the revive; with no completed checkpoint it ends the same
					// way as declining.
					case 9:
						
						SoundManager.getInstance().playSound(7);
						AddedShape checkPoint = BoxUtil.findCheckePointComplited();
						if(checkPoint == null){
							CustomAnalytics.HeroReviveNotUsed();
							PrinceTheWarriorCanvas.getInstance().setGameState((byte) 6);
						}else{
							CustomAnalytics.HeroReviveUsed();
							// The checkpoint's user data sets the facing: "right" in any letter
							// case maps to direction 0, and anything else maps to 1.
							if(checkPoint.getUserData().equalsIgnoreCase("right")){
								Constant.HERO_DIRECTION_CHECK_POINT = 0;
							}else{
								Constant.HERO_DIRECTION_CHECK_POINT = 1;
							}
							PrinceTheWarriorEngine.getInstance().resetRevive();
							Hero.setyCurrent(checkPoint.getY());
							// Camera x becomes the gap between the checkpoint and the hero's
							// current x; for example, checkpoint x 900 and hero x 200 give X_CAM
							// 700.
							Constant.X_CAM = (checkPoint.getX() - Hero.getInstance().getX());
							Preferences preference = new Preferences(PrinceTheWarriorMidlet.getInstance());
							// The score restarts from the value saved under "Checkpoint" minus the
							// current penalty. A saved 300 gives 250 on the first revive and 200
							// on the second, and there is no floor, so a saved 30 gives -20.
							int checkpoint = preference.getInt("Checkpoint")-revive_penalty;
							Constant.SCORE = checkpoint;
							SoundManager.getInstance().playSound(0, true);
								PrinceTheWarriorCanvas.getInstance().setGameState((byte) 4);
								 // The increase comes after the score is charged, so each revive
								 // pays the current price and the next one pays 50 more; the new
								 // value is also saved under "penalty".
								 revive_penalty +=50;
								 preference.putInt("penalty", revive_penalty);
						} 
						// Runs for both outcomes of control 9, after the new game state has been
						// set.
						unload();
						
						break;
					}	
				}
				}
			});
			
			

		} catch (Exception e) {
			// On failure the container field keeps its previous value, which is null on a first
			// load, and the null checks below then make paint and input do nothing.
			e.printStackTrace();
		}
		
		
	}
	
	

	/**
	 * Frees the container's controls and clears the ResourceManager that other screens share, so
	 * any screen shown next must register its own resources.
	 */
	public void unload() {
		menuReviveContainer.cleanup();
		ResourceManager.getInstance().clear();

	}

	public void paint(Canvas g, Paint paintObject) {

		if (menuReviveContainer != null) {

			menuReviveContainer.paintUI(g, paintObject);

		}
	}

	public void pointerPressed(int x, int y) {
		if (menuReviveContainer != null) {

			menuReviveContainer.pointerPressed(x, y);

		}
	}

	public void pointerReleased(int x, int y) {
		if (menuReviveContainer != null) {

			menuReviveContainer.pointerReleased(x, y);

		}
	}

	/**
	 * Drags are not forwarded to the container.
	 */
	public void pointerDragged(int x, int y) {

		
	}

	public void keyPressed(int keyCode, int gameKey) {
		if (menuReviveContainer != null) {

			menuReviveContainer.keyPressed(keyCode, gameKey);

		}
	}

	public void keyReleased(int keyCode, int gameKey) {

		if (menuReviveContainer != null) {

			menuReviveContainer.keyReleased(keyCode, gameKey);

		}

	}
}
