/*
 * Shows the challenge-selection screen: a GallaryScreen drawn over a black background, with left
 * and right soft keys drawn as images or text along the bottom edge. load() reads two stored
 * records, the number of unlocked challenges and a string with one medal character per challenge,
 * and must run before updateChallange, which edits and writes back both. Touch events go straight
 * to the gallery, and levelSelected starts a challenge only when the gallery's selected index is
 * below the unlocked count.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.princethewarrior.adaptor.CustomEventListener;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public class ChallengesMenu extends CustomCanvas implements CustomEventListener {
	/**
	 * Static, so every new ChallengesMenu overwrites the value set by the previous one.
	 */
	public static int MAIN_MENU_START_Y;
	int screen_Id = 0,
			total_Screen_Id;
	/**
	 * Record names under which Util stores the unlocked count and the medal string.
	 */
	private static final String RMS_CHALLANGE = "challange",
			RMS_MEDAL_TYPE = "medaltype";

	int boxHeight;
	public GallaryScreen gallaryScreen;

	public ChallengesMenu(Object lsk, Object rsk, String title) {
		super(lsk, rsk);
		setListener(this);
		gfont = Constant.GFONT_MAIN;

		Constant.IMG_LEVEL_BOX.loadImage();
		// Four and a half box-image heights: for a 40-pixel image, 160 + 20 = 180.
		boxHeight = (Constant.IMG_LEVEL_BOX.getHeight() << 2)
				+ (Constant.IMG_LEVEL_BOX.getHeight() >> 1);

		// Centers the box area vertically: with HEIGHT 480 and boxHeight 180, 240 - 90 = 150.
		MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (boxHeight >> 1);

		gallaryScreen = new GallaryScreen(Constant.WIDTH, Constant.HEIGHT,
				title);
	}

	public void reset() {
		gallaryScreen.reset();
	}

	// RMSData
	public void updateChallange(int level) {
		// Finishing the highest unlocked challenge unlocks the next one, and the new count is
		// saved as decimal text such as "3".
		if (level == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
			++AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES;

			Util.updateRecord(RMS_CHALLANGE,
					("" + AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
							.getBytes());
		}
		// Levels above the unlocked count change nothing. The insert and delete need level from 1
		// up to the buffer length, or StringBuffer throws StringIndexOutOfBoundsException.
		if (level <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
			// store the medal for this level and add a slot when the next one was just unlocked
			gallaryScreen.strMedalsType.insert(level - 1,
					GallaryScreen.getMedalType());
			// The insert moved the old medal to index level, so removing it replaces the entry in
			// place. For "20", level 1 and medal '3': "320", then "30".
			gallaryScreen.strMedalsType.deleteCharAt(level);
			// Keeps one character per unlocked challenge: with "30", level 2 and medal '1', the
			// insert and delete give "31", and since the count rose to 3 a '0' follows, giving
			// "310".
			if (gallaryScreen.strMedalsType.length() < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				gallaryScreen.strMedalsType.append('0');
			}
			Util.updateRecord(RMS_MEDAL_TYPE,
					gallaryScreen.strMedalsType.toString().getBytes());
			// The medal for level sits at index level - 1, so index level moves the gallery to the
			// next challenge.
			gallaryScreen.selectedIndex = level;
		}
	}

	public void setGMenufont(GFont gfont) {
		this.gfont = gfont;
	}

	public void load() {
		// Soft keys given as ImageLoadInfo need their images loaded; string keys need nothing.
		if (lskObj instanceof ImageLoadInfo) {
			((ImageLoadInfo) lskObj).loadImage();
		}
		if (rskObj != null && rskObj instanceof ImageLoadInfo) {
			((ImageLoadInfo) rskObj).loadImage();
		}

		gallaryScreen.load();

		// RMS read for challanges screen
		byte[] data;
		// The stored count is decimal text; parseInt throws NumberFormatException if it is not.
		if ((data = Util.getRmsData(RMS_CHALLANGE)) != null) {
			AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = Integer
					.parseInt(new String(data));
		}
		if ((data = Util.getRmsData(RMS_MEDAL_TYPE)) != null) {
			gallaryScreen.strMedalsType = new StringBuffer(new String(data));
		} else {
			// With no stored medals, one '0' slot is added for the first challenge, so
			// updateChallange(1) has a character to replace.
			gallaryScreen.strMedalsType.append('0');
		}

	}

	public void unload() {
		gallaryScreen.unload();
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {

		paintObject.setColor(0xff000000);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,
				paintObject);

		gfont.setColor(2);
		// Drawn after the background and before the soft keys, so the keys stay on top.
		gallaryScreen.paint(g, paintObject);
		paintSoftKey(g, paintObject);
	}

	@Override
	public void paintSoftKey(Canvas g, Paint paintObject) {

		paintObject.setColor(0xffffffff);
		gfont.setColor(2);
		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				ImageLoadInfo lskimg = ((ImageLoadInfo) (lskObj));
				// A press swaps the button background; the icon is then drawn at the same spot,
				// imgSpace in from the bottom-left corner.
				if (isPointerPressed) {
					GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED
							.getImage(), imgSpace, Constant.HEIGHT
							- (lskimg.getHeight() + imgSpace), 0, paintObject);
				} else {
					GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED
							.getImage(), imgSpace, Constant.HEIGHT
							- (lskimg.getHeight() + imgSpace), 0, paintObject);
				}
				paintObject.setColor(0xffffd300);
				GraphicsUtil.drawBitmap(g, lskimg.getImage(), imgSpace,
						Constant.HEIGHT - (lskimg.getHeight() + imgSpace), 0,
						paintObject);

			} else if (lskObj instanceof String) {
				String lsk = (String) (lskObj);
				// The text sits 1.5 font heights above the bottom edge: with a 20-pixel font, at
				// HEIGHT - 30.
				gfont
						.drawString(g, lsk, 2, Constant.HEIGHT
								- ((gfont.getFontHeight()) + (gfont
										.getFontHeight() >> 1)), 5, paintObject);
				// The highlight frame appears only while the left key is the one pressed, marked
				// by lsk_1_rsk_2 == 1.
				if (isPointerPressed && lsk_1_rsk_2 == 1) {
					paintObject.setColor(0xffffd300);
					GraphicsUtil
							.drawRect(
									(space >> 8),
									Constant.HEIGHT
											- ((gfont.getFontHeight())
													+ (gfont.getFontHeight() >> 1) + (space >> 1)),
									gfont.getStringWidth(lsk)
											+ (space >> 1),
									gfont.getFontHeight() + space, g,
									paintObject);

				}

			}

		}

		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				// An image right key is drawn only while the game state is 4; otherwise nothing is
				// shown for it.
				if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
					ImageLoadInfo rskimg = ((ImageLoadInfo) (rskObj));
					if (isPointerPressed) {
						GraphicsUtil.drawBitmap(g,
								Constant.IMG_BUTTON_SELECTED.getImage(),
								Constant.WIDTH
										- (rskimg.getWidth() + imgSpace),
								Constant.HEIGHT
										- (rskimg.getHeight() + imgSpace), 0,
								paintObject);
					} else {
						GraphicsUtil.drawBitmap(g,
								Constant.IMG_BUTTON_DISELECTED.getImage(),
								Constant.WIDTH
										- (rskimg.getWidth() + imgSpace),
								Constant.HEIGHT
										- (rskimg.getHeight() + imgSpace), 0,
								paintObject);
					}
					paintObject.setColor(0xffffd300);
					GraphicsUtil.drawBitmap(g, rskimg.getImage(), Constant.WIDTH
							- (rskimg.getWidth() + imgSpace), Constant.HEIGHT
							- (rskimg.getHeight() + imgSpace), 0, paintObject);
				}
			} else if (rskObj instanceof String) {
				String rsk = (String) (rskObj);
				gfont.drawString(g, rsk, Constant.WIDTH - (space >> 1),
						Constant.HEIGHT
								- ((gfont.getFontHeight()) + (gfont
										.getFontHeight() >> 1)), 6, paintObject);
				// The right key's frame appears only when lsk_1_rsk_2 is 2.
				if (isPointerPressed && lsk_1_rsk_2 == 2) {
					paintObject.setColor(0xffffd300);
					GraphicsUtil.drawRect(Constant.WIDTH
							- (gfont.getStringWidth(rsk) + (space >> 1)),
							Constant.HEIGHT
									- ((gfont.getFontHeight())
											+ (gfont.getFontHeight() >> 1) + (space >> 1)),
							gfont.getStringWidth(rsk) + (space >> 4), gfont
									.getFontHeight()
									+ space, g, paintObject);
				}

			}

		}

	}

	@Override
	protected void pointerPressed(int x, int y, int ptrId) {
		// Only the coordinates are forwarded; the pointer id is dropped.
		gallaryScreen.pointerPressed(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y, int ptrId) {
		gallaryScreen.pointerDragged(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y, int ptrId) {
		gallaryScreen.pointerReleased(x, y);
	}

	@Override
	public void listenMenu(int menuIndex) {
	}

	@Override
	public void listenSoftKeys(int key) {

		if (key == 0) {
			// Only soft key 0 acts, switching the game state to 13.
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 13);
		}

	}

	@Override
	public void itemClicked(int index) {
	}

	public void levelSelected() {
		// Indices 0 to count - 1 are playable: with 3 unlocked, indices 0, 1 and 2 start a level
		// and state 14.
		if (gallaryScreen.selectedIndex < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
			PrinceTheWarriorEngine.getInstance().getLevelGenerator()
					.setCurrentLevel(gallaryScreen.selectedIndex);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 14);
		}
	}

}
