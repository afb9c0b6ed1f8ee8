/*
 * Drives the game's screens as a state machine keyed on the byte gameState. Each frame, paint runs
 * paintGame to draw the current state and then updateGame to advance it, while update runs the
 * step-by-step loading work in states 2, 13, 14, 15 and 19. Touch input is routed to the menu or
 * engine that owns the current state. setGameState runs the entry work for each state (loading
 * menus, ads, sounds, saving level times and scores) before storing the new value.
 * loadUnloadCounter is shared between the loading steps and the load bars that draw its progress.
 * The path runs logo (0, 1), one-time setup (2), splash (15), main menu (3); a level loads in 14
 * and then opens the story (20) or play (4); 13 unloads back to the menu and 19 restarts the
 * level.
 */
package com.garlevel.princethewarrior;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.ajay.ShowAllImages;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.menu.ChallengesMenu;
import com.garlevel.menu.MenuChallenges;
import com.garlevel.menu.MenuExit;
import com.garlevel.menu.MenuLoading;
import com.garlevel.menu.MenuLose;
import com.garlevel.menu.MenuMain;
import com.garlevel.menu.MenuPopup;
import com.garlevel.menu.MenuRevive;
import com.garlevel.menu.MenuStory;
import com.garlevel.menu.MenuTutorial;
import com.garlevel.menu.MenuWin;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.rateusandexit.IRateUsAndExit;
import com.garlevel.referllaltrick.ReferralManager;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.HeapManager;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.game.thewarriorprince.NetworkUtils;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is kept in the static princeTheWarriorCanvas field, and other classes reach it
 * through getInstance.
 */
public class PrinceTheWarriorCanvas extends GameCanvas implements IRateUsAndExit {

	/**
	 * Progress step of the current loading state; the load bars fill in proportion to it, out of
	 * 17.
	 */
	public  int loadUnloadCounter = 0;

	/**
	 * Current screen state; every switch in this class branches on it.
	 */
	private byte gameState =  0;


	/**
	 * Counts frames spent on the splash state; used only to make the touch prompt blink.
	 */
	private int splashScreenCounter;


	/**
	 * Created on splash step 4, or in state 13 if it is still null there; play, restart and unload
	 * states all call into it.
	 */
	public PrinceTheWarriorEngine princeTheWarriorEngine;

	private MenuMain menuMain;

	/**
	 * Built by loadMenuIngame and used by states 11 and 12; setGameState calls initMenuIngame on
	 * it when entering them.
	 */
	private ScrollableContainer menuIngameContainer;
	private MenuWin menuWin;
	private MenuLose menuLose;
	private MenuExit menuExit;
	private MenuPopup menuPopup;
	private MenuTutorial menuTutorial;
	/**
	 * Frames the logo has been shown in state 1.
	 */
	private byte counterWaitLogo = 0;
	private boolean isAddActive = true;
	public ChallengesMenu challengesMenu;
	/**
	 * Set only by getInstance(Context).
	 */
	public static PrinceTheWarriorCanvas princeTheWarriorCanvas;
	/**
	 * Written when entering state 3 (to 3) and state 13 (to the state being left).
	 */
	private byte priviousState = 15;
	
	/**
	 * Paints whose colour filters recolour sprites; the red paints are set up in the constructor,
	 * the grey one by toGrayscale and the green one in state 2.
	 */
	public Paint paintTintRed;
	public Paint paintTintRedEnemies;
	public Paint paintGreyTint = new Paint();
	public Paint paintTintGreenBrightEnemies;

	JSONObject jsonObject;

	/**
	 * Volley queue for score posts, created on first use and then reused.
	 */
	private RequestQueue scoreQueue;


	/**
	 * Keys of the records stored through Util.getRmsData and Util.updateRecord.
	 */
	public static String RMS_HIGHSCORE = "HighScoreDB";
    public static String RMS_LEVEL_CONTINUE = "Continuelevel";
	public static String RMS_XP ="xp";
	public static String RMS_UPGRADE_WEAPONS_AND_HERO = "UpgradeWeaponsAndHero";
	public static String RMS_SELECTED_ALLISE_1 = "SelectedAllise1";
	public static String RMS_SELECTED_ALLISE_2 = "SelectedAllise2";
	public static String RMS_SELECTED_ALLISE_3 = "SelectedAllise3";
	public static String RMS_SELECTED_ALLISE_4 = "SelectedAllise4";
	public static String RMS_SELECTED_ALLISE_5 = "SelectedAllise5";
	public static String RMS_SELECTED_WEAPON = "SelectedWeapon";


   /**
    * Private, so the instance can only come from getInstance(Context).
    */
   private PrinceTheWarriorCanvas(Context mdl){
	   super(mdl);
	   Log.d(PrinceTheWarriorCanvas.class.getSimpleName(), "#### Display");
	   // The view size read here is read again in state 2 before the menus are built.
	   Constant.HEIGHT = getHeight();
	   Constant.WIDTH = getWidth();
	   paintTintRed = new Paint(Color.RED);
	   // LightingColorFilter multiplies by red, which zeroes green and blue, then adds full red,
	   // so every pixel's red saturates: sprites drawn with this paint come out as solid red
	   // shapes that keep their alpha.
	   paintTintRed.setColorFilter(new LightingColorFilter(Color.RED, Color.RED));
	   paintTintRedEnemies = new Paint();
	   // MULTIPLY darkens each pixel by this fixed colour, tinting the sprite while keeping its
	   // shading.
	   ColorFilter cf = new PorterDuffColorFilter(0xFFFE595F, PorterDuff.Mode.MULTIPLY );
	   paintTintRedEnemies.setColorFilter(cf);
	}
	

	/**
	 * Creates the instance on the first call only; later calls ignore the context passed in.
	 */
	public static PrinceTheWarriorCanvas getInstance(Context mdl) {
		if(princeTheWarriorCanvas==null){
			princeTheWarriorCanvas = new PrinceTheWarriorCanvas(mdl);
		}
		return princeTheWarriorCanvas;
	}
	
	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static PrinceTheWarriorCanvas getInstance() {
		return princeTheWarriorCanvas;
	}
	
	public static int getRewardDay(){
		return rewardDay;
	}
	/**
	 * Stays -1 unless other code assigns it.
	 */
	public static int rewardDay = -1;
	public static boolean showLeaderBoard=false;

