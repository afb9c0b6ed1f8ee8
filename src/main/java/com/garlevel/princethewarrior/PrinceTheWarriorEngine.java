/*
 * Runs the in-game screen: it loads and resets a level in steps, paints and updates the world
 * every frame, routes touches, and turns runner shape collisions into hero-state and game-state
 * changes. load() and resetBreak() both use loadUnloadCounter, where -1 means idle. Each call does
 * one step and returns true only on the last one, then sets the counter back to -1, so a caller
 * repeats a call until it returns true and must not mix the two sequences. The shoot effect, coin
 * effect and coin GTantra are loaded on first request and then kept in static fields.
 * RunnerManager reports collisions to this object, which sets hero states and switches the canvas
 * game state.
 */
package com.garlevel.princethewarrior;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.TileMapInfo;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.joystick.JoyStick;
import com.garlevel.levelgenerator.ILevelGeneratorListner;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuStory;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.princethewarrior.adaptor.CustomEventListener;
import com.garlevel.princethewarrior.background.BackGround;
import com.garlevel.princethewarrior.customhurdle.CustomDirectionIndication;
import com.garlevel.princethewarrior.enemies.EnemieSwardGreen;
import com.garlevel.princethewarrior.help.HelpManager;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.util.HeapManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.LineWalker;
import com.garlevel.ypositionar.BinaryInsertionSort;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

import java.io.ByteArrayInputStream;

/**
 * Registered in the constructor both as its own canvas event listener and as the RunnerManager
 * listener, so collision callbacks reach shapeCollisionOcurrent.
 */
public class PrinceTheWarriorEngine extends CustomCanvas implements CustomEventListener, ILevelGeneratorListner, RunnerListener{

	/**
	 * Distance the checkpoint text moves per frame through lineWalker.update. It is 10 scaled by
	 * Constant.portSingleValueOnHeight and then cast to byte.
	 */
	private static final byte SPEED_EFFECT = (byte) (Constant.portSingleValueOnHeight(10)) ;
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed engine, or null
	 * before any has been made.
	 */
	private static PrinceTheWarriorEngine instance;
	public static boolean isReverse = false; 
	/**
	 * Created in load step 3 from the arrow effect group and painted at lineWalker's start point
	 * while isEffectStarPlay is set.
	 */
	public Effect effectStar;
	
	/**
	 * Built in load step 4. paint draws it with no null check, so painting before that step throws
	 * inside paint's catch and the rest of the frame is skipped.
	 */
	public TileMapInfo mapInfo;	
	private static EffectGroup effectGroupShoot;
	private static EffectGroup effectGroupCoin;
	private static GTantra	gtCoin;
	
	/**
	 * Step index shared by load and resetBreak. From -1, load needs twelve calls to return true
	 * and resetBreak needs fifteen.
	 */
	public int loadUnloadCounter = -1;
	
	public LevelGenerator  levelGenerator;
	/**
	 * Set by levelOver; nothing shown here clears it again.
	 */
	public static boolean getlevelCompleted = false;
	/**
	 * Moves the checkpoint caption from the shape toward a point above it; started in the shape 83
	 * collision branch.
	 */
	public LineWalker lineWalker = new LineWalker();

	public boolean isEffectStarPlay = false;
	public String strEffect="";

	/**
	 * Replaces the static instance and gives the runner manager this object as its listener, so
	 * any engine built earlier stops getting collision callbacks.
	 */
	public PrinceTheWarriorEngine(Object lskImg, Object rskImg) {
		super(lskImg, rskImg);
		setListener(this);
		instance = this;
		levelGenerator = new LevelGenerator();
		RunnerManager.getManager().setListener(this);
	}

	public static PrinceTheWarriorEngine getInstance() {
		return instance;
	}
	
