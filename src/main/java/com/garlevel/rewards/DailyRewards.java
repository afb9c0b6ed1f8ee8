/*
 * Shows the daily-reward popup and pays out the reward for the current streak day. loadRes must
 * run first. It registers fonts and popup images with ResourceManager, loads the layout from
 * /menu_daily_reward.menuex into a ScrollableContainer, and fills in the day labels and amounts.
 * It also wires every day tile and the close controls to onBackKeyPressed. init then switches on
 * the Rewards effect for the given day's tile and realigns the container. onBackKeyPressed reads
 * PrinceTheWarriorCanvas.rewardDay, pays the matching amount through Constant, clears the day and
 * switches the canvas state.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class DailyRewards {
	private static DailyRewards instance;
	private ScrollableContainer container;
	/**
	 * Ids of the day tiles and the close button inside the menu layout; the event handler matches
	 * tapped sources against them.
	 */
	public static final int CONTAINER_DAY_1 = 10;
	public static final int CONTAINER_DAY_2 = 16;
	public static final int CONTAINER_DAY_3 = 22;
	public static final int CONTAINER_DAY_4 = 28;
	public static final int CONTAINER_DAY_5 = 34;
	public static final int CONTAINER_DAY_5_PLUSE = 41;
	public static final int CLOSE_BTN = 6;

	/**
	 * Ids of the Rewards custom controls whose effect init switches on for the current day.
	 */
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_1 = 15;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_2 = 19;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_3 = 25;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_4 = 31;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_5 = 37;
	public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE = 43;

	/**
	 * Amounts shown on the tiles and paid by onBackKeyPressed; day 6 and later all pay the Day 5+
	 * amount of 100.
	 */
	public static final int DAY_1_REWARD = 50;
	public static final int DAY_2_REWARD = 250;
	public static final int DAY_3_REWARD = 350;
	public static final int DAY_4_REWARD = 450;
	public static final int DAY_5_REWARD = 600;
	public static final int DAY_5_PLUSE_REWARD = 100;

	public static DailyRewards getInstance() {
		if (instance == null) {
			instance = new DailyRewards();
		}
		return instance;
	}

	public void init(int rewardDay) {

		// Only the tile for rewardDay is touched. Days 1 to 5 use their own tile. Any other value
		// uses the Day 5+ tile, which is highlighted only for days above 5, so 0 or a negative day
		// leaves it off.
		switch (rewardDay) {
		case 1:
			Rewards rewards1 = (Rewards) Util.findControl(container,
					TEXT_CUSTOM_CONTROL_GEMS_DAY_1);
			if (1 == rewardDay) {
				rewards1.setShowEffect(true);
			} else {
				rewards1.setShowEffect(false);
			}
			break;
		case 2:
			Rewards rewards2 = (Rewards) Util.findControl(container,
					TEXT_CUSTOM_CONTROL_GEMS_DAY_2);
			if (2 == rewardDay) {
				rewards2.setShowEffect(true);
			} else {
				rewards2.setShowEffect(false);
			}
			break;
		case 3:

			Rewards rewards3 = (Rewards) Util.findControl(container,
					TEXT_CUSTOM_CONTROL_GEMS_DAY_3);
			if (3 == rewardDay) {
				rewards3.setShowEffect(true);
			} else {
				rewards3.setShowEffect(false);
			}
			break;
		case 4:
			Rewards rewards4 = (Rewards) Util.findControl(container,
					TEXT_CUSTOM_CONTROL_GEMS_DAY_4);
			if (4 == rewardDay) {
				rewards4.setShowEffect(true);
			} else {
				rewards4.setShowEffect(false);
			}

			break;
		case 5:
			Rewards rewards5 = (Rewards) Util.findControl(container,
					TEXT_CUSTOM_CONTROL_GEMS_DAY_5);
			if (5 == rewardDay) {
				rewards5.setShowEffect(true);
			} else {
				rewards5.setShowEffect(false);
			}
			break;
		default:
			Rewards rewards6 = (Rewards) Util.findControl(container,
					TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE);
			if (5 < rewardDay) {
				rewards6.setShowEffect(true);
			} else {
				rewards6.setShowEffect(false);
			}
			break;
		}
		// Realigns the container after the effect flag changes.
		reset();
	}

	public void reset() {
		Util.reallignContainer(container);
	}

	public void paint(Canvas g, Paint paint) {

		// Alpha 0xAA (170 of 255) darkens the whole screen behind the popup.
		paint.setColor(0xAA000000);

		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);

		if (container != null) {
			container.paint(g, paint);

		}
	}

	public void update() {

	}

	/**
	 * Pointer events go straight to the container, so loadRes must have loaded it.
	 */
	public void pointerPressed(int x, int y) {

		container.pointerPressed(x, y);

	}

	public void pointerReleased(int x, int y) {

		container.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		container.pointerDragged(x, y);
	}

	public void loadRes() {

		ResourceManager.getInstance().setFontResource(0,
				Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_POPUP_B9.getImage());

		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_CROSS.getImage());
		// Slots 6 and 7 hold the same pressed-button image.
		ResourceManager.getInstance().setImageResource(
				6,
				Constant.IMG_BUY_BUTTON_P
						.getImage());
		ResourceManager.getInstance().setImageResource(
				7,
				Constant.IMG_BUY_BUTTON_P
						.getImage());
		
		// The corner images from slots 0 to 3 form the popup frame, which is registered as PNG box
		// 0 for the layout.
		CornersPNGBox box = new CornersPNGBox(
				ResourceManager.getInstance().getImageResource(0),
				ResourceManager.getInstance().getImageResource(1),
				ResourceManager.getInstance().getImageResource(2), -1,
				ResourceManager.getInstance().getImageResource(3));

		ResourceManager.getInstance().setPNGBoxResource(0, box);

		// On failure the trace is printed and container keeps its previous value.
		try {
			container = Util.loadContainer(GTantra.getFileByteData(
					"/menu_daily_reward.menuex", PrinceTheWarriorMidlet.getInstance()), 1280,
					Constant.MASTER_VERSION_HEIGHT,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextControl tc=((TextControl) Util.findControl(container, 3)) ;
		tc.setPallate(0);
		TextControl tc1=((TextControl) Util.findControl(container, 5)) ;
		tc1.setText("Congragulation");
		tc1.setPallate(1);
		((TextControl) Util.findControl(container, 11)).setText("Day 1");
		((TextControl) Util.findControl(container, 21)).setText("Day 2");
		((TextControl) Util.findControl(container, 27)).setText("Day 3");
		((TextControl) Util.findControl(container, 33)).setText("Day 4");
		((TextControl) Util.findControl(container, 39)).setText("Day 5");
		((TextControl) Util.findControl(container, 45)).setText("Day 5+");

		((TextControl) Util.findControl(container, 14)).setText("| "
				+ DAY_1_REWARD);
		((TextControl) Util.findControl(container, 20)).setText("| "
				+ DAY_2_REWARD);
		((TextControl) Util.findControl(container, 26)).setText("| "
				+ DAY_3_REWARD);
		((TextControl) Util.findControl(container, 32)).setText("| "
				+ DAY_4_REWARD);
		((TextControl) Util.findControl(container, 38)).setText("| "
				+ DAY_5_REWARD);
		((TextControl) Util.findControl(container, 44)).setText("| "
				+ DAY_5_PLUSE_REWARD);

		container.setEventManager(new EventManager() {

			@Override
			public void event(Event event) {
				// Only event id 4 is handled. Every listed source, whether a day tile, the close
				// button or control 40, claims the reward the same way. Tapping any tile therefore
				// closes the popup and pays the current day, not the tapped one.
				switch (event.getEventId()) {
				case 4: {
					switch (event.getSource().getId()) {
					case CONTAINER_DAY_1:{
						DailyRewards.this.onBackKeyPressed();
						break;
					}
					case CONTAINER_DAY_2:{
						DailyRewards.this.onBackKeyPressed();
						break;
					}
					case CONTAINER_DAY_3:{
						DailyRewards.this.onBackKeyPressed();
						break;
					}
					case CONTAINER_DAY_4:{
						DailyRewards.this.onBackKeyPressed();
						break;
					}
					case CONTAINER_DAY_5:{
						DailyRewards.this.onBackKeyPressed();
						break;
					}
					case CLOSE_BTN:
					case 40:
						DailyRewards.this.onBackKeyPressed();
						break;
					case CONTAINER_DAY_5_PLUSE: {
						DailyRewards.this.onBackKeyPressed();

						break;
					}
					default:
					}
				}
				}
			}

		});
	}

	public void unloadRes() {

	}
	public void onBackKeyPressed() {
		// Example: rewardDay 3 pays 350 and 7 pays 100. Any value outside 1 to 5, including -1,
		// takes the default and pays 100. Each branch sets rewardDay to -1 before paying.
		switch (PrinceTheWarriorCanvas.rewardDay) {
		case 1:
			PrinceTheWarriorCanvas.rewardDay = -1;
			Constant.setXP_AMOUNT_DIMOND(DAY_1_REWARD);
			
			break;
		case 2:
			PrinceTheWarriorCanvas.rewardDay = -1;
			Constant.setXP_AMOUNT_DIMOND(DAY_2_REWARD);
			
			break;
		case 3:
			PrinceTheWarriorCanvas.rewardDay = -1;
			Constant.setXP_AMOUNT_DIMOND(DAY_3_REWARD);
			
			break;
		case 4:
			PrinceTheWarriorCanvas.rewardDay = -1;
			Constant.setXP_AMOUNT_DIMOND(DAY_4_REWARD);
			
			break;
		case 5:
			PrinceTheWarriorCanvas.rewardDay = -1;
			Constant.setXP_AMOUNT_DIMOND(DAY_5_REWARD);
			
			break;
		default:
			PrinceTheWarriorCanvas.rewardDay = -1;
			Constant.setXP_AMOUNT_DIMOND(DAY_5_PLUSE_REWARD);

			
			break;
		}
		PrinceTheWarriorCanvas.getInstance().setGameState((byte) 3);
	}


}