	/**
	 * Reads the named file with a leading slash added and loads it into a new GTantra; any
	 * exception is printed and null returned, so callers must check for null.
	 */
	public static GTantra loadGTantra( String gtantraFileName){
		try {
			GTantra gt = new GTantra();
			byte[] fileData = GTantra.getFileByteData("/"+gtantraFileName, PrinceTheWarriorMidlet.getInstance());
			gt.Load(gtantraFileName, fileData, true);
			return gt;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static void showLeaderBoard() {
		try {
			GameActivity.getInstance().isSignedIn();
		} catch (Exception e) {
			System.out.println("======= leader Bord erro===");
			e.printStackTrace();

		}
	}
	/**
	 * Running hero animation for the load bar, created on first use by paintLoadBar.
	 */
	GAnim heroRun;
	public static boolean allObjectPorted = false;
	
	ColorFilter backup;
	/**
	 * Set by toGrayscale and applied to paintGreyTint.
	 */
	public static ColorMatrixColorFilter colorfilter;


	/**
	 * Adds a fixed offset to the red, green and blue channels of the matrix, after whatever it
	 * already does; alpha is unchanged.
	 */
	public static void adjustBrightness(ColorMatrix cm, float value) {
		// Clamped to -100..100; for example 150 becomes 100, and a value of 0 leaves the matrix as
		// it is.
		value = cleanValue(value, 100);
		if (value == 0) {
			return;
		}

		// Row order is R, G, B, A; the fifth column adds the value on the 0..255 channel scale.
		float[] mat = new float[] { 
				1,0,0,0,value, 
				0,1,0,0,value, 
				0,0,1,0,value, 
				0,0,0,1,0, 
				0,0,0,0,1 
		};

		// postConcat applies this step after the existing matrix, so toGrayscale first removes
		// colour and then darkens.
		cm.postConcat(new ColorMatrix(mat));
	}

	/**
	 * Clamps p_val into -p_limit..p_limit; for example cleanValue(-250, 100) gives -100.
	 */
	protected static float cleanValue(float p_val, float p_limit) {
		return Math.min(p_limit, Math.max(-p_limit, p_val));
	}


	ColorMatrix matrix;



	/**
	 * Loads the shared menu images, then the main menu and the challenges menu; the splash image
	 * is loaded only if it is not already in memory.
	 */
	private void loadChallenges(){
		loadingMenu();

		menuMain.load();
		menuMain.reset();
		MenuChallenges.getInstance().load();
		
		if(Constant.IMG_SPLASH.isNull())
			Constant.IMG_SPLASH.loadImage();
	}

	/**
	 * Releases what loadChallenges loaded before a level is loaded.
	 */
	private void unloadChallenges(){
		menuMain.unload();
		MenuChallenges.getInstance().unload();
	}

	/**
	 * Records the level start, then opens the story screen for level index 0 and goes straight to
	 * play for any other level.
	 */
	private  void checkStoryCondition(){
		
		CustomAnalytics.LevelStared();
		// the first level opens with the story screen
		if(Constant.CURRENT_LEVEL_ID+1 == 1 ) {
			setGameState((byte) 20);
		}else{
			setGameState((byte) 4);
		}
	}

	/**
	 * Runs one loading step per call; each state below spreads its work over several calls so the
	 * load bar can be drawn between them.
	 */
	private void updateLoading(){
		switch (gameState) {
		case 13: // unloading the level and returning to the main menu

			// Step 0 unloads the level, step 1 reloads the menus and jumps to 15, which the next
			// call treats as done and goes to the main menu.
			if (loadUnloadCounter == 0) {
				if (princeTheWarriorEngine == null) { // back on the splash before its step 4
					Constant.IMG_PAUSE.loadImage();
					princeTheWarriorEngine = new PrinceTheWarriorEngine(null,Constant.IMG_PAUSE);
				}
				princeTheWarriorEngine.unload();
				loadUnloadCounter++;
			} else if (loadUnloadCounter == 1) {
				loadChallenges();	
				loadUnloadCounter = 15;
			}else if(loadUnloadCounter >= 15){
				princeTheWarriorCanvas.setGameState((byte) 3);
				loadUnloadCounter = 0;
			}else{
				loadUnloadCounter++;
			}
			break;
		case 14: // loading the level

			// Step 0 frees the menus and stops the music; the engine is loaded on steps 1 to 10.
			if (loadUnloadCounter == 0) {
				
				
				
				SoundManager.getInstance().stopSound();
				princeTheWarriorCanvas.unloadChallenges();
				unloadMenus();
				
				
				loadUnloadCounter++;
			} else if (loadUnloadCounter >= 1 && loadUnloadCounter <= 10) {
				if(princeTheWarriorEngine.load() ){
					loadUnloadCounter = 11;
				}else{
					loadUnloadCounter++;
					if(loadUnloadCounter > 10){
						loadUnloadCounter = 10;
					}
				}

			} else if (loadUnloadCounter==11) {
				princeTheWarriorEngine.reset();
				
				if(!GameActivity.wasPaused || GameActivity.isUserPresent){
					SoundManager.getInstance().playSound(0, true);
				}

				loadUnloadCounter++;
			} else if(loadUnloadCounter >= 17) {
				loadUnloadCounter = 0;
				princeTheWarriorEngine.loadUnloadCounter = -1;

				checkStoryCondition();
				HeapManager.getInstance().printInfo("GameLoad");
			} else{
				if(loadUnloadCounter != 0 ){
					loadUnloadCounter++;
				}
			}
			break;
		case 19: // restarting the level
			// The counter keeps rising while resetBreak returns false, and the load bar is drawn
			// from it.
			loadUnloadCounter++;
			if(princeTheWarriorEngine.resetBreak()){
				loadUnloadCounter = 0;
					SoundManager.getInstance().playSound(0, true);

				checkStoryCondition();
			}

			break;
		case 2: // one-time initialisation after the logo
			// Reads the view size again, since everything built below is laid out from
			// Constant.WIDTH and HEIGHT.
			Constant.WIDTH = getWidth();
			Constant.HEIGHT = getHeight();
			SoundManager.getInstance().initSounds(PrinceTheWarriorMidlet.getInstance());
			Constant.port();
			Constant.IMG_SPLASH.loadImage();
			loadImgAtTheTimeOfLogo(); 
			menuMain = new MenuMain();
 
			toGrayscale();
			menuWin = new MenuWin();
			menuLose = new MenuLose();
			MenuStory.getInstance();

			menuExit = new MenuExit();

			menuPopup = new MenuPopup();

			menuTutorial = new MenuTutorial();

  
			// The font must exist before the loading menu and load bars draw text.
			setEnglishLanguage();
			loadingMenu();

			MenuLoading.getInstance().load();
			MenuLoading.getInstance().reset();
			
			paintTintGreenBrightEnemies = new Paint();
			paintTintGreenBrightEnemies.setColorFilter(new LightingColorFilter( 0xffffffff, Util.ChangeColorBrightness(0xff00,-0.9f)));
			
			// Saved XP and last level are stored as decimal text; a missing record leaves the
			// current value in Constant.
			byte[] datax = Util.getRmsData(RMS_XP);
			byte[] datay = Util.getRmsData(RMS_LEVEL_CONTINUE);

			if(datay != null){
				Constant.CURRENT_LEVEL_ID = Integer.parseInt(new String(datay));
			}
			if(datax != null){
			Constant.XP_AMOUNT_DIMOND = Integer.parseInt(new String(datax));
			}
			FlurryAnalyticsData.getInstance().loadRMS();
			// Starts the splash sequence at step 1; state 15 then continues it.
			loadUnloadCounter = 1;
			
			SoundManager.getInstance().playSound(1, true);
			
			CustomAnalytics.gameStart();
			setGameState((byte) 15);
			break;
		case 15: // splash screen, loads the menus step by step
			// One step per call: 1 drops the logo, 2 sets the font's space width to the width of
			// '1', 4 creates the engine, 5 loads the menus; the other steps only advance the bar.
			switch (loadUnloadCounter) {
			case 0:
				break;
			case 1:
				Constant.IMG_LOGO = null;
				loadUnloadCounter ++;
				break;
			case 2:
				Constant.GFONT_MAIN.setSpaceCharactorWidth(Constant.GFONT_MAIN.getCharWidth('1'));

				loadUnloadCounter ++;
				break;
			case 3:
				loadUnloadCounter ++;
				break;
			case 4:
				Constant.IMG_PAUSE.loadImage();
				princeTheWarriorEngine = new PrinceTheWarriorEngine(null,Constant.IMG_PAUSE);
				
				Constant.IMG_BUTTON_HOME.loadImage();
				loadUnloadCounter ++;
				break;
			case 5:
				
				princeTheWarriorCanvas.loadChallenges();
				
				loadUnloadCounter ++;
				break;
			case 6:
				loadUnloadCounter ++;
				break;
			case 7:
				loadUnloadCounter ++;
				break;
			default:
				// Steps 8 to 15 just count up; at 16 the counter goes to 0, which ends the splash
				// loading and lets paintGame or a touch move on to the main menu.
				if( loadUnloadCounter > 15){
					loadUnloadCounter = 0;
				}else{
					loadUnloadCounter ++;
				}
				break;
			}
			break;
		}
	}


	/**
	 * Draws the current state; most in-game menus first draw the engine's scene, then a
	 * translucent black layer, then the menu on top.
	 */
	public void  paintGame(Canvas g, Paint paintObject)  throws Exception{
		switch (gameState) {
		case 1:
			// The logo stays for 71 frames before state 2 starts the setup.
			counterWaitLogo++;
			if(counterWaitLogo > 70){
				setGameState((byte) 2);
				counterWaitLogo =0;
			}
			// falls through to draw the logo
		case 0:
			// Loads the logo on first use; whether or not loading succeeds, the state moves to 1.
			if (Constant.IMG_LOGO.isNull()) {
				try {
					Constant.IMG_LOGO.loadImage();
					setGameState((byte) 1);
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println("error in setGameState(Constant.SCREEN_LOGO) --------------- check ");
					setGameState((byte) 1);
				}
			}
			paintObject.setColor(0xffffffff);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,paintObject);
			// Logo centred on screen; the value 80 is passed through to GraphicsUtil.drawBitmap
			// unchanged.
			GraphicsUtil.drawBitmap(g, Constant.IMG_LOGO.getImage(), (Constant.WIDTH >> 1), (Constant.HEIGHT >> 1), 80, paintObject);
			break;
		case 2:
		case 3:
			// The splash image is centred by subtracting half of its size from the screen centre.
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(), (Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1), (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject);
			menuMain.paint(g, paintObject);

			break;
		case 13:
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject, Constant.COLORS_BG_LOADING);
			paintLoadBar(g, paintObject);
			break;
		case 14:
		case 19:
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject, Constant.COLORS_BG_LOADING);
			Constant.GFONT_MAIN.setColor(0);
			paintLoadBar(g, paintObject);
			// Level number shown one-based; its x is the screen centre minus four widths of the
			// character '2', and its y sits two font heights above a point one sixteenth of the
			// screen up from the bottom.
			Constant.GFONT_MAIN.drawString(g,"Level " +(Constant.CURRENT_LEVEL_ID+1), (Constant.WIDTH >> 1) - Constant.GFONT_MAIN.getCharWidth('2') * 4 , Constant.HEIGHT - (Constant.HEIGHT >> 4) - (Constant.GFONT_MAIN.getFontHeight() << 1) , 0, paintObject);

			break;
		case 15:
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(), (Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1), (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject);
			Constant.GFONT_MAIN.setColor(1);
			paintLoadBarOnSplash(g, paintObject);
			// Once splash loading finishes, the menu opens on the frame after the last step, right
			// after this frame's drawing.
			if(loadUnloadCounter == 0){
				setGameState((byte) 3);
			}
			break;
		case 4:
		case 16:
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject, Constant.COLORS_BG_LOADING);
			// States 4 and 16 show the engine's own UI with visible set true; the overlay states
			// below draw it with visible set false.
			princeTheWarriorEngine.setVisible_rsk(true);
			princeTheWarriorEngine.paintUi(g, paintObject);
			
			
			break;
		case 9:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			menuWin.paint(g, paintObject);
			break;
		case 6:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuLose.paint(g, paintObject);
			break;
		case 8:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			// Same as state 6 but with a lighter overlay: alpha 0x88 instead of 0xaa.
			paintObject.setColor(0x88000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuLose.paint(g, paintObject);
			break;
		case 10:
			MenuChallenges.getInstance().paint(g, paintObject);
			break;
		case 11:
		case 12:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuIngameContainer.paintUI(g, paintObject);
			break;
		case 20:
		case 21:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			MenuStory.getInstance().paint(g,paintObject);
			break;
		case 22:
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(), (Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1), (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuExit.paint(g, paintObject);
			break;
		case 23:
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(), (Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1), (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuPopup.paint(g, paintObject);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuTutorial.paint(g, paintObject);
			break;

		case 28:
			princeTheWarriorEngine.setVisible_rsk(false);
			princeTheWarriorEngine.paintUi(g, paintObject);
			paintObject.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			MenuRevive.getInstance().paint(g, paintObject);
			break;

		default:
			break;
		}

		// Drawn last in every state, so it stays above all screens.
		ShowAllImages.getInstance().paint(g, paintObject);
	}

	

	/**
	 * Draws first and updates second, so each frame shows the state as it was before this frame's
	 * update; an exception from either is printed and not passed on.
	 */
	@Override
	public void paint(Canvas canvas) {
		try {
			Paint p = new Paint();
			paintGame(canvas, p);
			updateGame();
		} catch (Exception exp) {
			System.out.println("===============Exceptin in paint   "  + exp.getMessage());
			exp.printStackTrace();
		}
	}

	/**
	 * Only Error is caught here; an Exception from a loading step is not caught in this method.
	 */
	@Override
	public void update() {
		try{
			updateLoading();
		}catch (Error err) {
			System.out.println("===============Error in loading  "  + err.getMessage());
			err.printStackTrace();
		}
	}

	/**
	 * Draws the level load bar from loadUnloadCounter; used by states 13, 14 and 19.
	 */
	private void paintLoadBar(Canvas g, Paint paintObject) {
		// Needs the hero graphics to be loaded first, through Hero.getGtHero.
		if (heroRun == null) {
			heroRun = new GAnim(Hero.getGtHero(), Hero.ANIM_ID_RUN);
		 }
		MenuLoading.getInstance().paint(g, paintObject);
		final String STR_LOADING = "Loading...";
		heroRun.renderOnPause(g, (Constant.WIDTH >> 1), (Constant.HEIGHT >> 1) + (Constant.GFONT_MAIN.getFontHeight() << 1), 0, true, paintObject);
		Constant.GFONT_MAIN.drawString(g, STR_LOADING, (Constant.WIDTH >> 1) - (Constant.GFONT_MAIN.getStringWidth(STR_LOADING) >> 1), (Constant.HEIGHT >> 1) + (Constant.GFONT_MAIN.getFontHeight() << 1) , 0, paintObject);
		int widht = Constant.IMG_LOADING_0.getWidth();
		int x = (Constant.WIDTH >> 1) - (widht >> 1);
		int y = (Constant.HEIGHT >> 1) + (Constant.HEIGHT >> 2) - (Constant.IMG_LOADING_0.getHeight() >> 1);
		// 17 matches the last loading step of state 14, where the bar is full.
		int loadBarLimit = 17;
		g.drawBitmap(Constant.IMG_LOADING_0.getImage(), x, y, paintObject);
		// Filled width grows linearly; for example a 340-pixel bar at step 11 fills 11 * 340 / 17
		// = 220 pixels.
		int widthOfHelth = (loadUnloadCounter * widht / loadBarLimit);
		g.save();
		// The clip exposes only the filled part of the full-bar image drawn over the empty one;
		// save and restore undo the clip before the marker is drawn.
		g.clipRect(x, y, x + widthOfHelth, Constant.IMG_LOADING_0.getHeight() + y);
		g.drawBitmap(Constant.IMG_LOADING_1.getImage(), x, y, paintObject);
		g.restore();
		// The marker sits at the fill edge, shifted left by a quarter of its own width.
		g.drawBitmap(Constant.IMG_LOADING_2.getImage(), x + widthOfHelth - (Constant.IMG_LOADING_2.getWidth() >> 2), y, paintObject);
	}

	/**
	 * Draws the splash prompt or load bar depending on loadUnloadCounter.
	 */
	private void paintLoadBarOnSplash(Canvas g, Paint paintObject) {
		// When loading is done the prompt shows on 8 of each 15 splash frames, while
		// splashScreenCounter % 15 is 0 to 7.
		if(loadUnloadCounter == 0 && splashScreenCounter % 15 < 8){
			Constant.GFONT_MAIN.setColor(2);
			Constant.GFONT_MAIN.drawPage(g, "TOUCH TO CONTINUE", 0, Constant.HEIGHT - (Constant.HEIGHT >> 3), Constant.WIDTH, Constant.GFONT_MAIN.getFontHeight() << 1, 24, paintObject);
		}
		// The bar is drawn only during splash steps 1 to 14, in the lower eighth of the screen.
		if(loadUnloadCounter < 15 && loadUnloadCounter != 0 ){
		int widht = Constant.IMG_LOADING_0.getWidth();
		int x = (Constant.WIDTH >> 1) - (widht >> 1);
		int y = Constant.HEIGHT - (Constant.HEIGHT >> 3) - (Constant.IMG_LOADING_0.getHeight() >> 1);
		int loadBarLimit = 17;
			try {
			Constant.GFONT_MAIN.setColor(0);
			final String STR_LOADING = "Loading...";
			Constant.GFONT_MAIN.drawString(g, STR_LOADING, (Constant.WIDTH >> 1) - (Constant.GFONT_MAIN.getStringWidth(STR_LOADING) >> 1), y + Constant.IMG_LOADING_0.getHeight() + (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, paintObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		g.drawBitmap(Constant.IMG_LOADING_0.getImage(), x, y, paintObject);
		int widthOfHelth = (loadUnloadCounter * widht / loadBarLimit);
		g.save();
		g.clipRect(x, y, x + widthOfHelth, Constant.IMG_LOADING_0.getHeight() + y);
		g.drawBitmap(Constant.IMG_LOADING_1.getImage(), x, y, paintObject);
		g.restore();
		g.drawBitmap(Constant.IMG_LOADING_2.getImage(), x + widthOfHelth - (Constant.IMG_LOADING_2.getWidth() >> 2), y, paintObject);
		}
	}
	

	/**
	 * Returns null if Resources.loadResizeImage throws; the -1 sizes are passed to it unchanged.
	 */
	public Bitmap loadImage(String name) {
		Bitmap bitmap = null;
		try {
			bitmap = Resources.loadResizeImage(name, -1, -1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}


	/**
	 * Update game, and it is responsible for all the update at each frame
	 */
	public void updateGame() {

		// Per-frame logic for states that animate: gameplay, splash timing, tutorial and story.
		switch (gameState) {
		case 0:
			if (Constant.IMG_LOGO == null) {
				try {
					Constant.IMG_LOGO.loadImage();
					setGameState((byte) 2);
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println("error in setGameState(Constant.SCREEN_LOGO) --------------- check ");
					setGameState((byte) 2);
				}
			}
			break;

		case 4:
			
			princeTheWarriorEngine.update();
			
			break;
		case 15:
			// Feeds the blink timing in paintLoadBarOnSplash.
			splashScreenCounter++;
			break;
			
		case 24:
		case 25:
		case 26:
		case 27:
			menuTutorial.update();
			break;

		case 20:
		case 21:
			MenuStory.getInstance().update();
			break;
		
		default:
			break;
		}

	}

	

	@Override
	public void pointerPressed(int x, int y,int ptrId) {
		// In landscape mode the coordinates are rotated into the game's frame: x takes the old y
		// and y becomes HEIGHT minus the old x; with HEIGHT 720, a touch at (100, 300) becomes
		// (300, 620).
		if(Util.isLandscapeMode){
			int swaper = x;
			x = y;
			y = swaper;

			y = Constant.HEIGHT -y;
		}
		// This handler sees every touch before the state's own handler.
		ShowAllImages.getInstance().pointerPressed(x, y);
		switch (gameState) {
		case 3:
			menuMain.pointerPressed(x, y);
			break;
		case 11:
		case 12:{
			menuIngameContainer.pointerPressed(x, y);
			break;
		}			
		case 4:
		case 16:
			princeTheWarriorEngine.callPointerPressed(x, y, ptrId);
			break;
		case 9:
			menuWin.pointerPressed(x, y);
			break;
		case 8:
			menuLose.pointerPressed(x, y);
			break;
		case 6:
			menuLose.pointerPressed(x, y);
			break;
		case 15:
			// A touch on the splash opens the main menu only after splash loading has finished.
			if(loadUnloadCounter == 0 ){
				setGameState((byte) 3);
			}
			break;
		case 22:
			menuExit.pointerPressed(x, y);
			break;
		case 10:
			MenuChallenges.getInstance().pointerPressed(x, y);
			break;
		case 23:
			menuPopup.pointerPressed(x, y);
			break;
		case 20:
		case 21:
			MenuStory.getInstance().pointerPressed(x, y);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
			menuTutorial.pointerPressed(x, y);	
			break;

		case 28:
			MenuRevive.getInstance().pointerPressed(x, y);	
			break;
		}
		
		
	}

	/**
	 * Uses the same landscape rotation and state routing as pointerPressed, passing drags to each
	 * state's handler.
	 */
	@Override
	public void pointerDragged(int x, int y, int ptrId) {

		if(Util.isLandscapeMode){
			int swaper = x;
			x = y;
			y = swaper;

			y = Constant.HEIGHT -y;
		}
		ShowAllImages.getInstance().pointerDragged(x, y);
		switch (getGameState()) {
		case 3:
			menuMain.pointerDragged(x, y);
			break;
		case 11:
		case 12:{
			menuIngameContainer.pointerDragged(x, y);
			break;
		}			
		case 4:
		case 16:
			princeTheWarriorEngine.pointerDragged(x, y, ptrId);
			break;
		case 9:
			menuWin.pointerDragged(x, y);
			break;
		case 8:
			menuLose.pointerDragged(x, y);
			break;
		case 6:
			menuLose.pointerDragged(x, y);
			break;
		case 22:
			menuExit.pointerDragged(x, y);
			break;
		case 10:
			 MenuChallenges.getInstance().pointerDragged(x, y);
			break;
		case 23:
			menuPopup.pointerDragged(x, y);
			break;
		case 20:
		case 21:
			MenuStory.getInstance().pointerDragged(x, y);
			break;

		case 24:
		case 25:
		case 26:
		case 27:
			menuTutorial.pointerDragged(x, y);
			break;

		case 28:
			MenuRevive.getInstance().pointerDragged(x, y);
			break;
		}
	}

	/**
	 * Same rotation and routing as pointerPressed, for releases; gameplay goes through the
	 * engine's callPointerReleased.
	 */
	@Override
	public void pointerReleased(int x, int y, int ptrId) {

		if(Util.isLandscapeMode){
			int swaper = x;
			x = y;
			y = swaper;

			y = Constant.HEIGHT -y;
		}
		ShowAllImages.getInstance().pointerReleased(x, y);
		switch (getGameState()) {
		case 3:
			menuMain.pointerReleased(x, y);
			break;	
		case 11:
		case 12:{
			menuIngameContainer.pointerReleased(x, y);
			break;
		}			
		case 4:
		case 16:
			princeTheWarriorEngine.callPointerReleased(x, y, ptrId);
			break;
		case 9:
			menuWin.pointerReleased(x, y);
			break;
		case 8:
			menuLose.pointerReleased(x, y);
			break;
		case 6:
			menuLose.pointerReleased(x, y);
			break;
		case 22:
			menuExit.pointerReleased(x, y);
			break;
		case 10:
			MenuChallenges.getInstance().pointerReleased(x, y);
			break;
		case 23:
			menuPopup.pointerReleased(x, y);
			break;
		case 20:
		case 21:
			MenuStory.getInstance().pointerReleased(x, y);
			break;

		case 24:
		case 25:
		case 26:
		case 27:
			menuTutorial.pointerReleased(x, y);
			break;
			
		case 28:
			MenuRevive.getInstance().pointerReleased(x, y);
			break;
		}
	}

	// Posts the total score and time taken to the score service.
	private void callUpdateScoreWs(int score, int time) {
		// Sends the player's summed score and time as a form-encoded POST through Volley; the
		// result arrives later on the listener callbacks.
		String url = NetworkUtils.serverUrl("http://scores.example/index.php/apis/games/UpdateScore/");
		Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
		String username = preferences.getString("Username");
		String sessionId = String.valueOf(preferences.getInt("Session"));
		try {
			// Builds the request body from the stored username and session id; a JSON error is
			// printed and whatever was put so far is sent.
			jsonObject = new JSONObject();
			jsonObject.put("GameID", "YOUR_GAME_ID");
			jsonObject.put("Username", username);
			jsonObject.put("Score", score);
			jsonObject.put("SessionID", sessionId);
			jsonObject.put("TimeTaken", time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The request is skipped, with a short toast, when the connectivity text is the
		// not-connected message.
		if (!NetworkUtils.getConnectivityStatusString(PrinceTheWarriorMidlet.getInstance())
				.equals("Not connected to Internet")) {
			if (scoreQueue == null) {
				scoreQueue = Volley.newRequestQueue(PrinceTheWarriorMidlet.getInstance());
			}
			StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						// A successful response replaces jsonObject with the parsed reply;
						// unparsable text is printed and the field stays as it was.
						jsonObject = new JSONObject(response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(response);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("volley", "Error: " + error.getMessage());
					error.printStackTrace();
					// context here is the field inherited from the superclass.
					Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public String getBodyContentType() {
					// Volley sends the getParams map as URL-encoded form fields under this content
					// type.
					return "application/x-www-form-urlencoded; charset=UTF-8";
				}

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<>();
					// The single form field holds the JSON object wrapped in square brackets, e.g.
					// request=[{"GameID":...}]; it reads the jsonObject field when Volley builds
					// the body.
					params.put("request", "[" + jsonObject + "]");
					return params;
				}
			};
			scoreQueue.add(jsonObjRequest);
		} else {
			Toast.makeText(PrinceTheWarriorMidlet.getInstance(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}

	public byte getGameState() {
		return gameState;
	}
	
	/**
	 * The switch runs entry work while this.gameState mostly still holds the old state; several
	 * cases store the new value early so the code they call sees it. The last line always stores
	 * the new state.
	 */
	public void setGameState(byte gameState) {

		switch (gameState) {
		case 3:

			ShowAllImages.getInstance().init();
			if(isAddActive){
				isAddActive = false;
			}
			try {
				menuMain.reset();
				
				ReferralManager.checkTheReferralInstall();

				if(!SoundManager.getInstance().isPlaying(1)){
					SoundManager.getInstance().playSound(1, true);
				}
					
			} catch (Exception e) {
				System.out.println("error in game manu setGameState()");
			}

			 // The main menu is recorded as the previous state whenever it opens.
			 priviousState = 3;

			break;
		case 13:
			// Remembers where the unload was started from before the state changes.
			priviousState = this.gameState;
			loadUnloadCounter = 0;
			break;
		case 14:
		case 19:{
			// Both counters restart so loading begins at step 0, and the engine's own counter is
			// set to -1.
			loadUnloadCounter = 0;
			princeTheWarriorEngine.loadUnloadCounter = -1;
		}
			break;	
		case 6:
		case 8:
			AppOnAdActivity.adsActivity.ShowAdsOnAnotherThread();
			// Set before the lose menu loads so that it sees the new state.
			this.gameState = gameState;
			// The value from loseDimondInLevel is passed to setXP_AMOUNT_DIMOND.
			Constant.setXP_AMOUNT_DIMOND(AbilitiesOfCharecterManagement.loseDimondInLevel());
			menuLose.load();
			menuLose.reset();
			CustomAnalytics.lost();
			
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(3);

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
			
		case 9:{
			AppOnAdActivity.adsActivity.ShowAdsOnAnotherThread();

			// time spent in the level, without the paused time
			Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
			long startime = preferences.getLong("StartTime");
			long endtime = System.currentTimeMillis();
			long finalpausetime = preferences.getLong("finalpausetime");
			// Level time in seconds, excluding pauses; for example a start at 1,000,000 ms, end at
			// 1,095,000 ms and 15,000 ms of pauses give 80 seconds.
			long time = (endtime-startime-finalpausetime)/1000;
			preferences.putInt("time", (int) time);
			preferences.putInt("skiptime", (int) time);
			// Times and scores are recorded only when the Skip preference is false.
			if (!preferences.getBoolean("Skip")) {
				// Per-level best score is stored under the level index as text, and accumulated
				// time under the index followed by "time".
				int preScore = preferences.getInt(Constant.CURRENT_LEVEL_ID + "");
				int preTime = preferences.getInt(Constant.CURRENT_LEVEL_ID + "time");
				preferences.putInt("MissionTime", (int) time);
				int timetaken = (int) time + preTime;
				preferences.putInt(Constant.CURRENT_LEVEL_ID + "time", timetaken);
				// Sums the stored times of level indices 0 to 6; levels without a stored value add
				// whatever Preferences.getInt returns for a missing key.
				int time1 = preferences.getInt("0time");
				int time2 = preferences.getInt("1time");
				int time3 = preferences.getInt("2time");
				int time4 = preferences.getInt("3time");
				int time5 = preferences.getInt("4time");
				int time6 = preferences.getInt("5time");
				int time7 = preferences.getInt("6time");
				int totaltime = time1 + time2 + time3 + time4 + time5 + time6 + time7;
				// Only a new best score for this level is saved and posted; an equal or lower
				// score posts nothing.
				if (preScore < Constant.SCORE) {
					String LEVEL = String.valueOf(Constant.CURRENT_LEVEL_ID);
					preferences.putInt(LEVEL, Constant.SCORE);
					int level1 = preferences.getInt("0");
					int level2 = preferences.getInt("1");
					int level3 = preferences.getInt("2");
					int level4 = preferences.getInt("3");
					int level5 = preferences.getInt("4");
					int level6 = preferences.getInt("5");
					int level7 = preferences.getInt("6");
					int totalscore = level1 + level2 + level3 + level4 + level5 + level6 + level7;
					// Posts the sum of the best scores of levels 0 to 6 with the summed time.
					callUpdateScoreWs(totalscore, totaltime);
				}
			}

			CustomAnalytics.won();
			
			SoundManager.getInstance().stopSound();
			
			// The level generator is updated before the win menu loads.
			princeTheWarriorEngine.getLevelGenerator().updateLevel();
			
			
			menuWin.load();
			menuWin.reset();
			
			// XP is set from wonDimondInLevel, then the current level index is saved as text in
			// the continue record.
			Constant.setXP_AMOUNT_DIMOND(AbilitiesOfCharecterManagement.wonDimondInLevel());
			Util.updateRecord(RMS_LEVEL_CONTINUE,(Constant.CURRENT_LEVEL_ID+"").getBytes());
			
			SoundManager.getInstance().playSound(2);
			break;
		}
			
        case 22:
			AppOnAdActivity.adsActivity.ShowAdsOnAnotherThread();

			// Set before menuExit.load so the exit menu sees the new state.
			this.gameState = gameState;
			menuExit.load();
			break;
		case 10:
			AppOnAdActivity.adsActivity.ShowAdsOnAnotherThread();
			// Resets the upgrade help counter before the challenges menu reloads.
			Constant.HELP_UPGRADE = 0;
			MenuChallenges.getInstance().load();
			MenuChallenges.getInstance().reset();
			break;
		case 11:
		case 12:{
			// Entering pause clears earlier touch state and syncs the sound toggle;
			// menuIngameContainer must already have been built by loadMenuIngame.
			ShowAllImages.getInstance().init();
			MouseActionOnMultiTouch.reset();
			initMenuIngame();
			com.garlevel.miniframework.Util.prepareDisplay(menuIngameContainer);
		}
			break;
			
		case 20:
		case 21:	
			// The story menu loads after the state is set.
			this.gameState = gameState;
			MenuStory.getInstance().load();
			break;
		case 23:
			this.gameState = gameState;
			menuPopup.load();
			break;
		case 24:
		case 25:
		case 26:
		case 27:

			this.gameState = gameState;
			menuTutorial.load();
			break;
		case 28:

			this.gameState = gameState;
			// Same XP change as the lose states, before the revive menu opens.
			Constant.setXP_AMOUNT_DIMOND(AbilitiesOfCharecterManagement.loseDimondInLevel());
			MenuRevive.getInstance().load();
			MenuRevive.getInstance().reset();

			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(3);
			try {

				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
			
		default:
			break;
		}

		// no ads while playing or paused
		if(gameState != 4 && 
				gameState != 16 
				&& gameState !=  5 
				&& gameState !=  11
				 &&  gameState !=  12
				 ){
			GameActivity.getInstance().enableAdvertise();
		}else{
			GameActivity.getInstance().disableAdvertise();
		}

		// Music stops on entering the pause menus; the resume button starts it again.
		if(gameState == 11 || gameState == 12 ){
			SoundManager.getInstance().stopSound();
		 }
		// Stored last, after all entry work, for every state including those handled by the
		// default branch.
		this.gameState = gameState;
	}


	@Override
	public void hideNotify() {
		// Called when the game is hidden; music stops in every state, and the flag is read
		// elsewhere.
		Constant.isHideNotify = true;
		SoundManager.getInstance().stopSound();
		// Only live play is paused: the time is stored as PauseTime and the pause menu opens.
		if(gameState == 4 ){

			Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
			long p = System.currentTimeMillis();
			preferences.putLong("PauseTime",p);

			setGameState((byte) 11);
		}
	}

	@Override
	public void showNotify() {

		// Sound resumes only when the activity was not paused and a user is present.
		if(!GameActivity.wasPaused && GameActivity.isUserPresent ){
			Constant.isHideNotify = false;
			// Result and revive screens stay silent; gameplay gets track 0, the states listed
			// below stay silent, and any other state gets track 1, unless sound is off.
			if(gameState == 9 || gameState == 6 || gameState == 8 || gameState == 28 ){

			}else if (gameState == 16 || gameState == 4) {
				if(!SoundManager.getInstance().isSoundOff()){
					SoundManager.getInstance().playSound(0, true);
				}
			}else if(gameState == 11 || gameState == 2 || gameState == 0 || gameState == 1 || gameState == 14 || gameState == 13 || gameState == 18 || gameState == 17){

			} else if(!SoundManager.getInstance().isSoundOff()){
				SoundManager.getInstance().playSound(1, true);
			}
		}
	}

	
	/**
	 * Sets the sound toggle, control id 4, from the current sound setting.
	 */
	public void initMenuIngame(){
		ToggleIconControl sound = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(
				menuIngameContainer, 4);
		sound.setToggleSelected( SoundManager.getInstance().isSoundOff());
	}
	
	/**
	 * Registers the button images in slots 0 to 7, which the menu file refers to, then builds the
	 * pause menu scaled from a 1280-wide design to the screen and wires its buttons.
	 */
	public void loadMenuIngame() {		
		
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_PLAY.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_PLAY_S.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_REPLAY.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_SOUND.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_SOUND_OFF.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_HOME.getImage());


		

		try {
			// Any failure while reading or building the menu is printed, which leaves
			// menuIngameContainer as it was.
			menuIngameContainer = com.garlevel.miniframework.Util.loadContainer(
					GTantra.getFileByteData("/menuingame.menuex", PrinceTheWarriorMidlet.getInstance()),
					1280,
					Constant.MASTER_VERSION_HEIGHT,
					Constant.WIDTH, Constant.HEIGHT,
					Constant.ISTOUCH);
			ToggleIconControl sound = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(
					menuIngameContainer, 4);
			sound.setToggleSelected( SoundManager.getInstance().isSoundOff());
			menuIngameContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Event id 0 from control 1 resumes; event id 4 from controls 4, 3 and 5
					// toggles sound, restarts or goes home.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 1: // resume
							SoundManager.getInstance().playSound(7);
							SoundManager.getInstance().playSound(0 ,true);
							setGameState((byte) 4);
							
							// Adds this pause to the total: PauseTime 50,000 ms, resume at 62,000
							// ms and 3,000 ms already stored give 15,000 ms, which the level time
							// later subtracts.
							Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
							preferences.putLong("StartReplayTime", System.currentTimeMillis());
							long paused_time = preferences.getLong("PauseTime");
							long restart_time = preferences.getLong("StartReplayTime");
							long pause_time = (restart_time - paused_time)+preferences.getLong("finalpausetime");
							preferences.putLong("finalpausetime", pause_time);

							break;
						default:
							break;
						}
					} else if (event.getEventId() == 4) {
						switch (event.getSource().getId()) {
						
						case 4: // sound toggle
							SoundManager.getInstance().soundSwitchToggle();
							ToggleIconControl sound = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(
									menuIngameContainer, 4);
							sound.setToggleSelected( !SoundManager.getInstance().isSoundOff());
							
							break;
						case 3: // restart
							// Restart goes through state 19, which resets the level without a full
							// reload.
							setGameState((byte) 19);
							SoundManager.getInstance().playSound(7);// select sound
							loadUnloadCounter  = 0;
							
							CustomAnalytics.PauseMenuRestar();
							break;
						case 5: // home
							SoundManager.getInstance().playSound(7);
							// Going home unloads the level through state 13 and frees this menu
							// and its image slots.
							setGameState((byte) 13);
							unloadMenuIngame();
							Preferences preferences = new Preferences(PrinceTheWarriorMidlet.getInstance());
							long paused_time = preferences.getLong("PauseTime");
							long end_time = System.currentTimeMillis();
							// The pause ending now is added to the pause total, just as on resume.
							long pause_time = (end_time - paused_time) + preferences.getLong("finalpausetime");

							preferences.putLong("finalpausetime",pause_time);
							CustomAnalytics.PauseMenuHome();
								long startime = preferences.getLong("StartTime");
								long finalpausetime = preferences.getLong("finalpausetime");
								// Level time is worked out as on a win, and added to the level's
								// accumulated time, but no score is saved or posted.
								long time = (end_time-startime-finalpausetime)/1000;
								preferences.putInt("time", (int) time);
								preferences.putInt("skiptime", (int) time);
								boolean isSkip = preferences.getBoolean("Skip");
								if (isSkip != true) {
									preferences.getInt((Constant.CURRENT_LEVEL_ID + ""));
									int preTime = preferences.getInt(Constant.CURRENT_LEVEL_ID + "time");
									preferences.putInt("MissionTime", (int) time);
									int timetaken = preTime + (int) time;
									preferences.putInt(Constant.CURRENT_LEVEL_ID + "time", timetaken);

								}
							break;
							default:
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
	 * Frees the pause menu and clears every image slot in ResourceManager.
	 */
	public void unloadMenuIngame(){
		menuIngameContainer.cleanup();
		ResourceManager.getInstance().clear();
	}


	public MenuLose getMenuLose() {
		return menuLose;
	}


	public MenuWin getMenuWin() {
		return menuWin;
	}
	
	
	public MenuExit getMenuExit() {
		return menuExit;
	}
	
	public MenuPopup getMenuPopup() {
		return menuPopup;
	}


	public MenuTutorial getMenuTutorial() {
		return menuTutorial;
	}


	/**
	 * Called by the rate-us flow: after a win it frees the win menu, moves to the next level and
	 * starts loading it; after a loss it restarts the level.
	 */
	@Override
	public void onBackRateUsEvent(){
		if(gameState == 9){
			menuWin.unload();
			SoundManager.getInstance().stopSound();
			
			if(PrinceTheWarriorCanvas.getInstance().getGameState() == 9){
				PrinceTheWarriorEngine.getInstance().getLevelGenerator().nextLevel();
			}
			
			// setGameState(14) is called first and then the engine is unloaded; state 14 loads the
			// new level on the following updates.
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 14);
			PrinceTheWarriorEngine.getInstance().unload();
			loadUnloadCounter = 0;
		} else if(gameState == 6 || gameState == 8){
			menuLose.unload();
			loadUnloadCounter = 0;
			// Restart goes through state 19 without reloading the level.
			setGameState((byte) 19);
		}
	}
	
	/**
	 * Load bar images, needed before any load bar is drawn.
	 */
	public void loadImgAtTheTimeOfLogo(){
		Constant.IMG_LOADING_0.loadImage();
		Constant.IMG_LOADING_1.loadImage();
		Constant.IMG_LOADING_2.loadImage();
	}

	/**
	 * Loads the shared menu, button, health-bar and weapon images; the splash image is loaded only
	 * if it is not already in memory.
	 */
	public void loadingMenu(){

		if(Constant.IMG_SPLASH.isNull())
			Constant.IMG_SPLASH.loadImage();
		Constant.IMG_BUTTON_SELECTED.loadImage();
		Constant.IMG_BUTTON_LEADERBOARD.loadImage();
		Constant.IMG_BUTTON_DISELECTED.loadImage();
		Constant.IMG_BUY_BUTTON_P.loadImage();
		Constant.IMG_POPUP_B1.loadImage();
		Constant.IMG_POPUP_B2.loadImage();
		Constant.IMG_POPUP_B8.loadImage();
		Constant.IMG_POPUP_B9.loadImage();
		Constant.IMG_CROSS.loadImage();
		Constant.IMG_BUTTON_PLAY.loadImage();
		Constant.IMG_BUTTON_PLAY_S.loadImage();
		Constant.IMG_BUTTON_EXIT.loadImage();
		Constant.IMG_GPLUS.loadImage();
		Constant.IMG_BUTTON_SOUND.loadImage();
		Constant.IMG_BUTTON_SOUND_OFF.loadImage();
		
		Constant.IMG_BUTTON_FACEBOOK_ICON.loadImage();
		Constant.IMG_BUTTON_GIFTBOX1.loadImage();
		Constant.IMG_BUTTON_GIFTBOX2.loadImage();
		Constant.IMG_BUTTON_INAPP_COIN.loadImage();
		Constant.IMG_BUTTON_BACK.loadImage();
		Constant.IMG_BUTTON_NEXT.loadImage();
		Constant.IMG_ATTACK_POWERUP.loadImage();
		
		Constant.IMG_HEALTH_BAR_BLUE.loadImage();
		Constant.IMG_HEALTH_BAR_RED.loadImage();
		Constant.IMG_HEALTH_BAR_GREEN.loadImage();
		Constant.IMG_BG_BUTTON.loadImage();
		Constant.IMG_X.loadImage();
		Constant.IMG_LEVEL_LOCKED.loadImage();
		Constant.IMG_BUTTON_GRAY.loadImage();
		Constant.IMG_BUY_BUTTON_BLUE.loadImage();
		Constant.IMG_BULLET_GUN.loadImage();
		Constant.IMG_SWARD.loadImage();
		Constant.IMG_BUTTON_MOVEMENT.loadImage();
		Constant.IMG_CHAKU.loadImage();
		Constant.IMG_ARROW.loadImage();
  
	}
	public void unloadMenus() {
	}
	
	
	
	/**
	 * Builds the grey filter: colour is removed first and then every channel is lowered by 50, so
	 * a grey of 180 is drawn as 130.
	 */
	private void toGrayscale() {
		matrix = new ColorMatrix();
		matrix.setSaturation(0);
		
		adjustBrightness(matrix, -50);
		
		colorfilter = new android.graphics.ColorMatrixColorFilter(matrix);
		paintGreyTint.setColorFilter(colorfilter);
	}
	
	
	/**
	 * Creates the main font only once, then maps the characters '|', '#', '*' and '^' to small
	 * coin, star-background, star and gem icons so that strings can show them inline.
	 */
	public void setEnglishLanguage()
	{
		if(Constant.GFONT_MAIN == null){
			Constant.GFONT_MAIN = new GFont(0, "ARIBLK.TTF", PrinceTheWarriorMidlet.getInstance());
		}
  		Constant.IMG_GEM.loadImage();
		Constant.IMG_COIN.loadImage();
		Constant.IMG_STAR_BIG.loadImage();
		Constant.IMG_STAR_BIG_BG.loadImage();
		// Coin and gem icons are scaled to half size and both star icons to a quarter.
		Constant.GFONT_MAIN.setSpecialCharactorsInfo(new char[]{'|','#','*', '^'}, new Bitmap[]{
				Util.resizeImageWithTransperency(Constant.IMG_COIN.getImage(), Constant.IMG_COIN.getWidth() >> 1, Constant.IMG_COIN.getHeight() >> 1),
				Util.resizeImageWithTransperency(Constant.IMG_STAR_BIG_BG.getImage(), Constant.IMG_STAR_BIG_BG.getWidth() >> 2, Constant.IMG_STAR_BIG_BG.getHeight() >> 2),
				Util.resizeImageWithTransperency(Constant.IMG_STAR_BIG.getImage(), Constant.IMG_STAR_BIG.getWidth() >> 2, Constant.IMG_STAR_BIG.getHeight() >> 2),
				Util.resizeImageWithTransperency(Constant.IMG_GEM.getImage(), Constant.IMG_GEM.getWidth() >> 1, Constant.IMG_GEM.getHeight() >> 1),
		});
	}
}
