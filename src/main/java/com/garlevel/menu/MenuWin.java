package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.princethewarrior.customhurdle.CustomDirectionIndication;
import com.garlevel.princethewarrior.hero.Hero;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuWin {

	/**
	 * Loaded by load() and used by every other method, so it stays null until load() has run, and
	 * unload() cleans it up.
	 */
	private ScrollableContainer menuWinContainer;

	/**
	 * Index of the last star slot to animate (0 to 2), set by resetstareffect(); at -1 no star
	 * animates.
	 */
	int total_star_won = -1;
	/**
	 * Control ids of the three star slots, picked in order by star_effect_count.
	 */
	int[] star_ids = { 17, 18, 19 };
	/**
	 * Draw scale in percent for the current star, lowered by 25 per frame from 200.
	 */
	int star_resize = 200;
	int star_effect_count = 0;

	public MenuWin() {

	}

	public void reset() {
		Util.reallignContainer(menuWinContainer);

	}

	private Effect effectStar;

	/**
	 * Runs once per paint, so each star first draws at 200, 175, 150, 125 and 100 percent over
	 * five frames; at 75 it switches to the effect, and when the effect ends the next star starts
	 * at 200.
	 */
	public void paintStarZoom(Canvas c, Paint p) {

		// Stars 0 through total_star_won animate, so total_star_won 1 animates slots 17 and 18.
		if (star_effect_count <= total_star_won) {
			ImageControl ic = (ImageControl) Util.findControl(menuWinContainer,
					star_ids[star_effect_count]);
			// The slot gets the big star icon at once, so it keeps showing the star after the zoom
			// and effect finish.
			ic.setIcon(Constant.IMG_STAR_BIG.getImage());
			// Offsets keep the scaled image centred on the slot. With width 40 at 200 percent, x
			// is 20 - 40 + slotX, half an image left of the slot; at 100 percent it is exactly
			// slotX.
			if (star_resize >= 100) {

				// Star shrinks from double size towards its slot, centred on it
				GraphicsUtil
						.drawScaledBitmap(
								c,
								Constant.IMG_STAR_BIG.getImage(),
								(Constant.IMG_STAR_BIG.getWidth() >> 1)
										- ((((star_resize * Constant.IMG_STAR_BIG
												.getWidth()) / 100) / 2))
										+ Util.getActualX(ic),
								(Constant.IMG_STAR_BIG.getHeight() >> 1)
										- ((((star_resize * Constant.IMG_STAR_BIG
												.getHeight()) / 100) / 2))
										+ Util.getActualY(ic), 0, star_resize,
								p);
				star_resize -= 25;

			} else {
				if (!effectStar.isEffectOver()) {
					effectStar.paintOnPause(c,
							(Constant.IMG_STAR_BIG.getWidth() >> 1)
									+ Util.getActualX(ic),
							(Constant.IMG_STAR_BIG.getHeight() >> 1)
									+ Util.getActualY(ic), false, p);
				} else {

					// Resetting lets the same effect instance play again on the next star.
					effectStar.reset();
					star_effect_count++;
					star_resize = 200;
				}
			}
		} else {
			afterStarEffect();
		}

	}

	public void resetstareffect() {

		// The cast makes this float division, so 60 of 100 health gives 60.0. A zero total gives
		// Infinity or NaN, and both fall to the final else.
		float score = (float) Hero.getInstance().getHealth()
				/ Hero.getInstance().getHealthTotal() * 100.0F;
		System.out.println("hero percent  " + score);

		// 80 percent or more gives three stars (2), 50 up to 80 gives two (1), and below 50 gives
		// one (0).
		if (score < 80 && score >= 50) {
			total_star_won = 1;
		} else if (score < 50) {
			total_star_won = 0;
		} else {
			total_star_won = 2;
		}
		star_effect_count = 0;
		star_resize = 200;
		// Control 7 stays hidden until every star has played, when afterStarEffect shows it.
		Util.findControl(menuWinContainer, 7).setVisible(false);

	}

	private void afterStarEffect() {
		// Called on every frame after the animation ends, not only once.
		Util.findControl(menuWinContainer, 7).setVisible(true);
	}

	/**
	 * The effect and resource slots are set up first, the container comes next, and
	 * resetstareffect() runs only after the container exists, because it looks up control 7.
	 */
	public void load() {
		try {
			effectStar = CustomDirectionIndication.getEffectGroupArrow()
					.createEffect(1);
			effectStar.reset();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Constant.IMG_VICTORY.loadImage();
		ResourceManager.getInstance()
				.setFontResource(0, Constant.GFONT_MAIN);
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
		ResourceManager.getInstance().setImageResource(9,
				Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(10,
				Constant.IMG_STAR_BIG_BG.getImage());
		ResourceManager.getInstance().setImageResource(11,
				Constant.IMG_BUTTON_NEXT.getImage());
		ResourceManager.getInstance().setImageResource(12,
				Constant.IMG_VICTORY.getImage());

		// Built from slots 6 to 9, so those slots must already be filled, and then registered as
		// PNG box 0.
		CornersPNGBox renderBox = new CornersPNGBox(
				ResourceManager.getInstance().getImageResource(6), ResourceManager.getInstance()
						.getImageResource(7), ResourceManager.getInstance()
						.getImageResource(8), 0, ResourceManager.getInstance()
						.getImageResource(9));

		ResourceManager.getInstance().setPNGBoxResource(0, renderBox);

		try {
			Preferences pref = new Preferences(
					PrinceTheWarriorMidlet.getInstance());
			// Passes a 480x320 size along with the current screen size and touch flag.
			menuWinContainer = Util
					.loadContainer(
							GTantra.getFileByteData("/menu_win.menuex",
									PrinceTheWarriorMidlet.getInstance()), 480,
							320, Constant.WIDTH, Constant.HEIGHT,
							Constant.ISTOUCH);

			resetstareffect();
			
			TextControl tv1 = (TextControl) Util.findControl(menuWinContainer,
					3);
			tv1.setPallate(17);
			int time ;
			// Shows the stored skip time when the Skip flag is set; otherwise it shows the mission
			// time.
			if (!pref.getBoolean("Skip")) {
				time = pref.getInt("MissionTime");
			} else {
				time = pref.getInt("skiptime");
			}
			// Splits seconds into minutes and remainder: 135 gives "2M:15S", and seconds are not
			// zero-padded, so 65 gives "1M:5S".
			int mins = time / 60;
			int secs = time - (mins * 60);
			String MissionTime = "" + mins + "M:" + secs + "S";
			tv1.setText("Score:" + Constant.SCORE + " Time:" + MissionTime);

			TextControl nameText = (TextControl) Util.findControl(
					menuWinContainer, 4);
			nameText.setPallate(15);
			
			// The level id counts from zero, so id 0 shows "Mission 1".
			nameText.setText( "Mission " + (Constant.CURRENT_LEVEL_ID + 1)
					+ " Completed"); 
			// Control 15's handler leads on to the next level, so it is hidden from level id 6
			// upward.
			if (Constant.CURRENT_LEVEL_ID >= 6) {
				Util.findControl(menuWinContainer, 15).setVisible(false);
			}

			menuWinContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only event ids 0 and 4 act; any other event is ignored.
					if (event.getEventId() == 0
							|| event.getEventId() == 4) {
						Preferences pref = new Preferences(	PrinceTheWarriorMidlet.getInstance());
						switch (event.getSource().getId()) {

						// Clears all four timing keys to 0, switches to state 13 and releases the
						// screen.
						case 8:

							SoundManager.getInstance().playSound(7);
							PrinceTheWarriorCanvas.getInstance().setGameState((byte) 13);
							pref.putLong("StartTime", 0);
							pref.putLong("PauseTime", 0);
							pref.putLong("StartReplayTime", 0);
							pref.putLong("finalpausetime",0);
							unload();

							break;

						// Stamps StartTime with the current time, zeroes the canvas load counter
						// and switches to state 19.
						case 9:
							SoundManager.getInstance().playSound(7);
							PrinceTheWarriorCanvas.getInstance().loadUnloadCounter = 0;
							PrinceTheWarriorCanvas.getInstance().setGameState((byte) 19);
							pref.putLong("StartTime",System.currentTimeMillis());
							pref.putLong("PauseTime", 0);
							pref.putLong("StartReplayTime", 0);
							pref.putLong("finalpausetime",0);
							unload();
							break;

						// Unlike the other two buttons, this one does not unload the screen here.
						case 15:
							SoundManager.getInstance().playSound(7);
							pref.putLong("StartTime",System.currentTimeMillis());
							pref.putLong("PauseTime", 0);
							pref.putLong("StartReplayTime", 0);
							pref.putLong("finalpausetime",0);
							// The rate-us prompt may show first; onBackRateUsEvent then loads the next level.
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

	/**
	 * Maps the medal character '1', '2' or '3' to one, two or three big-star icons on controls 4,
	 * 5 and 6; any other value changes nothing.
	 */
	private void setStar() {
		switch (GallaryScreen.getMedalType()) {
		case '1':
			((ImageControl) Util.findControl(this.menuWinContainer, 4))
					.setIcon(Constant.IMG_STAR_BIG.getImage());
			break;
		case '2':
			((ImageControl) Util.findControl(this.menuWinContainer, 4))
					.setIcon(Constant.IMG_STAR_BIG.getImage());
			((ImageControl) Util.findControl(this.menuWinContainer, 5))
					.setIcon(Constant.IMG_STAR_BIG.getImage());
			break;
		case '3':
			((ImageControl) Util.findControl(this.menuWinContainer, 4))
					.setIcon(Constant.IMG_STAR_BIG.getImage());
			((ImageControl) Util.findControl(this.menuWinContainer, 5))
					.setIcon(Constant.IMG_STAR_BIG.getImage());
			((ImageControl) Util.findControl(this.menuWinContainer, 6))
					.setIcon(Constant.IMG_STAR_BIG.getImage());
			break;
		}
	}

	public void unload() {
		// The container and shared resources are released, so load() must run again before paint
		// or input.
		menuWinContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas c, Paint p) {
		// Draws a translucent black layer over the whole screen before the container, dimming
		// whatever lies behind it.
		p.setColor(0x99000000);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, c, p);
		menuWinContainer.paint(c, p);
		// Painted last so the zooming star and its effect sit above the container's slots.
		paintStarZoom(c, p);
	}

	public void pointerPressed(int x, int y) {
		// Touch input goes straight to the container, whose event manager handles the buttons.
		menuWinContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuWinContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuWinContainer.pointerDragged(x, y);
	}

}