	/**
	 * Loads /shoot.effect once. If loading fails, the stack trace is printed and null is returned,
	 * and the next call tries again.
	 */
	public static EffectGroup getEffectGroupShoot()  {
		try {
			if (effectGroupShoot == null) {
				effectGroupShoot = Util
						.loadEffect(GTantra.getFileByteData("/shoot.effect",
								PrinceTheWarriorMidlet.getInstance()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return effectGroupShoot;
	}
	public static EffectGroup getEffectGroupCoin() {
		try {
			if (effectGroupCoin == null) {
				// The coin GTantra is put into ResourceManager slot 0 before coin.effect is
				// parsed; unload's ResourceManager.clear() does not reset the cached
				// effectGroupCoin.
				ResourceManager.getInstance().setGTantraResource(0, getGtCoin());
				effectGroupCoin = Util.loadEffect(GTantra.getFileByteData(
						"/coin.effect", PrinceTheWarriorMidlet.getInstance()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return effectGroupCoin;
	}

	/**
	 * Not wrapped in a try, so a failure while reading or loading coin.GT reaches the caller;
	 * getEffectGroupCoin catches it.
	 */
	public static GTantra getGtCoin() {
		if (gtCoin == null) {
			gtCoin = new GTantra();
			gtCoin.Load("coin.GT", GTantra.getFileByteData("/coin.GT",
					PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtCoin;
	}
	
	

	
	/**
	 * Does one load step per call and returns true only when finished. Starting from -1, the first
	 * call only moves the counter to 0 through the default branch. Calls 2 to 11 run cases 0 to 9,
	 * and call 12 runs case 10, which resets the counter and returns true.
	 */
	public boolean load() {
	
		switch (loadUnloadCounter) {
		case 0: {
			Constant.IMG_SPLASH.clear();
			// Clears the previous level's backgrounds and nulls slot 0 before the new level's
			// image is chosen.
			unloadImgIngame();
			Constant.HERO_DIRECTION_CHECK_POINT =-1;
			if (Constant.IMG_BG_0[0] != null) {
				Constant.IMG_BG_0[0].clear();
			}
			Constant.IMG_BG_0[0] = null;
			Constant.IMG_BG = getBgImgLevel();
			if (Constant.IMG_BG_0[0] != null) {
				Constant.IMG_BG_0[0].clear();
			}
			Constant.IMG_BG_0[0] = null;

			// BackGround.load reads its image from IMG_BG_0, so the level image must be in slot 0
			// before that call.
			Constant.IMG_BG_0[0] = Constant.IMG_BG;
			BackGround.getInstance().load(Constant.IMG_BG_0, null);
			
			Hero.getInstance().load();
			
			loadUnloadCounter++;
		}
			break;
		case 1: {
			// Loads the HUD, hazard, prop and door images, with the hand image only for level 0,
			// then the help and HUD managers.
			loadImgIngame();
			HelpManager.getInstance().load();
			MenuStory.getInstance().idStory = -1;
			MenuGamePlayHud.getInstance().load();
			loadUnloadCounter++;
		}
			break;
		case 2: {
			loadUnloadCounter++;
		}
			break;
		case 3: {
			// The counter moves on before the arrow effect is built, so an exception there is only
			// printed and this step still counts as done.
			loadUnloadCounter++;
			
			BulletGeneretor.instance().load();
			try {
				effectStar = CustomDirectionIndication.getEffectGroupArrow().createEffect(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;
		case 4: {
			// The layout comes from map1.tl and is selected by CURRENT_LEVEL_ID; the tile graphics
			// come from /map1.GT. Tile size is read from the loaded map so other code scaled to
			// SIZE_TILE matches it.
			mapInfo = new TileMapInfo();

			GTantra mapTiles = new GTantra();

			byte[] mapdata = GTantra.getFileByteData("map1.tl", PrinceTheWarriorMidlet.getInstance());
			mapTiles.Load("map1.GT", GTantra.getFileByteData("/map1.GT", PrinceTheWarriorMidlet.getInstance()), true);
			mapInfo.loadTitleMap(new ByteArrayInputStream(mapdata), Constant.CURRENT_LEVEL_ID, mapTiles);
			mapInfo.setMapTantra(mapTiles);
			mapInfo.getLayer(0).setMarker(false);
			mapInfo.setMarkerTileIndex(4);
			
			Constant.SIZE_TILE = mapInfo.getTileHeight();
			loadUnloadCounter++;
		}
			break;
		// Steps 2 and 5 to 8 only advance the counter, so each still costs one call.
		case 5: {
		
			loadUnloadCounter++;
		}
			break;
		case 6: {
		
			loadUnloadCounter++;
		}
			break;
		case 7: {
		
			loadUnloadCounter++;
		}
			break;
		case 8: {
		
			loadUnloadCounter++;
		}
			break;
		case 9: {
			loadUnloadCounter++;
			PrinceTheWarriorCanvas.getInstance().loadMenuIngame();
			
		}
			break;
		case 10: {
			loadUnloadCounter++;
			// The increment on the line before is overwritten. Returning -1 lets the next load or
			// resetBreak start from the beginning.
			loadUnloadCounter = -1;
			return true;
		}
		// Reached from -1, which gives the first step 0, or from any value above 10.
		default: {
			loadUnloadCounter++;
		}
			break;
		}

		return false;
	}

	//clear images and free resources

	public void unload() {
		unloadImgIngame();
		if (HeapManager.getInstance() != null) {
			HeapManager.getInstance().printInfo("GameLoad");
		}
		HelpManager.getInstance().unload();
		BulletGeneretor.instance().unload();
		ResourceManager.getInstance().clear();
		RunnerManager.getManager().getShapeList().removeAllElements();
		BackGround.getInstance().unload();
		System.gc();

	}
	
	/**
	 * Reloads the current level's shapes from /level.rd for a revive. Unlike reset, it leaves
	 * SCORE, the HUD and the background as they are and calls the hero's resetRevive instead of
	 * reset.
	 */
	public void resetRevive() {
		HelpManager.getInstance().reset();
		resetValueIngame();
		
		try {
			RunnerManager.getManager().loadLevel(Constant.CURRENT_LEVEL_ID, new ByteArrayInputStream(GTantra.getFileByteData("/level.rd", PrinceTheWarriorMidlet.getInstance())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Hero.getInstance().resetRevive();
		BinaryInsertionSort.getSortedByY().removeAllElements();
		
		BulletGeneretor.instance().reset();
		
		JoyStick.getInstance().reset();

	}

	/**
	 * Resets the whole level in one call. On level 0 it also clears the story id and the
	 * first-enemy help counters so the tutorial plays again.
	 */
	public void reset() {

		resetValueIngame();
		Constant.SCORE = 0;
		if (Constant.CURRENT_LEVEL_ID == 0) {
			MenuStory.getInstance().idStory = -1;
			EnemieSwardGreen.HELP_FIRST_ENEMIE_ATTACKED = 0;
			EnemieSwardGreen.HELP_ENEMIE_COUNT = 0;

		}
		HelpManager.getInstance().reset();

		
		try {
			RunnerManager.getManager().loadLevel(Constant.CURRENT_LEVEL_ID, new ByteArrayInputStream(GTantra.getFileByteData("/level.rd", PrinceTheWarriorMidlet.getInstance())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Hero.getInstance().reset();
		BinaryInsertionSort.getSortedByY().removeAllElements();
		
		MenuGamePlayHud.getInstance().reset();
		BulletGeneretor.instance().reset();
		
		BackGround.getInstance().reset();
		JoyStick.getInstance().reset();

	}

	/**
	 * Does the same work as reset across several calls. The counter goes up before the switch, so
	 * from -1 the first call runs case 0. Cases 6 to 8 and 10 to 13 do nothing, and the fifteenth
	 * call (case 14) returns true. This version also sets the level's coins and resets
	 * multi-touch, which reset does not.
	 */
	public boolean resetBreak() {
		loadUnloadCounter++;
		switch (loadUnloadCounter) {
		case 0: {
			resetValueIngame();
			if (Constant.CURRENT_LEVEL_ID == 0) {
				MenuStory.getInstance().idStory = -1;
				EnemieSwardGreen.HELP_FIRST_ENEMIE_ATTACKED = 0;
				EnemieSwardGreen.HELP_ENEMIE_COUNT = 0;

			}

			Constant.SCORE = 0;
			HelpManager.getInstance().reset();

			BinaryInsertionSort.getSortedByY().removeAllElements();

		}
			break;
		case 1: {

			
			try {
				RunnerManager.getManager().loadLevel(Constant.CURRENT_LEVEL_ID, new ByteArrayInputStream(GTantra.getFileByteData("/level.rd", PrinceTheWarriorMidlet.getInstance())));
			} catch (Exception e) {
				e.printStackTrace();
			}

		
			Hero.getInstance().reset();
			MenuGamePlayHud.getInstance().reset();
		
		}
			break;
		case 2: {
			JoyStick.getInstance().reset();

		}
			break;
		case 3: {		
				BulletGeneretor.instance().reset();
		}
			break;
		case 4: {
			Constant.setXP_COINS(AbilitiesOfCharecterManagement.coinsEachLevel());
		}
			break;
		case 5: {
			BackGround.getInstance().reset();
		}
			break;
		case 9: {
			MouseActionOnMultiTouch.reset();
		}
			break;
		case 14: {
			loadUnloadCounter = -1;
			return true;
		}
		default:
			break;
		}

		return false;
	}

	/**
	 * Clears the per-attempt flags that reset, resetRevive and resetBreak share, including the
	 * checkpoint caption.
	 */
	private void resetValueIngame() {
		isEffectStarPlay = false;
		Constant.HELP_UPGRADE = 0;
		Constant.IS_LEVEL_COMPLITE = false;
		Constant.IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER = false;
		Constant.IS_ALLISE_ENJOY = false;
	}

	@Override
	protected void paint(Canvas g, Paint paint) {
		try {
			BackGround.getInstance().paint(g, paint);
			mapInfo.drawMap(g, 0, 0, Constant.WIDTH, Constant.HEIGHT, Constant.X_CAM, Hero.getInstance().getYCam(), paint);
			RunnerManager.getManager().paint(g, paint, Hero.getInstance().getYCam());
			
			Constant.TEST = false;
			
			if (isEffectStarPlay) {
				// The caption moves on every frame and is drawn in world coordinates minus the
				// camera. The star stays at the walker's start point and is painted only until its
				// effect ends.
				lineWalker.update(SPEED_EFFECT);
				
				Constant.GFONT_MAIN.setColor(4);
				Constant.GFONT_MAIN.drawString(g, strEffect, lineWalker.getX() - Constant.X_CAM, lineWalker.getY() - Hero.getInstance().getYCam(), 0, paint);

				if (lineWalker.isOver()) {
					// Cleared only after this frame's caption has been drawn, so the final
					// position is shown once.
					isEffectStarPlay = false;
				} 
				if (!effectStar.isEffectOver()) {
					effectStar.paint(g, lineWalker.getInitialX() - Constant.X_CAM, lineWalker.getInitialY() - Hero.getInstance().getYCam() , false, paint);
				}
			}
				
			Hero.getInstance().paint(g, paint);

			
			BulletGeneretor.instance().paint(g, paint);
			MenuGamePlayHud.getInstance().paint(g, paint);
			
			JoyStick.getInstance().paint(g, paint);
			
			
			HelpManager.getInstance().paint(g, paint);
			
	
		} catch (Exception e) {
			System.out.println("in game Engine Paint error==========");
			e.printStackTrace();
		}

	}

	public void update() {
		// The hero is updated first; the background, bullets, HUD and help that follow read its
		// new state.
		Hero.getInstance().update();
		BackGround.getInstance().update();

		BulletGeneretor.instance().update();
		MenuGamePlayHud.getInstance().update();
		HelpManager.getInstance().update();
	}
	
	@Override
	public void pointerDragged(int x, int y, int pointerId) {
			Hero.getInstance().pointerDragged(x, y, pointerId);			
	}

	@Override
	protected void pointerPressed(int x, int y, int pointerId) {
		// on the first level the help overlay consumes the touch first
		if ((Constant.CURRENT_LEVEL_ID == 0) && (Constant.CURRENT_LEVEL_ID == 0 && HelpManager.getInstance().pointerPressed(x, y) != 0)) {
			return;
		} 
			Hero.getInstance().pointerPressed(x, y, pointerId);			
	}

	@Override
	protected void pointerReleased(int x, int y, int pointerId) {
		// Both help and hero always get the release, even when help took the matching press on
		// level 0.
		HelpManager.getInstance().pointerReleased(x, y);
			Hero.getInstance().pointerReleased(x, y, pointerId);			
	}

	public void listenMenu(int menuIndex) {

	}

	public void listenSoftKeys(int iCode) {

		switch (iCode) {
		case 0: {
			break;
		}
		case 1:

			// Soft key 1 acts only in game state 4. It saves the current time under "PauseTime"
			// and then goes to state 12 in level mode or state 11 otherwise.
			if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
				Preferences preference = new Preferences(PrinceTheWarriorMidlet.getInstance());
				long pause = System.currentTimeMillis();
				preference.putLong("PauseTime", pause);

				if (levelGenerator.isInLevelMode())
					PrinceTheWarriorCanvas.getInstance().setGameState((byte) 12);
				else
					PrinceTheWarriorCanvas.getInstance().setGameState((byte) 11);
			}

			break;
		}

	}

	public void itemClicked(int itemIndex) {
	}

	public LevelGenerator getLevelGenerator() {
		return levelGenerator;
	}

	public void onSingleLevelComplete(int competedLevel) {

		// The flag is set before the state change. onAllLevelComplete switches to the same state 9
		// without setting it.
		Constant.IS_LEVEL_COMPLITE = true;
		PrinceTheWarriorCanvas.getInstance().setGameState((byte) 9);

	}

	public void onAllLevelComplete(int competedLevel) {
		PrinceTheWarriorCanvas.getInstance().setGameState((byte) 9);
	}

	
	
		

		

	

		public void loadImgIngame() {
			
			Constant.IMG_BUTTON_JUMP.loadImage();
			Constant.IMG_BUTTON_PLAY.loadImage();
			Constant.IMG_BUTTON_PLAY_S.loadImage();
			Constant.IMG_BUTTON_SOUND.loadImage();
			Constant.IMG_BUTTON_SOUND_OFF.loadImage();
			Constant.IMG_COIN.loadImage();
			Constant.IMG_BUTTON_HOME.loadImage();
			Constant.IMG_BUTTON_REPLAY.loadImage();


			Constant.IMG_ATTACK_POWERUP.loadImage();
			Constant.IMG_ARROW_RIGHT.loadImage();
			Constant.IMG_DIRECTION_ARROW.loadImage();
			Constant.IMG_ARROW_LEFT.loadImage();

		
			
			Constant.IMG_ROPE.loadImage();
			Constant.IMG_BROKEN_TILE.loadImage();
			Constant.IMG_SWINING_BLADE.loadImage();
			Constant.IMG_ROTATING_HURDLE.loadImage();
			Constant.IMG_PLATFORM_MOVING.loadImage();
	
			Constant.IMG_HAMMER.loadImage();
			Constant.IMG_HAMMER_COVER.loadImage();

		
			Constant.IMG_CLIMB_TILE.loadImage();
			Constant.IMG_CLIMB_TILE_1.loadImage();
			Constant.IMG_CLIMB_TILE_00.loadImage();
		    Constant.IMG_CLIMB_TILE_11.loadImage();
			Constant.IMG_CLIMB_TILE_2.loadImage();
			Constant.IMG_CLIMB_TILE_22.loadImage();
			Constant.IMG_CLIMB_TILE_3.loadImage();
			Constant.IMG_CLIMB_TILE_33.loadImage();
			Constant.IMG_CLIMB_TILE_4.loadImage();
			Constant.IMG_CLIMB_TILE_44.loadImage();
			
			
			Constant.IMG_PROPS_8.loadImage();
			Constant.IMG_PROPS_10.loadImage();
			Constant.IMG_PROPS_11.loadImage();

			Constant.IMG_CRACK_1.loadImage();
			Constant.IMG_CRACK_2.loadImage();
			Constant.IMG_CRACK_3.loadImage();
			Constant.IMG_CRACK_4.loadImage();

			Constant.IMG_EXIT_DOOR.loadImage();
			Constant.IMG_PRINCESE.loadImage();
			Constant.IMG_CHAIN.loadImage();
			Constant.IMG_VICTORY.loadImage();
			Constant.IMG_CHAKU_COUNT_BG.loadImage();
			
			
			
			
			

			// The hand image is needed only on level 0; other levels release it.
			if (Constant.CURRENT_LEVEL_ID == 0) {

				Constant.IMG_HAND.loadImage();
			} else {
				Constant.IMG_HAND.clear();
			}
			
			
		}

		public void unloadImgIngame() {

			BackGround.getInstance().unload();
			if (Constant.IMG_BG != null) {
				Constant.IMG_BG.clear();
			}
			if (Constant.IMG_BG_0[0] != null) {
				Constant.IMG_BG_0[0].clear();
			}
			// Nulling slot 0 means load finds no old image left to clear before putting in the new
			// one.
			Constant.IMG_BG_0[0] = null;
			if(Constant.IMG_BG1 != null) {
			Constant.IMG_BG1.clear();
			}
			if(Constant.IMG_BG2 != null) {
			Constant.IMG_BG2.clear();
			}
			if(Constant.IMG_BG3 != null) {
			Constant.IMG_BG3.clear();
			}
			if(Constant.IMG_BG5 != null) {
			Constant.IMG_BG5.clear();
			}
		}

	@Override
	public void levelOver() {
		getlevelCompleted = true;
	}

	@Override
	public void shapeCollisionOcurrent(AddedShape addedShape) {
		int i = 0;
		// Each entry in HERO_DIE_PALTFORM equal to this shape's id adds 10 to health, as long as
		// health is not negative and the hero is not in state 5. An id listed twice adds 20.
		while (Hero.getState() != 5 && i < Constant.HERO_DIE_PALTFORM.length) {
			if (addedShape.getShape().getId() == Constant.HERO_DIE_PALTFORM[i] && Hero.getInstance().getHealth() >= 0) {
				Hero.getInstance().setHealth(Hero.getInstance().getHealth() + 10);
			}
			i++;
		}

		
		int stopperId = 0;
		// Unless the hero is in state 6, 13 or 14, a matching stopper shape pushes the hero back
		// and resets the shape's collision flag.
		while (Hero.getState() != 6 && Hero.getState() != 14 &&Hero.getState() != 13 && stopperId < Constant.HERO_STOP_USED_SHAPE.length) {
			if (addedShape.getShape().getId() == Constant.HERO_STOP_USED_SHAPE[stopperId]) {
				Hero.getInstance().heroPuchBackOnStoper();
				
				addedShape.setCollisionOccured(false);
				addedShape.setCollisionOccured(false);
				addedShape.setCollisionOccured(false);
			}
			stopperId++;
		}
		if (addedShape.getShape().getId() == 6) {

			// Reduced, this needs the hero outside states 0, 1, 6 and 12. In state 11 it also
			// needs either no hang shape stored or the hang animation finished.
			if (Hero.getState() != 0 && Hero.getState() != 1 && Hero.getState() != 6 && Hero.getState() != 12 && (Hero.getInstance().getAddedShapeHud() == null || (Hero.getInstance().getAddedShapeHud().getId() != addedShape.getId() && Hero.getInstance().getAnimHangOnHud().isAnimationOver()) || (Hero.getState() != 11 || (Hero.getState() == 11 && Hero.getInstance().getAnimHangOnHud().isAnimationOver())))) {

				// The shape's x is moved into screen space by subtracting X_CAM, but its y is used
				// unchanged against the hero's collision box.
				if (com.garlevel.util.Util.isRectCollision(addedShape.getX() - Constant.X_CAM, addedShape.getY(), addedShape.getShape().getWidth(), (addedShape.getShape().getHeight()), Hero.getInstance().getXCollision(), Hero.getInstance().getYCollision(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())) {
					Hero.getInstance().setState((byte) 6);
					Hero.getInstance().setAddedShapeHud(addedShape);
				}
			}

		}else if (addedShape.getShape().getId() == 15) {
			
			 Hero.getInstance().setState((byte) 7);
			 Hero.getInstance().setAddedShapeRope(addedShape);
			
		}else if (addedShape.getShape().getId() == 52) {
			
			Hero.getInstance().setState((byte) 19);
			Hero.getInstance().setAddedShapeChain(addedShape);
		
		}else if (addedShape.getShape().getId() == 53 || addedShape.getShape().getId() == 54) {

			

			// slide only while the hero is above the lower end of the line
			if (Hero.getYCurrent() < ((LineShape) addedShape.getShape()).getY2() + addedShape.getY() + addedShape.getAdditionalY()) {
				// The hero slides only while its current y is above the line's lower end. For
				// example, with y2 40, shape y 300 and additional y 0, sliding is allowed while
				// YCurrent is below 340. Id 53 sets walking direction 0 and id 54 sets direction
				// 1.
				Hero.getInstance().setState((byte) 20);
				Hero.getInstance().setAddedShapeSlidingLine(addedShape);
				if(addedShape.getShape().getId() == 53){
					Hero.getInstance().setDirectionWalking((byte) 0);
				}else{
					Hero.getInstance().setDirectionWalking((byte) 1);
				}
				
			}
			
		}else if (addedShape.getShape().getId() == 83) {
			// A checkpoint stores the current score under "Checkpoint" and starts the caption at
			// the middle of the shape's height. It ends 2 pixels to the right and HEIGHT/8 above
			// the shape's top, so with HEIGHT 480 it ends 60 pixels up.
			isEffectStarPlay = true;
			strEffect="Check Point";
			Preferences preference = new Preferences(PrinceTheWarriorMidlet.getInstance());
			preference.putInt("Checkpoint", Constant.SCORE);
			
			lineWalker.init(addedShape.getX(), addedShape.getY()+  (addedShape.getShape().getHeight() >>1 ), addedShape.getX() + 2, addedShape.getY() - (Constant.HEIGHT >> 3));

		}
		
		
		if (addedShape.getShape().getId() == Constant.HERO_EXIT_SHAPE[0] || addedShape.getShape().getId() == Constant.HERO_EXIT_SHAPE[1]) {
			// Reaching the exit on level 6 gives game state 21; on any other level it gives state
			// 9.
			if (Constant.CURRENT_LEVEL_ID + 1 == 7) {
				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 21);
			} else {
				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 9);
			}
		}

		if (addedShape.getShape().getId() == 49) {
			try {
				// The user data gives the story id. If it cannot be parsed as a byte, -1 is used
				// and the story screen still opens through game state 20.
				MenuStory.getInstance().setStory_1(Byte.parseByte(addedShape.getUserData()));
			} catch (Exception e) {
				MenuStory.getInstance().setStory_1((byte) -1);
			}
			
			JoyStick.getInstance().reset();
			Hero.getInstance().setState((byte) 1);
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 20);
		} else if (addedShape.getShape().getId() == 50) {
			// The match ignores case. "up" and "down" also put the hero in state 1, "left" changes
			// only the game state, and any other text changes no state but still resets the
			// joystick.
			if (addedShape.getUserData().equalsIgnoreCase("up")) {
				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 25);
				Hero.getInstance().setState((byte) 1);
			} else if (addedShape.getUserData().equalsIgnoreCase("left")) {
				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 27);
			} else if (addedShape.getUserData().equalsIgnoreCase("down")) {
				PrinceTheWarriorCanvas.getInstance().setGameState((byte) 26);
				Hero.getInstance().setState((byte) 1);
			}
			JoyStick.getInstance().reset();
		} else if (addedShape.getShape().getId() == 51) {
			// Does the same as shape 50 with "down".
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 26);
			JoyStick.getInstance().reset();
			Hero.getInstance().setState((byte) 1);
		}
		
	}

	
	@Override
	public void shapeRemovedFromScreen(AddedShape addedShape) {

	
	}

	@Override
	public void shapeEnteredInScreen(AddedShape addedShape) {
	
	}
	
	/**
	 * Levels 1, 2 and 4 get BG2, BG3 and BG5. Every other id, including negative ones, gets BG1.
	 */
	private ImageLoadInfo getBgImgLevel() {
		ImageLoadInfo imageLoad = null;
		switch (Constant.CURRENT_LEVEL_ID) {
		case 0: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 1: {
			imageLoad=Constant.IMG_BG2;
		}
			break;
		case 2: {
			imageLoad=Constant.IMG_BG3;
		}
			break;
		case 3: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 4: {
			imageLoad=Constant.IMG_BG5;
		}
			break;
		case 5: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 6: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 7: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 8: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 9: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		case 10: {
			imageLoad=Constant.IMG_BG1;
		}
			break;

		default: {
			imageLoad=Constant.IMG_BG1;
		}
			break;
		}
		
		
		return imageLoad;
		
	}

}
