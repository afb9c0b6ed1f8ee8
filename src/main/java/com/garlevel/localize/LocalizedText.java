/*
 * Runs the language-selection screen and loads the game text for the chosen language. The first
 * construction reads the language names from "lang_all_flag", creates the main font and registers
 * eight language images in ResourceManager. It then loads the menu layout from
 * "/lang_selection.menuex" and writes those names into the layout's text controls. Touch, key and
 * paint calls go straight to that container. When a language control raises an event with id 4,
 * languageSelected does several things: it records the language, tears down the container,
 * switches the canvas to game state 15, prepares icon glyphs for the font and fills the static
 * gameTextLocalize with that language's strings.
 */
package com.garlevel.localize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.Resources;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

import java.util.Vector;

public class LocalizedText {

	
	/**
	 * Language codes stored in languageSelected and passed to loadText; loadScreen also uses these
	 * values as indexes into initalText.
	 */
	public final static int ENGLISH = 0;
	public final static int SPANISH = 1;
	public final static int THAI = 2;
	public final static int RUSSIAN = 3;
	public final static int FRANCH = 4;
	public final static int GERMEN = 5;
	public final static int CHINESE = 6;

	/**
	 * Static, so the strings loaded for the selected language are shared by every instance;
	 * loadText at the end of languageSelected fills it.
	 */
	public static Vector gameTextLocalize = new Vector();
	/**
	 * Created empty only during first-time setup; the shown code never adds to it.
	 */
	Vector vector;
	/**
	 * Language names read with the ENGLISH code from "lang_all_flag"; loadScreen reads entries by
	 * index through getInitialText.
	 */
	Vector initalText = new Vector();
	/**
	 * Static guard shared by all instances: setup runs only while it is false, so later instances
	 * leave vector and container unset.
	 */
	public static boolean isLoaded = false;

	/**
	 * Shared loader used twice: once for the language names and once for the game text after a
	 * choice.
	 */
	public static LoadTextLocalized loadTextLocalized;

	/**
	 * Order matters here: the names must be in initalText and the font must exist before
	 * loadScreen, which reads both.
	 */
	public LocalizedText() {
		if (!isLoaded) {
			vector = new Vector();
			loadTextLocalized = new LoadTextLocalized();
			loadTextLocalized.loadText(initalText, "lang_all_flag",
					LocalizedText.ENGLISH);
			Constant.GFONT_MAIN = new GFont(2, "ARIBLK.TTF",
					PrinceTheWarriorMidlet.getInstance());
			Constant.GFONT_MAIN.setColor(2);

			loadScreen();

			isLoaded = true;
		}
	}

	/**
	 * Defaults to 0, the ENGLISH code, until languageSelected handles a recognised control id.
	 */
	int languageSelected;

	/**
	 * @return the languageSelected
	 */
	public int getLanguageSelected() {
		return languageSelected;
	}

