/*
 * Builds and runs the level-select screen as a single shared instance. load reads the persisted
 * unlock count and per-level medal string, loads images into ResourceManager slots, builds the
 * layout from /menu_challenges.menuex and wires its buttons. For level index i the layout uses
 * card id 3+6i, number text 4+6i, stars at card+3 to card+5 and score text 341+i. Choosing an
 * unlocked card sets the current level and changes the game state. After a level ends,
 * updateChallange unlocks the next level and stores the medal earned, persisting both. load must
 * run before paint or input reach the layout, and unload clears every resource slot.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.Util;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuChallenges
{

	/**
	 * Stays null until the layout loads; the paint and pointer methods check for this.
	 */
	private ScrollableContainer			menuChalleges;

	private static MenuChallenges		menuChallenges;

	/**
	 * Last chosen level index; load sets it to the newest unlocked level when it is zero or less.
	 */
	private int								selectedIndex;

	private static final String			RMS_CHALLANGE					= "challange";	

	private static final String			RMS_MEDAL_TYPE					= "medaltype";	

	/**
	 * One character per level index: '0' to '3' gives the number of stars earned there.
	 */
	public StringBuffer					strMedalsType					= new StringBuffer(
			"0000000000000000000000000000000000000000000000");											

	/**
	 * Applied by the level cards as their tint when selected; the filter multiplies by white and
	 * adds a colour from Util.ChangeColorBrightness on white with -0.9.
	 */
	Paint								paintTintZoomSelectionOnBG		= new Paint();

	private MenuChallenges()
	{

	}

	/**
	 * Created lazily on the first call and shared after that.
	 */
	public static MenuChallenges getInstance()
	{
		if (menuChallenges == null)
		{
			menuChallenges = new MenuChallenges();
		}

		return menuChallenges;
	}

	public void load()
	{

		System.gc();
		try
		{

			System.gc();

			paintTintZoomSelectionOnBG.setColorFilter(new LightingColorFilter(
					Color.WHITE, Util.ChangeColorBrightness(Color.WHITE, -0.9f)));

			// The unlock count is stored as decimal text; if parsing throws, the catch below also
			// skips reading the medal string.
			byte[] b = Util.getRmsData(RMS_CHALLANGE);
			if (b != null)
			{
				AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = Integer
						.parseInt(new String(b));
			}

			b = Util.getRmsData(RMS_MEDAL_TYPE);
			if (b != null)
			{
				strMedalsType = new StringBuffer(new String(b));
			} else
			{
				// With no stored record, one more '0' is appended to whatever the buffer already
				// holds.
				strMedalsType.append('0');
			}

		} catch (Exception e)
		{

			e.printStackTrace();
		}


		if (selectedIndex <= 0)
		{
			// For example, with 3 unlocked the default selection is index 2.
			selectedIndex = AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1;

		}
		Constant.IMG_CARD_BIG1.loadImage();
		Constant.IMG_CARD_BIG2.loadImage();
		Constant.IMG_CARD_BIG3.loadImage();
		Constant.IMG_C_STAR[0].loadImage();
		Constant.IMG_C_STAR[1].loadImage();
		Constant.IMG_BUTTON_DISELECTED.loadImage();
		Constant.IMG_BUTTON_SELECTED.loadImage();
		Constant.IMG_BUTTON_HOME.loadImage();
		Constant.GFONT_MAIN.setColor(10);

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);

		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_CARD_BIG1.getImage());

		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_C_STAR[0].getImage());

		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_C_STAR[1].getImage());

		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_BUTTON_DISELECTED.getImage());

		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_BUTTON_SELECTED.getImage());

		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_BUTTON_HOME.getImage());

		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_BUTTON_PLAY.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.IMG_BUTTON_PLAY_S.getImage());

		ResourceManager.getInstance().setImageResource(9,
				Constant.IMG_CARD_BIG2.getImage());
		ResourceManager.getInstance().setImageResource(10,
				Constant.IMG_CARD_BIG3.getImage());

		ResourceManager.getInstance().setImageResource(11,
				Constant.IMG_POPUP_B1.getImage());

		ResourceManager.getInstance().setImageResource(12,
				Constant.IMG_POPUP_B2.getImage());

		ResourceManager.getInstance().setImageResource(13,
				Constant.IMG_POPUP_B8.getImage());

		ResourceManager.getInstance().setImageResource(14,
				Constant.IMG_POPUP_B9.getImage());

		// The popup corners come from slots 11 to 14, which were filled just above.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(11), ResourceManager.getInstance()
				.getImageResource(12), ResourceManager.getInstance()
				.getImageResource(13), -1, ResourceManager
				.getInstance().getImageResource(14));

		ResourceManager.getInstance().setPNGBoxResource(0, box);

		try
		{

			menuChalleges = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData(
					"/menu_challenges.menuex",
					PrinceTheWarriorMidlet.getInstance()), 480, 320,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			// Ids 45 to 87, six apart, follow the card pattern for level indexes 7 to 14; these
			// eight cards are hidden and skipped in the parent's wrap-size calculation.
			ScrollableContainer cnObj1 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 45);
			cnObj1.setVisible(false);
			cnObj1.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj2 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 51);
			cnObj2.setVisible(false);
			cnObj2.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj3 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 57);
			cnObj3.setVisible(false);
			cnObj3.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj4 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 63);
			cnObj4.setVisible(false);
			cnObj4.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj5 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 69);
			cnObj5.setVisible(false);
			cnObj5.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj6 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 75);
			cnObj6.setVisible(false);
			cnObj6.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj7 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 81);
			cnObj7.setVisible(false);
			cnObj7.setSkipParentWrapSizeCalc(true);

			ScrollableContainer cnObj8 = (ScrollableContainer) com.garlevel.miniframework.Util
					.findControl(menuChalleges, 87);
			cnObj8.setVisible(false);
			cnObj8.setSkipParentWrapSizeCalc(true);

			TextControl textLangName = (TextControl) com.garlevel.miniframework.Util.findControl(
					menuChalleges, 309);
			textLangName.setPallate(10);

			// Both look up controls in the loaded layout, so they must follow loadContainer; an
			// exception in either skips the event wiring, because all of it shares one try.
			zoomEffectOnSelection();
			checkLevelStar();

			menuChalleges.setEventManager(new EventManager()
			{

				@Override
				public void event(Event event)
				{

					// The home button reacts to event id 0, while the cards below react to event
					// id 4.
					if (event.getEventId() == 0)
					{
						switch (event.getSource().getId())
						{
							// home button
							case 310:
								SoundManager.getInstance().playSound(7);
								PrinceTheWarriorCanvas.getInstance()
										.setGameState((byte) 13);
								break;

							default:
								break;
						}
					}

					if (event.getEventId() == 4)
					{
						// level cards have ids 3, 9, 15, ... one every 6 ids
						for (int i = 3; i <= 297; i = i + 6)
						{
							if (event.getSource().getId() == i)
							{
								SoundManager.getInstance().playSound(7);
								// The card id divided by 6 gives the level index: id 15 gives 2,
								// the third card.
								levelSelected(i / 6);
							}

						}
					}
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		reset();

	}

	public void unload()
	{
		// Requires load to have set the container; clearing the ResourceManager also empties slots
		// that other menus fill, so they have to be filled again before reuse.
		menuChalleges.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void reset()
	{

		// Called at the end of load and whenever the screen is shown again.
		com.garlevel.miniframework.Util.reallignContainer(menuChalleges);

	}

	public void paint(Canvas g, Paint paintObject)
	{
		if (menuChalleges != null)
		{

			// Draws the centred splash and then a translucent black fill (alpha 0x44) to dim it
			// behind the level cards.
			GraphicsUtil.drawBitmap(
					g,
					Constant.IMG_SPLASH.getImage(),
					(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1),
					(Constant.HEIGHT >> 1)
							- (Constant.IMG_SPLASH.getHeight() >> 1), 0,
					paintObject);
			paintObject.setColor(0x44000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,
					paintObject);

			menuChalleges.paintUI(g, paintObject);
		}
	}

	public void pointerPressed(int x, int y)
	{
		if (menuChalleges != null)
		{
			menuChalleges.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y)
	{
		if (menuChalleges != null)
		{
			menuChalleges.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y)
	{
		if (menuChalleges != null)
		{
			menuChalleges.pointerDragged(x, y);
		}
	}

	private void zoomEffectOnSelection()
	{
		Control levelCard;

		// Only the seven visible cards, ids 3 to 39, get the 2.5% zoom and tint when selected.
		for (int i = 0; i < 7; i++)
		{
			levelCard = com.garlevel.miniframework.Util.findControl(menuChalleges,
					3 + i * 6);

			levelCard.setZoom(1.025f);
			levelCard.setZoomOnSelection(true);
			levelCard
					.setPaintTintZoomSelectionOnBG(paintTintZoomSelectionOnBG);
		}

	}

	private void checkLevelStar()
	{

		int textLevelNumber;
		TextControl txtLevelNumber;
		TextControl txtScore;

		// For each of the seven levels this sets the number label "1" to "7", the stars or grey
		// lock, and the score saved under the preference key "0" to "6".
		for (int i = 0; i < 7; i++)
		{
			textLevelNumber = 4 + i * 6;
			txtLevelNumber = (TextControl) com.garlevel.miniframework.Util.findControl(menuChalleges,
					textLevelNumber);
			txtLevelNumber.setText((i + 1) + "");
			txtLevelNumber.setPallate(8);
			getMedalTypeMenuImg(i);

			txtScore = (TextControl) com.garlevel.miniframework.Util.findControl(menuChalleges,
					341 + i);
			txtScore.setPallate(3);
			Preferences prefs = new Preferences(
					PrinceTheWarriorMidlet.getInstance());
			txtScore.setText("Score " + prefs.getInt("" + i));

		}
		ScrollableContainer college = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(
				menuChalleges, 2);
		// After the loop, container 2's extra width and height are scaled to the screen through
		// Constant's port helpers.
		college.setAdditionalHeight(Constant
				.portSingleValueOnHeightMenu(college.getAdditionalHeight()));
		college.setAdditionalWidth(Constant
				.portSingleValueOnWidthMenu(college.getAdditionalWidth()));

	}
	
	
	public void getMedalTypeMenuImg( int index ) {

		if ( strMedalsType != null ) 
		{
			// Locked levels and indexes past the medal string get -1, which greys out the card;
			// with 3 unlocked, indexes 3 to 6 are greyed.
			if ( index>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES || index >= strMedalsType.length() || index < 0 ) 
			{
				getMedalImg( index, -1 );
				return;
			}
			try
			{
				// Passes the medal character as its char code, so it matches the char cases in
				// getMedalImg.
				getMedalImg( index, strMedalsType.charAt( index ) );
				
			} catch (StringIndexOutOfBoundsException e)
			{

				e.printStackTrace();
			}
		} else
		{
			getMedalImg( index, -1 );
		}

	}

	public void getMedalImg(int index, int medalType)
	{

		// For index 1 the card is id 9 and its stars are 12, 13 and 14; medal '2' lights 13 and
		// 12.
		int cardId = 3 + index * 6;

		// stars fall through so that a higher medal also lights the lower stars;
		// any other value marks the level as locked
		switch (medalType)
		{
			case '0':
				break;

			case '3':
				ImageControl ctrlGold = (ImageControl) com.garlevel.miniframework.Util.findControl(
						menuChalleges, cardId + 5);
				ctrlGold.setIcon(Constant.IMG_C_STAR[1].getImage());

			case '2':
				ImageControl ctrlSilver = (ImageControl) com.garlevel.miniframework.Util.findControl(
						menuChalleges, cardId + 4);
				ctrlSilver.setIcon(Constant.IMG_C_STAR[1].getImage());

			case '1':
				ImageControl ctrlBronz = (ImageControl) com.garlevel.miniframework.Util.findControl(
						menuChalleges, cardId + 3);
				ctrlBronz.setIcon(Constant.IMG_C_STAR[1].getImage());
				break;

			default:
				((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuChalleges,
						cardId)).setGrayScale(true);
				break;
		}

	}

	public void levelSelected(int selectedLevel)
	{
		selectedIndex = selectedLevel;

		// A locked level still updates selectedIndex but does not start.
		if (selectedLevel < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
		{
			PrinceTheWarriorEngine.getInstance().getLevelGenerator().setCurrentLevel(selectedLevel);

			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 23);

		}

	}

	/**
	 * selectorIndex is the one-based number of the level just finished; finishing the newest
	 * unlocked level raises the count by one and saves it.
	 */
	public void updateChallange(int selectorIndex)
	{
		if (selectorIndex == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
		{
			AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = selectorIndex + 1;

			Util.updateRecord(RMS_CHALLANGE, ("" + AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES).getBytes());

		}

		if (selectorIndex <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
		{
			// Inserting at level-1 and then deleting the old character, now shifted one place
			// right, replaces that level's medal: "210" with '3' for level 2 becomes "230".
			strMedalsType.insert(selectorIndex - 1, getMedalType());
			strMedalsType.deleteCharAt(selectorIndex);
			// Pads the string so it has at least one character per unlocked level.
			if (strMedalsType.length() < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				strMedalsType.append('0');
			}
			
			Util.updateRecord(RMS_MEDAL_TYPE, strMedalsType.toString()
					.getBytes());
			selectedIndex = selectorIndex;

		}

	}

	public char getMedalType()
	{
		// For example, 45 of 60 health is 75%, which gives '2'. A zero total makes 0/0 NaN, which
		// fails every test and gives '0', while any positive health over a zero total is infinite
		// and gives '3'.
		float healthPrecentage = (float) Hero.getInstance().getHealth()
				/ (float) Hero.getInstance().getHealthTotal() * 100;

		if (healthPrecentage >= 80)
		{
			return '3';
		} else
		{
			if (healthPrecentage >= 50)
			{
				return '2';
			} else
			{
				if (healthPrecentage >= 1)
				{
					return '1';
				} else
				{
					return '0';
				}
			}
		}

	}

}
