/*
 * Shows a story popup with a blinking prompt and routes the player onward when the popup is
 * dismissed. The text depends on the game state: state 20 shows story_1, which is either set by
 * setStory_1() or is the default text for id -1, and state 21 shows a fixed closing message.
 * update() has to be called every frame, because it counts the ticks since load or reset that gate
 * input and it drives the prompt's blink. The dismiss handler picks the next game state from the
 * story id, the tutorial flag and the current state, then sets the flag back to true.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.help.HelpManager;
import com.garlevel.princethewarrior.hero.Hero;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuStory {

	private static MenuStory menuStory;

	/**
	 * Story id passed to setStory_1(); -1 means no specific story was chosen. Within this class
	 * only setStory_1() changes it.
	 */
	public byte idStory = -1;
	/**
	 * While true, load() replaces story_1 with the default text. setStory_1() clears the flag and
	 * the dismiss handler sets it again, so a chosen story is shown for one popup only.
	 */
	public static boolean isOnGameTutorial = true;
	private MenuStory() {

	}

	public static MenuStory getInstance() {
		if (menuStory == null) {
			menuStory = new MenuStory();
		}
		return menuStory;
	}
	
	/**
	 * Has to be called before load() for the chosen text to appear, since load() reads story_1
	 * when it fills the text control.
	 */
	public void setStory_1(byte idStory) {
		this.idStory = idStory;
		isOnGameTutorial = false;
		this.story_1 = AbilitiesOfCharecterManagement.storyText(idStory);
	}

	public void reset() {
		wait_time = 0;
		Util.reallignContainer(menuStoryContainer);
	}
	/**
	 * Blink period in update() ticks, and the current position within that period.
	 */
	int maxblinkCount = 10,blinkCount = 0;
	int wait_time = 0;
	TextControl tx;
	/**
	 * Each call advances both counters. blinkCount cycles through 0 to 9, and the prompt is
	 * visible while it is below 6 (10/2+1), so it shows for 6 ticks and hides for 4.
	 */
	public void update(){
		wait_time++;
		blinkCount++;
		if(blinkCount>=maxblinkCount){
			blinkCount = 0;
		}
		
		if (blinkCount < maxblinkCount / 2 + 1) {
			tx.setVisible(true);
		} else {
			tx.setVisible(false);
		}
		
		
		
	}

	private ScrollableContainer menuStoryContainer;
	
	public void load() {
		
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(0), ResourceManager.getInstance().getImageResource(1),
				ResourceManager.getInstance().getImageResource(2), 0, ResourceManager
						.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		
		wait_time = 0;
		try {
			menuStoryContainer = Util.loadContainer(
					GTantra.getFileByteData("/story_popup.menuex",
							PrinceTheWarriorMidlet.getInstance()), 480, 320, Constant.WIDTH,
					Constant.HEIGHT, Constant.ISTOUCH);
			
			
			// Control 2 holds the story body and control 3 the blinking prompt; both get fixed
			// palettes for their normal and selected looks.
			mtx = (MultilineTextControl)Util.findControl(menuStoryContainer, 2);
			mtx.setPallate(0);
			mtx.setSelectionPallate(0);
			
			
			
			if(isOnGameTutorial){
				story_1 = AbilitiesOfCharecterManagement.storyText((byte)-1);
			}
			
			// In any state other than 20 or 21 the text from the layout file is left as it is.
			if(PrinceTheWarriorCanvas.getInstance().getGameState()==20){
				mtx.setText(story_1);	
			}else if(PrinceTheWarriorCanvas.getInstance().getGameState()==21){
				mtx.setText(story_2);
				
			}
			
			tx = (TextControl)Util.findControl(menuStoryContainer, 3);
			tx.setPallate(2);
			tx.setSelectionPallate(2);
			
			
			menuStoryContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only event id 4 is handled, whichever control raised it.
					if(event.getEventId()==4){
					
					// The default story dismissed in state 20 leads to state 24, and the closing
					// message in state 21 leads to state 9.
					if (MenuStory.getInstance().idStory ==-1 && isOnGameTutorial && PrinceTheWarriorCanvas.getInstance().getGameState() == 20) {
						PrinceTheWarriorCanvas.getInstance().setGameState((byte) 24);
					} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 21) {
						PrinceTheWarriorCanvas.getInstance().setGameState((byte) 9);
					}else{
						// Stories chosen through setStory_1() resume play. Id 5 reveals the jump
						// button and places a help hand on it, raised by half the button height.
						// Id 2 switches to state 27 instead of state 4. Any other id goes straight
						// to state 4.
						if(!isOnGameTutorial){
							if(MenuStory.getInstance().idStory==5){
								MenuGamePlayHud.getInstance().setVisibleButtonJump(true);
								Hero.getInstance().setState((byte) 1);
								HelpManager.getInstance().addHelpHand(MenuGamePlayHud.getInstance().getButtonJump().getX(), MenuGamePlayHud.getInstance().getButtonJump().getY(), Constant.IMG_BUTTON_DISELECTED.getWidth(), Constant.IMG_BUTTON_DISELECTED.getHeight(), 0, -(Constant.IMG_BUTTON_DISELECTED.getHeight()>>1), 225);
								
							}else if(MenuStory.getInstance().idStory==2){
								Hero.getInstance().setState((byte) 1);
								PrinceTheWarriorCanvas.getInstance().setGameState((byte) 27);
							}
							if(MenuStory.getInstance().idStory!=2){
								PrinceTheWarriorCanvas.getInstance().setGameState((byte) 4);
							}
						}
					}
					// Set back after every handled event, so the next load() uses the default text
					// unless setStory_1() is called again.
					isOnGameTutorial = true;
				}
				}
			});
			
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Zeroes the tick counter so the input delay starts from this load, and re-lays out the
		// new container.
		reset();
		
	}
	/**
	 * Starts as the default story and is overwritten by setStory_1(), or by load() when the
	 * tutorial flag is set.
	 */
	private String story_1 = AbilitiesOfCharecterManagement.storyText((byte)-1);
	private String story_2 = "O Prince, You are as brave as they say. I owe you more than my life. Take me back with you to your kingdom, where I now belong!";
	MultilineTextControl mtx;

	public void paint(Canvas g, Paint paintObject) {

		if (menuStoryContainer != null) {

			menuStoryContainer.paintUI(g, paintObject);

		}
	}

	public void pointerPressed(int x, int y) {
		// Input reaches the container only after more than 10 update() ticks since load or reset.
		// The outer state-21 check needs only 5, so 11 ticks is the threshold in every state.
		if((wait_time>=5)||PrinceTheWarriorCanvas.getInstance().getGameState()!=21){
			if (menuStoryContainer != null && wait_time > 10) {
				menuStoryContainer.pointerPressed(x, y);

			}
		}
		
	
	}

	public void pointerReleased(int x, int y) {
		if((wait_time>=5)||PrinceTheWarriorCanvas.getInstance().getGameState()!=21){
			if (menuStoryContainer != null && wait_time > 10) {

				menuStoryContainer.pointerReleased(x, y);

			}
		}
		
	}

	/**
	 * Drags are not forwarded to the container in any state.
	 */
	public void pointerDragged(int x, int y) {
		if((wait_time<5)&&PrinceTheWarriorCanvas.getInstance().getGameState()==21){
			return; 
		}
		
	}

	
}