	/**
	 * @param languageSelected
	 *            the languageSelected to set
	 */
	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}

	/**
	 * @return the vector
	 */
	public Vector getVector() {
		return vector;
	}

	/**
	 * Casts the element to String; an id at or past the number of loaded names makes elementAt
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public String getInitialText(int id) {
		return (String) initalText.elementAt(id);
	}

	/**
	 * Registers the font at resource 3 and the language images at resources 0 to 2 and 4 to 8,
	 * then loads the layout and labels its controls.
	 */
	private void loadScreen() {
		Constant.GFONT_MAIN.setColor(2);
		ResourceManager.getInstance().setFontResource(3,
				Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0,
				loadImage("en.png"));
		ResourceManager.getInstance().setImageResource(1,
				loadImage("french.png"));
		ResourceManager.getInstance().setImageResource(2,
				loadImage("thai.png"));
		ResourceManager.getInstance().setImageResource(4,
				loadImage("ru.png"));
		ResourceManager.getInstance().setImageResource(5,
				loadImage("spain.png"));
		ResourceManager.getInstance().setImageResource(6,
				loadImage("ge.png"));
		ResourceManager.getInstance().setImageResource(7,
				loadImage("chi.png"));
		ResourceManager.getInstance().setImageResource(8,
				loadImage("sp.png"));
		
		// Any failure in here, such as failing to read the layout file or a control that fails its
		// cast, is printed and skips the remaining labelling and realignment.
		try {
			byte[] database = GTantra.getFileByteData("/lang_selection.menuex",
					PrinceTheWarriorMidlet.getInstance());

			container = Util.loadContainer(database, 240, 320,
					Constant.WIDTH, Constant.HEIGHT,
					Constant.ISTOUCH);

		
			
			// Each label is found by its numeric id in the loaded layout and given the name at an
			// initalText index; these ids differ from the ids the event handler reacts to.
			TextControl txtEnglish=(TextControl) Util.findControl(container, 4);
		
			txtEnglish.setText(getInitialText(LocalizedText.ENGLISH));
			txtEnglish.setPallate(0);
		
			TextControl txtrussian=(TextControl) Util.findControl(container, 7);
	
			txtrussian.setText(getInitialText(LocalizedText.FRANCH));
			txtrussian.setPallate(0);;
			
			TextControl txtThai=(TextControl) Util.findControl(container, 10);
			
			txtThai.setText(getInitialText(LocalizedText.THAI));
			txtThai.setPallate(0);
			
			TextControl txtFrench=(TextControl) Util.findControl(container, 13);
		
			txtFrench.setText(getInitialText(LocalizedText.RUSSIAN));
			txtFrench.setPallate(0);
			
			// This one is a multiline control with literal text instead of an initalText entry,
			// widened by the value Constant.portSingleValueOnWidth gives for 14.
			MultilineTextControl mtxtSpenish=(MultilineTextControl) Util.findControl(container, 19);
			mtxtSpenish.setAdditionalWidth(Constant.portSingleValueOnWidth(14));
			mtxtSpenish.setText("Espanol american");
			mtxtSpenish.setPallate(0);
			
			TextControl txtChinese=(TextControl) Util.findControl(container, 31);
			txtChinese.setText(getInitialText(LocalizedText.CHINESE));
			txtChinese.setPallate(0);
			
			TextControl txtGerman=(TextControl) Util.findControl(container, 35);
			
			txtGerman.setText(getInitialText(7) );
			txtGerman.setPallate(0);
			
			TextControl txtEspanish=(TextControl) Util.findControl(container, 39);

			txtEspanish.setText(getInitialText(LocalizedText.SPANISH));
			txtEspanish.setPallate(0);
			
			// Control 16 only gets its palette set; its text stays as the layout defines it.
			TextControl misc=(TextControl) Util.findControl(container, 16);
			misc.setPallate(0);
			
			
			// Runs after every label has its text, so realignment works on the final strings.
			Util.reallignContainer(container);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only event id 4 is acted on; the source control's id goes unchanged to languageSelected,
		// and unlisted ids fall through to default and do nothing.
		container.setEventManager(new EventManager() {
			public void event(Event event) {
				if (event.getEventId() == 4) {
					switch (event.getSource().getId()) {

					case 2:

						languageSelected(2);// english
						break;
						
					case 5:

						languageSelected(5);// spanish
						break;
						
					case 8:

						languageSelected(8);// thai
						break;
						
					case 11:

						languageSelected(11);// russian
						break;
						
					case 17:

						languageSelected(17);// french
						break;
						
					case 29:

						languageSelected(29);// german
						break;
						
					case 33:

						languageSelected(33);// chinese
						break;
						
					case 37:

						languageSelected(37);// spanish
						break;
						
					default:
						break;

					}
				}
			}
		});

	}

	/**
	 * Maps a control id to a language code; e.g. id 29 cleans up the container, stores GERMEN (5)
	 * and moves the canvas to state 15. Ids 5 and 37 both store SPANISH. An unknown id skips the
	 * switch, so the container stays and the previous code is kept, yet the icon and text loading
	 * below still runs.
	 */
	public void languageSelected(int id) {
		switch (id) {
		case 2:

			container.cleanup();
			setLanguageSelected(LocalizedText.ENGLISH);
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break;

		case 33:

			container.cleanup();
			setLanguageSelected(LocalizedText.CHINESE);// chinese
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break; 
		case 29:

			container.cleanup();
			setLanguageSelected(LocalizedText.GERMEN);// german
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break; 
		case 11:

			container.cleanup();
			setLanguageSelected(LocalizedText.RUSSIAN);// russian
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break; 
		case 37 :

			container.cleanup();
			setLanguageSelected(LocalizedText.SPANISH);// spanish
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break; 
		case 8 :

			container.cleanup();
			setLanguageSelected(LocalizedText.THAI);// thai
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15); 
			break; 
		case 17 :

			container.cleanup();
			setLanguageSelected(LocalizedText.FRANCH);// french
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break; 
		case 5 :

			container.cleanup();
			setLanguageSelected(LocalizedText.SPANISH);// spanish
			PrinceTheWarriorCanvas.getInstance().setGameState(
					(byte) 15);
			break;
		default:
			break;

		}

		// Builds the font again, with 0 as the first argument, only when none exists; otherwise
		// the one from first-time setup is reused.
		if (Constant.GFONT_MAIN == null) {
			Constant.GFONT_MAIN = new GFont(0, "ARIBLK.TTF",
					PrinceTheWarriorMidlet.getInstance());

		}
		// The four images must be loaded before their bitmaps and sizes are read below; coin and
		// gem glyphs get half their width and height (>>1, e.g. 64 to 32), the two star glyphs a
		// quarter (>>2, e.g. 64 to 16).
		Constant.IMG_GEM.loadImage();
		Constant.IMG_COIN.loadImage();
		Constant.IMG_STAR_BIG.loadImage();
		Constant.IMG_STAR_BIG_BG.loadImage();

		// special characters in texts are drawn as coin, star and gem icons
		Constant.GFONT_MAIN.setSpecialCharactorsInfo(new char[] { '|', '#',
				'*', '^' }, 
				new Bitmap[] {
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_COIN.getImage(), Constant.IMG_COIN.getWidth()>>1, Constant.IMG_COIN.getHeight()>>1),
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_STAR_BIG_BG.getImage(), Constant.IMG_STAR_BIG_BG.getWidth()>>2, Constant.IMG_STAR_BIG_BG.getHeight()>>2),
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_STAR_BIG.getImage(), Constant.IMG_STAR_BIG.getWidth()>>2, Constant.IMG_STAR_BIG.getHeight()>>2),


				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_GEM.getImage(), Constant.IMG_GEM.getWidth()>>1, Constant.IMG_GEM.getHeight()>>1)});

		// Fills the shared static list, so the text loaded here is what every instance sees
		// afterwards.
		loadTextLocalized.loadText(gameTextLocalize, "alllangtext",
				getLanguageSelected());

	}

	/**
	 * Set by loadScreen and cleaned up once a language is recognised; the input and paint methods
	 * use it directly, so they rely on first-time setup having built it.
	 */
	ScrollableContainer container;

	/**
	 * Forwards the touch to the container, whose event manager set in loadScreen reacts to it.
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

	public void keyReleased(int keyCode, int keyAction) {
		container.keyReleased(keyCode, keyAction);
	}

	public void paint(Canvas canvas, Paint paint) {
		container.paintUI(canvas, paint);
	}

	/**
	 * Returns null when Resources.loadResizeImage throws; the failure is only printed, so
	 * ResourceManager then receives a null image.
	 */
	public Bitmap loadImage(String path) {
		Bitmap bitmap = null;
		try {

			bitmap = Resources.loadResizeImage(path, -1, -1);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return bitmap;

	}
}
