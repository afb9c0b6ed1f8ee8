/*
 * Runs the player hero of a side-scrolling runner as a state machine over the STATE_ constants.
 * The hero stays near the horizontal screen centre while Constant.X_CAM scrolls the level;
 * yCurrent is its vertical position, and sprites are drawn at Y_CAM, which eases toward Y_HERO.
 * Each frame, update() moves the camera and the hero for the current state and then passes the
 * hero box to RunnerManager, and paint() picks the animation or effect for that state. Touch
 * handlers and the GAnim/Effect callbacks change states only through setState(). load() must run
 * before reset(), update() or paint(), because it creates the animations and effects those methods
 * dereference.
 */
package com.garlevel.princethewarrior.hero;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.joystick.JoyStick;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuStory;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.customhurdle.CustomBoxPush;
import com.garlevel.princethewarrior.customhurdle.CustomChainSwining;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.help.HelpManager;
import com.garlevel.princethewarrior.weapons.BulletArcharEnemie;
import com.garlevel.princethewarrior.weapons.BulletArcharWolfEnemie;
import com.garlevel.princethewarrior.weapons.BulletAxeEnemie;
import com.garlevel.princethewarrior.weapons.BulletChakuEnemie;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.princethewarrior.weapons.BulletMagicianEnemie;
import com.garlevel.princethewarrior.weapons.IBulletListerner;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.util.BoxUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Resources;
import com.game.thewarriorprince.Preferences;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

/**
 * Single shared hero object. It registers itself as listener on its sword, leg and crouched-chaku
 * animations and on the chaku and power-up effects, so their frame and end events can deal hits,
 * throw bullets and return the hero to standing.
 */
public class Hero implements GAnimListener, EffectListener {

	/**
	 * Pixel lift, scaled to screen height, subtracted from the ledge-derived y in setAddedShapeHud
	 * and setAddedShapeHudReapet when the hero grabs a hud.
	 */
	private final int paddingHangHud = Constant.portSingleValueOnHeight(5);

	/**
	 * Screen x of the hero, static so the static getters can read it. The hero's world x is
	 * xCurrent + Constant.X_CAM, as setAddedShapeSlidingLine computes it, so camera snaps subtract
	 * xCurrent from a world x.
	 */
	private static int xCurrent;
	private static int yCurrent;

	/**
	 * Collision width set in reset from sprite frame 11; getXCollision centres a box of this width
	 * on xCurrent.
	 */
	private int width;

	private int height;

	/**
	 * Y_CAM is the y every sprite is drawn at (getY_HERO returns it). update steps it by yShiftCam
	 * toward Y_HERO, which only reset assigns, both to portSingleValueOnHeight(500).
	 */
	private static int Y_CAM;
	private static int Y_HERO = 0;

	public static final byte DIRECTION_RIGHT = 0;
	public static final byte DIRECTION_LEFT = 1;
	/**
	 * Facing, passed straight to render/DrawFrame as the mirroring argument: 0 draws unmirrored
	 * for right, 1 for left.
	 */
	private byte directionWalking = DIRECTION_RIGHT;
	private GAnim animRun, animWalk, animJumpLongStart, animJumpLongMid, animJumpDown, animSitDown, animSitWalk, animRopeUp, animRopeDown, animStandUp;
	private GAnim animJumpUpStart, animJumpUpMid, animJumpNextHud, animGoUpOnHud, animGoDownOnHud;
	private GAnim animHangOnHud, animHangOnHudAppositeDirection, animDie, animChainHang, animAttackedChaku, animAttackedChakuSitDown;
	private GAnim animBoxPush;
	private GAnim animAttackedSward1, animAttackedSward2, animAttackedLeg;

	private AddedShape addedShapeChain;
	private Effect effectAttackedChaku, effectPowerupLeft, effectPowerupRight, effectFlipAttackedChaku;
	private Effect effectSliding, effectFlipSliding;
	private AddedShape addedShapeRope;
	private AddedShape addedShapeHud;
	private AddedShape addedShapeSlidingLine;
	private AddedShape addedShapeGoUpDownHud;

	/**
	 * Per-frame step for easing Y_CAM back to Y_HERO; setYHeroWithYCam sets its sign. Half its
	 * magnitude is also the per-frame step update uses to recentre xCurrent.
	 */
	private int yShiftCam = Constant.portSingleValueOnHeight(30);
	/**
	 * Rope and chain motion flag: 1 climbs, -1 descends, 0 holds. On a chain any non-zero value
	 * selects the chain-hang animation. Jump, power-up and release inputs set it back to 0.
	 */
	private byte isUpOnRope = 0;
	/**
	 * Set when the hero has grabbed a hud through setAddedShapeHud or setAddedShapeHudReapet.
	 * pointerDragged requires it before an upward drag can climb or jump from the hud, and
	 * setState clears it when leaving the hud for JUMP_NEXT_HUD.
	 */
	private boolean isHudHold = false;
	/**
	 * Sprite sheet shared by all hero animations, loaded lazily by getGtHero.
	 */
	private static GTantra gtHero;
	public static final byte STATE_WALK = 0;
	public static final byte STATE_STAND = 1;
	public static final byte STATE_JUMP = 2;
	public static final byte STATE_SIT_WALK = 3;
	public static final byte STATE_SIT_DOWN = 4;
	public static final byte STATE_JUMP_WALK = 5;
	public static final byte STATE_HANG_ON_HUD = 6;
	public static final byte STATE_HANG_ON_ROPE = 7;
	public static final byte STATE_ATTACKED_CHAKU = 8;
	public static final byte STATE_JUMP_DOWN = 9;
	public static final byte STATE_STAND_UP = 10;
	public static final byte STATE_JUMP_NEXT_HUD = 11;
	public static final byte STATE_FALL_DOWN = 12;
	public static final byte STATE_GO_UP_ON_HUD = 13;
	public static final byte STATE_GO_DOWN_ON_HUD = 14;
	public static final byte STATE_GOING_TO_DIE = 15;
	public static final byte STATE_DIE = 16;
	public static final byte STATE_ATTACKED_SWARD = 17;
	public static final byte STATE_POWER_UP = 18;
	public static final byte STATE_HANG_ON_CHAIN = 19;
	public static final byte STATE_SLIDING = 20;
	public static final byte STATE_ATTACKED_CHAKU_SIT_DOWN = 21;
	public static final byte STATE_BOX_PUSH = 22;

	public static final byte ATTACKED_TYPE_SWARD_1 = 0;
	public static final byte ATTACKED_TYPE_SWARD_2 = 1;
	public static final byte ATTACKED_TYPE_LEG = 2;

	protected static final byte WAIT_TIME_TINT_RED = 5;

	/**
	 * Remaining chaku throws. Each throw in effectTimeFrameChanged or frameChanged decrements it,
	 * and pointerPressed starts a throw only while it is above 0. reset sets 5 on level 0 and 10
	 * elsewhere.
	 */
	public static byte CHAKU_COUNTER = 10;

	public CustomBoxPush boxPush;

	/**
	 * Static, so getState and the static getters see the same value as the instance methods.
	 */
	private static byte state = STATE_STAND;
	private int health, healthTotal;
	private static Hero hero;

	/**
	 * Lazily creates the one instance; the private constructor leaves this as the only way to get
	 * a Hero.
	 */
	public static Hero getInstance() {
		if (hero == null) {
			hero = new Hero();
		}
		return hero;
	}

	/**
	 * Field initializers run before this body, so speedDownFix already holds
	 * portSingleValueOnHeight(2). When that scales to 0 it is forced to 1, otherwise falls would
	 * never accelerate.
	 */
	private Hero() {
		if (speedDownFix == 0) {
			speedDownFix = 1;
		}
	}

	/**
	 * Frames spent airborne. checkOnPlatform raises it while there is no ground, and
	 * STATE_GOING_TO_DIE uses it on landing to choose between a plain landing, a hurt landing and
	 * death.
	 */
	private int counterGoingToDie;
	/**
	 * Replaced in reset and used by setState to start each jump, so reset must run before any jump
	 * state is entered.
	 */
	private ProjectileMotion projectileMotion;

	public static void setxCurrent(int xCurrent) {
		Hero.xCurrent = xCurrent;
	}

	public static void setyCurrent(int yCurrent) {
		Hero.yCurrent = yCurrent;
	}

	/**
	 * On a rope the reference point is lifted by 40% of frame 15's height. For example, a
	 * 100-pixel frame returns yCurrent - 40.
	 */
	public static int getYCurrent() {
		if (Hero.state == Hero.STATE_HANG_ON_ROPE) {
			return yCurrent - (int) (getGtHero().getFrameHeight(15) * 0.4);
		}
		return yCurrent;
	}

	/**
	 * The two getYCurrent terms cancel, so this returns Y_CAM, the eased draw y.
	 */
	public static int getY_HERO() {
		return getYCurrent() + (Y_CAM - getYCurrent());
	}

	public static byte getState() {
		return state;
	}

	/**
	 * Central state switch. The static field still holds the old state until the final assignment,
	 * so every test below compares old (Hero.state) with new (the parameter). Once the hero is
	 * DIE, any other requested state is ignored.
	 */
	public void setState(byte state) {
		if (Hero.state == Hero.STATE_DIE && state != Hero.STATE_DIE) {
			return;
		} else if ((state == STATE_JUMP_WALK && Hero.state != STATE_JUMP_WALK) || (state == STATE_JUMP && Hero.state != STATE_JUMP)
				|| (state == STATE_JUMP_NEXT_HUD && Hero.state != STATE_JUMP_NEXT_HUD)) {
			// Entering a jump state from a different state plays the jump sound and starts a
			// projectile. JUMP_NEXT_HUD starts 20% of the height above the feet, reaches 70% of
			// the height and uses speed ×6. JUMP reaches 50% with speed ×4. JUMP_WALK reaches 35%
			// (lres) or 30% with speed <<2, i.e. ×4. With a height of 100, a plain jump peaks 50
			// pixels up.
			SoundManager.getInstance().playSound(13);
			if (state == STATE_JUMP_NEXT_HUD) {
				animJumpNextHud.reset();
				projectileMotion.initFromHeight(xCurrent, getY() - (int) (getHeight() * 0.2), (int) (getHeight() * 0.7), 90);
				projectileMotion.setUpdateSpeed(Constant.SPEED_GAME_JUMP_FIX * 6);
			} else if (state == STATE_JUMP) {
				SoundManager.getInstance().playSound(13);
				projectileMotion.initFromHeight(xCurrent, getY(), (int) (getHeight() * 0.5), 90);
				projectileMotion.setUpdateSpeed(Constant.SPEED_GAME_JUMP_FIX * 4);
			} else {
				if (Resources.getResDirectory() == "lres")
					projectileMotion.initFromHeight(xCurrent, getY(), (int) (getHeight() * 0.35), 90);
				else
					projectileMotion.initFromHeight(xCurrent, getY(), (int) (getHeight() * 0.3), 90);
				projectileMotion.setUpdateSpeed(Constant.SPEED_GAME_JUMP_FIX << 2);
			}
		}
		// One-time work on entering certain states: restart the climb or death animation, zero the
		// fall counter, or start and stop the looping sliding sound. Only the first matching
		// branch of this chain runs.
		if (state == STATE_GO_UP_ON_HUD) {
			animGoUpOnHud.reset();
		} else if (state == STATE_FALL_DOWN) {
			counterFallDown = 0;
		} else if (state == STATE_DIE) {
			animDie.reset();
		} else if (Hero.state == STATE_SLIDING && state != STATE_SLIDING) {
			SoundManager.getInstance().stopSound(18);
		} else if (Hero.state != STATE_SLIDING && state == STATE_SLIDING) {
			SoundManager.getInstance().playSound(18, true);
		}

		// Drops a stored rope, chain or sliding line when the old state is not the matching hang
		// or slide state and the new state is not JUMP_WALK. The setters also clear the shape's
		// collision flag. At most one of the three is released per call.
		if (Hero.state != STATE_HANG_ON_ROPE && state != STATE_JUMP_WALK && addedShapeRope != null) {
			setAddedShapeRope(null);
		} else if (Hero.state != STATE_HANG_ON_CHAIN && state != STATE_JUMP_WALK && addedShapeChain != null) {
			setAddedShapeChain(null);
		} else if (Hero.state != STATE_SLIDING && state != STATE_JUMP_WALK && addedShapeSlidingLine != null) {
			setAddedShapeSlidingLine(null);
		}

		// Leaving HANG_ON_HUD for JUMP_NEXT_HUD only clears isHudHold and keeps the hud's
		// collision flag. Leaving it for any other state clears that flag. Outside hud
		// transitions, a raised flag on a stored hud is cleared unless the new state is JUMP.
		if (Hero.state == STATE_HANG_ON_HUD || state == STATE_HANG_ON_HUD || addedShapeHud == null) {
			if (Hero.state == STATE_HANG_ON_HUD && state != STATE_HANG_ON_HUD && addedShapeHud != null) {

				if (state == STATE_JUMP_NEXT_HUD) {
					isHudHold = false;
				} else
					addedShapeHud.setCollisionOccured(false);
			}
		} else if (state != STATE_HANG_ON_HUD && state != STATE_JUMP && addedShapeHud != null && addedShapeHud.isCollisionOccured()) {
			addedShapeHud.setCollisionOccured(false);
		}
		// A WALK request while hanging is turned back into HANG_ON_HUD, so joystick walking input
		// cannot drop the hero off a ledge.
		if (Hero.state == STATE_HANG_ON_HUD && state == STATE_WALK) {
			state = STATE_HANG_ON_HUD;
		}
		// For hud-related states, the facing is forced to match the hud's userData side ("right"
		// or "left").
		if ((state == STATE_GO_UP_ON_HUD || state == STATE_FALL_DOWN || state == STATE_JUMP_NEXT_HUD || state == STATE_HANG_ON_HUD) && addedShapeHud != null) {
			if ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking != DIRECTION_RIGHT)
					|| (addedShapeHud.getUserData().equalsIgnoreCase("left") && directionWalking != DIRECTION_LEFT)) {
				directionWalking = directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT : DIRECTION_LEFT;
			}
		}

		// Landing clears the collision flags of stopper and hud shapes on screen, so they report
		// fresh collisions.
		if (state == STATE_JUMP_DOWN) {
			resetStoperAndHud();
		}

		// Set by pointerReleased when the joystick is let go mid long jump. The joystick is reset
		// only once the hero returns to STAND.
		if (isResetJoyStik) {
			if (state == STATE_STAND) {
				isResetJoyStik = false;
				JoyStick.getInstance().reset();
			}
		}

		// Assigned last so that all the comparisons above could see the previous state.
		Hero.state = state;
	}

	/**
	 * Loads the hero sprite file on first use and keeps it for every later call.
	 */
	public static GTantra getGtHero() {
		if (gtHero == null) {
			gtHero = new GTantra();
			gtHero.Load("prem.GT", GTantra.getFileByteData("/prem.GT", PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtHero;
	}

	private static EffectGroup effectGroupHero;

	/**
	 * Registers the sprite sheet as GTantra resource 0 before parsing the effect file. On an
	 * exception the group stays null and the load is tried again on the next call.
	 */
	public static EffectGroup getEffectGroupHero() {
		try {
			if (effectGroupHero == null) {
				ResourceManager.getInstance().setGTantraResource(0, getGtHero());
				effectGroupHero = Util.loadEffect(GTantra.getFileByteData("/prem.effect", PrinceTheWarriorMidlet.getInstance()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return effectGroupHero;
	}

	/**
	 * Sets y directly, without the camera easing that setYHeroWithYCam applies.
	 */
	public static void setYOnPlatForm(int y) {
		yCurrent = y;
	}

	/**
	 * Scans the on-screen objects for the spawn marker. The first match sets the hero y and
	 * centres the camera on the marker's x, clamped at 0. Example: marker x 200 with WIDTH 800
	 * gives -200, which is clamped to 0. With no marker, both values stay unchanged.
	 */
	public static void findAddedShapeSpowningPoint() {
		AddedShape addedShape;
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			// shape id 39 marks the spawning point
			if (addedShape.getShape().getId() == 39) {
				Hero.yCurrent = addedShape.getY();
				Constant.X_CAM = addedShape.getX() - (Constant.WIDTH >> 1);
				if (Constant.X_CAM < 0) {
					Constant.X_CAM = 0;
				}
				break;
			}
		}
	}

	/**
	 * Builds every animation and effect from the shared sprite sheet and effect group. It must run
	 * before reset, which calls animDie.reset().
	 */
	public void load() {
		animRun = new GAnim(getGtHero(), ANIM_ID_RUN);
		animWalk = new GAnim(getGtHero(), ANIM_ID_WALK);
		animJumpLongStart = new GAnim(getGtHero(), ANIM_ID_JUMP_LONG_START);
		animJumpLongMid = new GAnim(getGtHero(), ANIM_ID_JUMP_LONG_MID);
		animJumpDown = new GAnim(getGtHero(), ANIM_ID_JUMP_DOWN);
		animSitDown = new GAnim(getGtHero(), ANIM_ID_SIT_DOWN);
		animSitWalk = new GAnim(getGtHero(), ANIM_ID_SIT_WALK);
		animRopeUp = new GAnim(getGtHero(), ANIM_ID_ROPE_UP);
		animRopeDown = new GAnim(getGtHero(), ANIM_ID_ROPE_DOWN);
		animStandUp = new GAnim(getGtHero(), ANIM_ID_STAND_UP);
		animHangOnHud = new GAnim(getGtHero(), ANIM_ID_HANG_ON_HUD);

		animAttackedChaku = new GAnim(getGtHero(), ANIM_ID_ATTACKED_CHAKU);
		animAttackedChakuSitDown = new GAnim(getGtHero(), ANIM_ID_ATTACKED_CHAKU_SIT_DOWN);
		// Only these listener-bearing animations and effects drive gameplay callbacks. The others
		// are purely visual.
		animAttackedChakuSitDown.setAnimListener(this);
		animJumpUpStart = new GAnim(getGtHero(), ANIM_ID_JUMP_UP_START);
		animJumpUpMid = new GAnim(getGtHero(), ANIM_ID_JUMP_UP_MID);
		animJumpNextHud = new GAnim(getGtHero(), ANIM_ID_JUMP_NEXT_HUD);
		animGoUpOnHud = new GAnim(getGtHero(), ANIM_ID_GO_UP_ON_HUD);
		animGoDownOnHud = new GAnim(getGtHero(), ANIM_ID_GO_DOWN_ON_HUD);
		animHangOnHudAppositeDirection = new GAnim(getGtHero(), ANIM_ID_HANG_ON_APPOSITE_DIRECTION);

		animDie = new GAnim(getGtHero(), ANIM_ID_DIE);
		animChainHang = new GAnim(getGtHero(), ANIM_ID_CHAIN_HANG);
		animBoxPush = new GAnim(getGtHero(), ANIM_ID_BOX_PUSH);

		// Sword and kick animations are created from raw animation ids rather than named
		// constants. frameChanged and animationOver then tell them apart by attackedTypeSward.
		animAttackedSward1 = new GAnim(getGtHero(), 16);
		animAttackedSward1.setAnimListener(this);
		animAttackedSward2 = new GAnim(getGtHero(), 19);
		animAttackedSward2.setAnimListener(this);
		animAttackedLeg = new GAnim(getGtHero(), 18);
		animAttackedLeg.setAnimListener(this);

		// Effect ids select entries in the loaded effect group. Each entry is reset here so it
		// starts from its first time frame.
		effectAttackedChaku = getEffectGroupHero().getEffect(1);
		effectAttackedChaku.reset();
		effectAttackedChaku.setListener(this);

		effectSliding = getEffectGroupHero().getEffect(10);
		effectSliding.reset();

		effectPowerupLeft = getEffectGroupHero().getEffect(12);
		effectPowerupLeft.setListener(this);
		effectPowerupLeft.reset();

		effectPowerupRight = getEffectGroupHero().getEffect(4);
		effectPowerupRight.setListener(this);
		effectPowerupRight.reset();

		effectFlipAttackedChaku = getEffectGroupHero().getEffect(7);
		effectFlipAttackedChaku.reset();
		effectFlipAttackedChaku.setListener(this);

		effectFlipSliding = getEffectGroupHero().getEffect(11);
		effectFlipSliding.reset();

		// Copies frame 81's collision rect into posAttackedChakuSitDown, which frameChanged uses
		// as the crouched throw origin offset.
		getGtHero().getCollisionRect(81, posAttackedChakuSitDown, 0);
		healthTotal = 500;
		health = healthTotal;
		// Overrides the field initializer of 20: each hurt landing takes 100 of the 500 health.
		healthOnHurtDown = 100;
	}

	/**
	 * Revives at the checkpoint without refilling throws, because reset would restore the level
	 * default.
	 */
	public void resetRevive() {
		byte tempChakuCounter = CHAKU_COUNTER;
		reset();
		CHAKU_COUNTER = tempChakuCounter;
	}

	/**
	 * Restores a level start. Order matters: the projectile is recreated first, the spawn scan may
	 * overwrite X_CAM and yCurrent, RunnerManager is refreshed with that camera, and only then is
	 * the hero placed at screen centre.
	 */
	public void reset() {
		counterTintRed = 0;
		Constant.X_CAM = 0;
		if (Constant.CURRENT_LEVEL_ID == 0) {
			CHAKU_COUNTER = 5;
		} else
			CHAKU_COUNTER = 10;
		// Level 3 starts with an extra camera offset, which a spawn marker found below then
		// overrides.
		if (Constant.CURRENT_LEVEL_ID == 3) {
			Constant.X_CAM = Constant.portSingleValueOnWidth(100);
		}
		isUpOnRope = 0;
		counterFallDown = 0;
		counterGoingToDie = 0;
		speedDownIncresed = 0;
		attackedAnimSequence = 0;
		counterAttackedAnimSequence = 0;
		addedShapeRope = null;
		addedShapeHud = null;
		addedShapeChain = null;
		projectileMotion = new ProjectileMotion();
		findAddedShapeSpowningPoint();
		RunnerManager.getManager().update(Constant.X_CAM, 0, Constant.WIDTH, Constant.HEIGHT,
				Hero.getInstance().getXCollision(), Hero.getInstance().getYCollision(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight());
		// Horizontal screen position is fixed at the centre; movement is expressed through X_CAM
		// instead.
		xCurrent = Constant.WIDTH >> 1;
		Y_CAM = Y_HERO = Constant.portSingleValueOnHeight(500);

		isHudHold = false;

		// The return value is discarded here.
		BoxUtil.isCollisionAtBottom(xCurrent, getY());
		// A checkpoint direction of -1 means none is stored, so the hero faces right.
		if (Constant.HERO_DIRECTION_CHECK_POINT == -1) {
			directionWalking = DIRECTION_RIGHT;
		} else {
			directionWalking = Constant.HERO_DIRECTION_CHECK_POINT;
		}
		state = STATE_STAND;
		// Collision width is half of frame 11's width in lres and five eighths elsewhere. Example:
		// frame width 80 gives 40 in lres, otherwise 40 + 10 = 50.
		if (Resources.getResDirectory() == "lres") {
			width = getGtHero().getFrameWidth(11) >> 1;
		} else
			width = (getGtHero().getFrameWidth(11) >> 1) + (getGtHero().getFrameWidth(11) >> 3);
		height = getGtHero().getFrameHeight(11);
		healthTotal = 500;
		health = healthTotal;

		animDie.reset();

		// Effect shape 213 supplies the width and height of the sword hit box used by every melee
		// and deflection test.
		rectAttackedSward = (ERect) Util.findShape(getEffectGroupHero(), 213);

		// Damage values handed to enemies and bullets: the chaku bullet, each sword or kick hit,
		// and each power-up tick.
		damageChaku = 40;
		damageAttackeSward = 50;
		damageAttackedPowerup = 50;
	}

	/**
	 * Indices of animations in the hero sprite. ANIM_ID_HANG_ON_HUD (24) is also passed to
	 * DrawFrame as the standing frame in paint.
	 */
	public final static byte ANIM_ID_RUN = 0;
	private final static byte ANIM_ID_WALK = 1;
	private final static byte ANIM_ID_JUMP_LONG_START = 2;
	private final static byte ANIM_ID_JUMP_LONG_MID = 3;
	private final static byte ANIM_ID_JUMP_DOWN = 4;
	private final static byte ANIM_ID_SIT_DOWN = 5;
	private final static byte ANIM_ID_SIT_WALK = 13;
	private final static byte ANIM_ID_ROPE_UP = 11;
	private final static byte ANIM_ID_ROPE_DOWN = 12;
	private final static byte ANIM_ID_STAND_UP = 10;
	private final static byte ANIM_ID_HANG_ON_HUD = 24;
	private final static byte ANIM_ID_ATTACKED_CHAKU = 17;
	private final static byte ANIM_ID_ATTACKED_CHAKU_SIT_DOWN = 30;
	private final static byte ANIM_ID_JUMP_UP_START = 22;
	private final static byte ANIM_ID_JUMP_UP_MID = 23;
	private final static byte ANIM_ID_JUMP_NEXT_HUD = 25;
	private final static byte ANIM_ID_GO_UP_ON_HUD = 9;
	private final static byte ANIM_ID_GO_DOWN_ON_HUD = 27;
	private final static byte ANIM_ID_HANG_ON_APPOSITE_DIRECTION = 26;
	private final static byte ANIM_ID_DIE = 21;
	private final static byte ANIM_ID_CHAIN_HANG = 29;
	private final static byte ANIM_ID_BOX_PUSH = 31;

	/**
	 * Draws the hero at (xCurrent, getY_HERO()) with the art chosen by state, then the health bar.
	 */
	public void paint(Canvas g, Paint paint) {
		// After damage, setHealth sets counterTintRed, and for that many frames the red-tint paint
		// replaces the caller's paint.
		if (counterTintRed > 0) {
			counterTintRed--;
			paintObje = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
		} else
			paintObje = paint;
		switch (state) {
		case STATE_WALK:
			// Joystick SPEED 2 (a full push) shows the run cycle; otherwise the walk cycle is
			// shown.
			if (JoyStick.SPEED == 2) {
				animRun.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			} else {
				animWalk.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			}
			break;
		// Climbing and descending loop their animations. Holding still renders the climb animation
		// without looping.
		case STATE_HANG_ON_ROPE:
			if (isUpOnRope == 1) {
				animRopeUp.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			} else if (isUpOnRope == -1) {
				animRopeDown.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			} else {
				animRopeUp.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			}
			break;
		case STATE_JUMP_DOWN:
			animJumpDown.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			break;
		case STATE_JUMP:
			// Two-phase jump art: the take-off animation plays once, then the mid-air loop runs.
			if (!animJumpUpStart.isAnimationOver()) {
				animJumpUpStart.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);

			} else {

				animJumpUpMid.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			}
			break;
		case STATE_JUMP_NEXT_HUD:
			if (!animJumpNextHud.isAnimationOver()) {
				// If the facing matches the hud's side, the sprite is drawn as is; otherwise it is
				// drawn mirrored. The same test is repeated for the hud states below.
				if (addedShapeHud != null
						&& ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking == DIRECTION_RIGHT) || (addedShapeHud.getUserData()
								.equalsIgnoreCase("left") && directionWalking == DIRECTION_LEFT))) {
					animJumpNextHud.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
				} else {
					animJumpNextHud.render(g, xCurrent, getY_HERO(), directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT : DIRECTION_LEFT, false, paintObje);
				}
			} else {
				if (addedShapeHud != null
						&& ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking == DIRECTION_RIGHT) || (addedShapeHud.getUserData()
								.equalsIgnoreCase("left") && directionWalking == DIRECTION_LEFT))) {
					animJumpUpMid.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
				} else {
					animJumpUpMid.render(g, xCurrent, getY_HERO(), directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT : DIRECTION_LEFT, true, paintObje);
				}
			}
			break;
		case STATE_STAND_UP:
			animStandUp.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			break;
		case Hero.STATE_STAND:
			getGtHero().DrawFrame(g, ANIM_ID_HANG_ON_HUD, xCurrent, getY_HERO(), directionWalking, paintObje);
			break;
		case Hero.STATE_JUMP_WALK:
			// Long-jump art: take-off, then the mid animation until the projectile passes its apex
			// (isOnHalf), then the fixed frame 20 while descending.
			if (!animJumpLongStart.isAnimationOver()) {
				animJumpLongStart.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else if (!projectileMotion.isOnHalf()) {
				animJumpLongMid.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else
				getGtHero().DrawFrame(g, 20, xCurrent, getY_HERO(), directionWalking, paintObje);
			break;
		case Hero.STATE_HANG_ON_HUD:
			if (addedShapeHud != null
					&& ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking == DIRECTION_RIGHT) || (addedShapeHud.getUserData()
							.equalsIgnoreCase("left") && directionWalking == DIRECTION_LEFT))) {
				animHangOnHud.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else {
				animHangOnHudAppositeDirection.render(g, xCurrent, getY_HERO(), directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT : DIRECTION_LEFT, true,
						paintObje);
			}
			break;
		case Hero.STATE_ATTACKED_CHAKU:

			// The chaku throw is an effect, with a separate pre-flipped effect for facing left
			// instead of a mirrored render.
			if (directionWalking == DIRECTION_RIGHT) {
				effectAttackedChaku.paint(g, xCurrent, getY_HERO(), false, 0, 0, 0, 0, paintObje);
			} else {
				effectFlipAttackedChaku.paint(g, xCurrent, getY_HERO(), false, 0, 0, 0, 0, paintObje);
			}
			break;
		case Hero.STATE_SIT_WALK:
			animSitWalk.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			break;
		case Hero.STATE_SIT_DOWN:
			animSitDown.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			break;
		case Hero.STATE_FALL_DOWN:
			if (addedShapeHud != null
					&& ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking == DIRECTION_RIGHT) || (addedShapeHud.getUserData()
							.equalsIgnoreCase("left") && directionWalking == DIRECTION_LEFT))) {
				getGtHero().DrawFrame(g, 30, xCurrent, getY_HERO(), directionWalking, paintObje);
			} else {
				getGtHero().DrawFrame(g, 30, xCurrent, getY_HERO(), directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT
						: DIRECTION_LEFT, paintObje);
			}
			break;
		case Hero.STATE_GO_UP_ON_HUD:
			if (addedShapeHud != null
					&& ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking == DIRECTION_RIGHT) || (addedShapeHud.getUserData()
							.equalsIgnoreCase("left") && directionWalking == DIRECTION_LEFT))) {
				animGoUpOnHud.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else {
				animGoUpOnHud.render(g, xCurrent, getY_HERO(), directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT : DIRECTION_LEFT, false, paintObje);
			}
			break;
		case Hero.STATE_DIE:
			animDie.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			break;
		case Hero.STATE_GO_DOWN_ON_HUD:
			if (addedShapeGoUpDownHud != null
					&& ((addedShapeGoUpDownHud.getUserData().equalsIgnoreCase("right") && directionWalking == DIRECTION_RIGHT) || (addedShapeGoUpDownHud
							.getUserData().equalsIgnoreCase("left") && directionWalking == DIRECTION_LEFT))) {
				animGoDownOnHud.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else {
				animGoDownOnHud.render(g, xCurrent, getY_HERO(), directionWalking == DIRECTION_LEFT ? DIRECTION_RIGHT : DIRECTION_LEFT, false, paintObje);
			}
			break;
		case STATE_GOING_TO_DIE:
			getGtHero().DrawFrame(g, 30, xCurrent, getY_HERO(), directionWalking, paintObje);
			break;

		case STATE_ATTACKED_SWARD:

			if (attackedTypeSward == ATTACKED_TYPE_SWARD_1) {
				animAttackedSward1.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else if (attackedTypeSward == ATTACKED_TYPE_SWARD_2) {
				animAttackedSward2.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else
				animAttackedLeg.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			break;
		case STATE_POWER_UP:
			if (directionWalking == DIRECTION_RIGHT) {
				effectPowerupRight.paint(g, xCurrent, getY_HERO(), false, 0, 0, 0, 0, paintObje);
			} else {
				effectPowerupLeft.paint(g, xCurrent, getY_HERO(), false, 0, 0, 0, 0, paintObje);
			}
			break;
		case STATE_HANG_ON_CHAIN:
			// isUpOnRope 0 shows a still rope frame while on a chain; any swing input switches to
			// the chain animation.
			if (isUpOnRope == 0) {
				animRopeUp.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			} else {
				animChainHang.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			}
			break;
		case STATE_SLIDING:
			if (directionWalking == DIRECTION_RIGHT) {
				effectSliding.paint(g, xCurrent, getY_HERO(), true, 0, 0, 0, 0, paintObje);
			} else {
				effectFlipSliding.paint(g, xCurrent, getY_HERO(), true, 0, 0, 0, 0, paintObje);
			}
			break;
		case STATE_ATTACKED_CHAKU_SIT_DOWN:
			animAttackedChakuSitDown.render(g, xCurrent, getY_HERO(), directionWalking, false, paintObje);
			break;
		case Hero.STATE_BOX_PUSH:
			animBoxPush.render(g, xCurrent, getY_HERO(), directionWalking, true, paintObje);
			break;
		default:
			break;
		}
		// getY() - getYCam() reduces to Y_CAM, so the bar follows the same eased y as the sprite.
		drawHelthHeroBar(g, xCurrent, getY() - getYCam(), getWidth(), getHeight(), getHealth(), healthTotal, paint);
	}

	/**
	 * Fall thresholds in frames. More than 5 unsupported frames turns a walk into GOING_TO_DIE. On
	 * landing, more than 50, 20 or 13 frames select death, the same fatal damage, or a hurt
	 * landing.
	 */
	private static final byte GOING_TO_DOWN = 5;
	private static final byte GOING_TO_DIE_LOOP = 50;
	private static final byte GOING_TO_DIE_AND_DIE = 20;
	private static final byte GOING_TO_DIE_HURT = 13;
	/**
	 * Frames since entering FALL_DOWN. Hud grabs are only tested from the fourth frame on.
	 */
	private int counterFallDown = 0;
	private int healthOnHurtDown = 20;
	/**
	 * Added to the fall speed every unsupported frame, so the drop per frame grows by this much
	 * each time.
	 */
	private byte speedDownFix = (byte) Constant.portSingleValueOnHeight(2);

	/**
	 * Per-frame step: ease the camera, recentre the hero, run the state's movement, then refresh
	 * RunnerManager with the resulting camera and hero box.
	 */
	public void update() {
		// Moves Y_CAM toward Y_HERO by yShiftCam and clamps any overshoot. Example: Y_CAM 480,
		// Y_HERO 500 and step 30 give 510, clamped to 500.
		if (Y_CAM != Y_HERO) {
			Y_CAM += yShiftCam;
			if (yShiftCam > 0) {
				if (Y_CAM > Y_HERO) {
					Y_CAM = Y_HERO;
				}
			} else {
				if (Y_CAM < Y_HERO) {
					Y_CAM = Y_HERO;
				}
			}
		}
		// Slides xCurrent back to screen centre while moving X_CAM by the same amount, so the
		// world x (xCurrent + X_CAM) does not change. Example: centre 400, xCurrent 410, step 15
		// gives X_CAM +15 and xCurrent 395; the overshoot fix then adds -5 to X_CAM and sets
		// xCurrent to 400. Chains are skipped because their position is pinned to the chain.
		if (xCurrent != Constant.WIDTH >> 1 && state != Hero.STATE_HANG_ON_CHAIN) {
			if (xCurrent > Constant.WIDTH >> 1) {
				Constant.X_CAM += Math.abs(yShiftCam >> 1);
				xCurrent += -Math.abs(yShiftCam >> 1);
				if (xCurrent < Constant.WIDTH >> 1) {
					Constant.X_CAM += xCurrent - (Constant.WIDTH >> 1);
					xCurrent = Constant.WIDTH >> 1;
				}
			} else {
				Constant.X_CAM -= Math.abs(yShiftCam >> 1);
				xCurrent += Math.abs(yShiftCam >> 1);
				if (xCurrent > Constant.WIDTH >> 1) {
					Constant.X_CAM += xCurrent - (Constant.WIDTH >> 1);
					xCurrent = Constant.WIDTH >> 1;
				}
			}
		}
		// Idle frames since the last sword press; pointerPressed restarts the combo after 50.
		counterAttackedAnimSequence++;
		switch (state) {
		// Walking scrolls the camera rather than moving the hero. checkOnPlatform first handles
		// gaps under the feet and low ceilings.
		case Hero.STATE_WALK:
			checkOnPlatform();
			int speedWalk = Constant.SPEED_GAME;
			if (JoyStick.SPEED == 1) {
				speedWalk = Constant.SPEED_GAME_SLOW;
			}
			if (directionWalking == DIRECTION_RIGHT) {
				Constant.X_CAM += speedWalk;
			} else {
				Constant.X_CAM -= speedWalk;
			}
			break;
		case Hero.STATE_HANG_ON_ROPE:
			// Climbing stops at a top stopper. Descending moves at 1.5× slow speed while the hero
			// still touches the rope, and sliding off its end starts a fatal fall.
			if (isUpOnRope == 1 && !BoxUtil.isCollisionAtTopStoper(getXCollision(), getY())) {
				yCurrent -= Constant.SPEED_GAME_SLOW;
			} else if (isUpOnRope == -1) {
				if (BoxUtil.checkHeroCollisionWithAddedShape(addedShapeRope, getXCollision(), getY())) {
					yCurrent += Constant.SPEED_GAME_SLOW + (Constant.SPEED_GAME_SLOW >> 1);
				} else
					setState(Hero.STATE_GOING_TO_DIE);
			}
			break;
		case Hero.STATE_JUMP:
			// The projectile supplies y. Dropping below the take-off y after the apex means the
			// jump missed ground, so the hero enters GOING_TO_DIE.
			projectileMotion.update();
			yCurrent = projectileMotion.getY();
			if (projectileMotion.isOnHalf() && projectileMotion.getInitialY() < yCurrent) {
				setState(Hero.STATE_GOING_TO_DIE);
			}

			// Ground counts only after the apex, while a head hit counts at any time; either one
			// ends the jump with the landing animation.
			if ((projectileMotion.isOnHalf() && BoxUtil.isCollisionAtBottom(getXCollision(), getY())) || BoxUtil.isCollisionAtTop(getXCollision(), getY())) {
				animJumpUpStart.reset();
				setState(Hero.STATE_JUMP_DOWN);
			}
			BoxUtil.isCollisionAtTopOnHud(getXCollision(), getY());
			break;
		case Hero.STATE_JUMP_NEXT_HUD:
			// Nothing moves until the take-off animation ends. The rise then follows the
			// projectile, and past the apex the fall is linear at SPEED_GAME + speedDownIncresed.
			if (animJumpNextHud.isAnimationOver()) {
				if (!projectileMotion.isOnHalf()) {
					projectileMotion.update();
					yCurrent = projectileMotion.getY();
				} else {
					yCurrent += Constant.SPEED_GAME + speedDownIncresed;
				}

				if ((projectileMotion.isOnHalf() && BoxUtil.isCollisionAtBottom(getXCollision(), getY())) || BoxUtil.isCollisionAtTop(getXCollision(), getY())) {
					animJumpUpStart.reset();
					setState(Hero.STATE_JUMP_DOWN);
				}
			}
			// After the apex the hero may catch the hud it left, in which case
			// setAddedShapeHudReapet re-attaches it, or a new hud through BoxUtil.
			if (projectileMotion.isOnHalf()) {
				BoxUtil.isCollisionAtTopOnHudOnNextHud(getXCollision(), getY());
				if (BoxUtil.checkHeroCollisionWithAddedShapeHudOnTopReapet(addedShapeHud, getXCollision(), getY())) {
					Hero.getInstance().setState(STATE_HANG_ON_HUD);
					Hero.getInstance().setAddedShapeHudReapet();
				}
			}
			break;
		case Hero.STATE_SLIDING:
			// Sliding moves along the line at SPEED_GAME. X_CAM is derived from the walker so the
			// hero stays at xCurrent. On the frame the walker ends, two extra steps are taken; the
			// next frame returns to STAND with fall counters cleared.
			if (!lineWalkerSlidingLine.isOver()) {
				lineWalkerSlidingLine.update(Constant.SPEED_GAME);
				Constant.X_CAM = lineWalkerSlidingLine.getX() - xCurrent;
				yCurrent = lineWalkerSlidingLine.getY();
				if (lineWalkerSlidingLine.isOver()) {
					lineWalkerSlidingLine.update(Constant.SPEED_GAME);
					lineWalkerSlidingLine.update(Constant.SPEED_GAME);
					Constant.X_CAM = lineWalkerSlidingLine.getX() - xCurrent;
					yCurrent = lineWalkerSlidingLine.getY();
				}
			} else {
				speedDownIncresed = 0;
				counterGoingToDie = 0;
				setState(Hero.STATE_STAND);
			}
			break;
		case Hero.STATE_BOX_PUSH:
			checkOnPlatform();
			int speedSlow = Constant.SPEED_GAME_SLOW >> 1;
			// Pushes the box at half slow speed, moving camera and box together, unless the box
			// has reached a stopper, in which case the box is handed that stopper instead.
			AddedShape addedShapeStoper = BoxUtil.isCollisionOnStoperWithBoxPush(boxPush.addedShapeBox.getX(), boxPush.addedShapeBox.getY(), boxPush.getWidth(),
					boxPush.getHeight());
			if (addedShapeStoper == null) {
				if (directionWalking == DIRECTION_RIGHT) {
					Constant.X_CAM += speedSlow;
					boxPush.setBoxMoving(speedSlow);
				} else {
					Constant.X_CAM -= speedSlow;
					boxPush.setBoxMoving(-speedSlow);
				}
			} else {
				boxPush.setBoxMovingCollideOnStoper(addedShapeStoper);
			}
			break;
		case Hero.STATE_JUMP_WALK:
			if (directionWalking == DIRECTION_RIGHT) {
				Constant.X_CAM += Constant.SPEED_GAME_JUMP_WALK;
			} else {
				Constant.X_CAM -= Constant.SPEED_GAME_JUMP_WALK;
			}
			// the long jump follows the same projectile as the plain jump
			projectileMotion.update();
			yCurrent = projectileMotion.getY();
			if (projectileMotion.isOnHalf() && projectileMotion.getInitialY() < yCurrent) {
				setState(Hero.STATE_GOING_TO_DIE);
			}

			if ((projectileMotion.isOnHalf() && BoxUtil.isCollisionAtBottom(getXCollision(), getY())) || BoxUtil.isCollisionAtTop(getXCollision(), getY())) {
				animJumpUpStart.reset();
				setState(Hero.STATE_JUMP_DOWN);
			}
			BoxUtil.isCollisionAtTopOnHud(getXCollision(), getY());
			break;
		case Hero.STATE_SIT_WALK:
			checkOnPlatform();
			if (directionWalking == DIRECTION_RIGHT) {
				Constant.X_CAM += Constant.SPEED_GAME_SLOW;
			} else {
				Constant.X_CAM -= Constant.SPEED_GAME_SLOW;
			}
			break;
		case Hero.STATE_SIT_DOWN:
			checkOnPlatform();
			break;
		case Hero.STATE_STAND_UP:
			// The hero keeps testing ground until the stand-up animation ends, then becomes STAND.
			if (animStandUp.isAnimationOver()) {
				animStandUp.reset();
				setState(Hero.STATE_STAND);
			} else
				BoxUtil.isCollisionAtBottom(getXCollision(), getY());
			break;
		case Hero.STATE_FALL_DOWN:
			// Falls with the accumulated extra speed until ground is found, then lands through
			// JUMP_DOWN.
			if (!BoxUtil.isCollisionAtBottom(getXCollision(), getY())) {
				yCurrent += Constant.SPEED_GAME + speedDownIncresed;
			} else {
				speedDownIncresed = 0;
				setState(Hero.STATE_JUMP_DOWN);
			}
			counterFallDown++;
			if (counterFallDown > 3) {
				BoxUtil.isCollisionAtTopOnHud(getXCollision(), getY());
			}
			break;
		case Hero.STATE_JUMP_DOWN:
			if (animJumpDown.isAnimationOver()) {
				SoundManager.getInstance().playSound(6);
				animJumpDown.reset();
				setState(Hero.STATE_STAND_UP);
			} else {
				BoxUtil.isCollisionAtBottom(getXCollision(), getY());
			}
			break;
		case Hero.STATE_GO_UP_ON_HUD:
			// When the climb animation ends, the camera snaps to the ledge above: its right end
			// for a "right" ledge, otherwise its x. y is then set to the ledge's y before standing
			// up. With no ledge found, the hero simply stands up where it is.
			if (animGoUpOnHud.isAnimationOver()) {
				animGoUpOnHud.reset();
				if (BoxUtil.isCollisionAtTopOnGoUpDownHud(getXCollision(), getY()) != null) {
					AddedShape addedShape = BoxUtil.isCollisionAtTopOnGoUpDownHud(getXCollision(), getY());
					Constant.X_CAM = addedShape.getUserData().equalsIgnoreCase("right") ? addedShape.getX() + addedShape.getShape().getWidth() - xCurrent
							: addedShape.getX() - xCurrent;
					setYHeroWithYCam(addedShape.getY());
					BoxUtil.isCollisionAtBottom(getXCollision(), getY());
				}
				setState(Hero.STATE_STAND_UP);
			}
			break;
		case Hero.STATE_GO_DOWN_ON_HUD:
			if (animGoDownOnHud.isAnimationOver()) {
				// Sets y under the hud once the descent animation ends; this case performs no
				// state change.
				setYHeroWithYCam(addedShapeGoUpDownHud.getY() + getHeight());
			}
			break;
		case Hero.STATE_GOING_TO_DIE:
			counterGoingToDie++;
			// Keeps falling with acceleration until ground is hit, then grades the fall by
			// counterGoingToDie.
			if (!BoxUtil.isCollisionAtBottom(getXCollision(), getY())) {
				yCurrent += Constant.SPEED_GAME + speedDownIncresed;
				speedDownIncresed += speedDownFix;
			} else if (GOING_TO_DIE_LOOP < counterGoingToDie) {
				speedDownIncresed = 0;
				counterGoingToDie = 0;
				setState(STATE_DIE);
				if (getInstance().getHealth() >= 0)
					setHealth(health + 10);
			} else if (GOING_TO_DIE_AND_DIE < counterGoingToDie) {
				speedDownIncresed = 0;
				counterGoingToDie = 0;
				setState(STATE_JUMP_DOWN);
				if (getInstance().getHealth() >= 0)
					setHealth(health + 10);
			} else if (GOING_TO_DIE_HURT < counterGoingToDie) {
				if (getInstance().getHealth() >= 0)
					setHealth(healthOnHurtDown);
				counterGoingToDie = 0;
				speedDownIncresed = 0;
				setState(STATE_JUMP_DOWN);
			} else {
				counterGoingToDie = 0;
				speedDownIncresed = 0;
				setState(STATE_JUMP_DOWN);
			}

			break;
		case Hero.STATE_DIE:
			// After the death animation, a completed checkpoint plus a stored "Checkpoint" value
			// at least equal to "penalty" selects game state 28; anything else selects 6.
			Preferences pre = new Preferences(PrinceTheWarriorMidlet.getInstance());
			if (animDie.isAnimationOver()) {
				AddedShape checkPoint = BoxUtil.findCheckePointComplited();
				if (checkPoint != null && pre.getInt("Checkpoint") >= pre.getInt("penalty")) {
					PrinceTheWarriorCanvas.getInstance().setGameState((byte) 28);
				} else {
					PrinceTheWarriorCanvas.getInstance().setGameState((byte) 6);
				}

			}
			break;
		default:
			break;
		}
		// The hero box is sent every frame so RunnerManager can test on-screen shapes against the
		// latest camera and position.
		RunnerManager.getManager().update(Constant.X_CAM, 0, Constant.WIDTH, Constant.HEIGHT, Hero.getInstance().getXCollision(), Hero.getInstance().getYCollision(),
				Hero.getInstance().getWidth(), Hero.getInstance().getHeight());
	}

	/**
	 * Returns true only when standing on ground with no ceiling at head height. With no ground it
	 * drops SPEED_GAME, then SPEED_GAME + fix, and so on, and switches to GOING_TO_DIE after 5
	 * frames. A ceiling forces a crouch.
	 */
	private boolean checkOnPlatform() {
		boolean check = false;
		if (!BoxUtil.isCollisionAtBottom(getXCollision(), getY())) {
			yCurrent += Constant.SPEED_GAME + speedDownIncresed;
			counterGoingToDie++;
			speedDownIncresed += speedDownFix;
			if (GOING_TO_DOWN < counterGoingToDie) {
				setState(Hero.STATE_GOING_TO_DIE);
			}

		} else if (BoxUtil.isCollisionAtTopHead(getXCollision(), getY())) {
			setState(Hero.STATE_SIT_DOWN);
		} else {
			speedDownIncresed = 0;
			counterGoingToDie = 0;
			check = true;
		}
		return check;
	}

	/**
	 * Undoes one frame of horizontal travel by the same speed that movement used: jump-walk, slow
	 * (SPEED 1 or crouch-walk) or normal. RunnerManager is then refreshed so the corrected camera
	 * applies at once. Skipped while going down onto a hud.
	 */
	public void heroPuchBackOnStoper() {
		if (state != Hero.STATE_GO_DOWN_ON_HUD) {
			if (Hero.state == Hero.STATE_JUMP_WALK) {
				if (directionWalking == DIRECTION_RIGHT) {
					Constant.X_CAM -= Constant.SPEED_GAME_JUMP_WALK;
				} else {
					Constant.X_CAM += Constant.SPEED_GAME_JUMP_WALK;
				}
			} else {
				if (JoyStick.SPEED == 1 || state == Hero.STATE_SIT_WALK) {
					if (directionWalking == DIRECTION_RIGHT) {
						Constant.X_CAM -= Constant.SPEED_GAME_SLOW;
					} else {
						Constant.X_CAM += Constant.SPEED_GAME_SLOW;
					}
				} else {
					if (directionWalking == DIRECTION_RIGHT) {
						Constant.X_CAM -= Constant.SPEED_GAME;
					} else {
						Constant.X_CAM += Constant.SPEED_GAME;
					}
				}
			}
			RunnerManager.getManager().update(Constant.X_CAM, 0, Constant.WIDTH, Constant.HEIGHT, Hero.getInstance().getXCollision(),
					Hero.getInstance().getYCollision(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight());

		}
	}

	/**
	 * True while pushing and the gap between the hero's leading edge and the box is in (0,
	 * HEIGHT_BOTTOM]. Example, facing right: collision x 100, width 40, box x 150 give a gap of
	 * 10.
	 */
	private boolean isBoxPush() {
		boolean isBoxPush = false;
		if (Hero.state == Hero.STATE_BOX_PUSH) {
			int distance = 0;
			if (directionWalking == DIRECTION_RIGHT) {
				int xHero = getXCollision() + getWidth();
				distance = (boxPush.getBoxX() - xHero);
			} else {
				int xHero = getXCollision();
				distance = xHero - (boxPush.getBoxX() + boxPush.getWidth());
			}
			if (distance > 0 && distance <= CustomBoxPush.HEIGHT_BOTTOM) {
				isBoxPush = true;
			}
		}
		return isBoxPush;
	}

	/**
	 * Starts pushing a box only when not already pushing and the gap between the leading edge and
	 * the box falls in (0, HEIGHT_BOTTOM]. The box is stored right after setState, so it is set
	 * before update reads boxPush.
	 */
	public void setBoxPush(CustomBoxPush customBoxPush) {

		if (getState() != Hero.STATE_BOX_PUSH) {
			int distance = 0;
			if (directionWalking == DIRECTION_RIGHT) {
				int xHero = getXCollision() + getWidth();
				distance = (customBoxPush.getBoxX() - xHero);
			} else {
				int xHero = getXCollision();
				distance = xHero - (customBoxPush.getBoxX() + customBoxPush.getWidth());
			}

			if (distance > 0 && distance <= CustomBoxPush.HEIGHT_BOTTOM) {
				setState(Hero.STATE_BOX_PUSH);
				this.boxPush = customBoxPush;
			}
		}
	}

	/**
	 * Clears collision flags on rectangle shapes whose id is listed in
	 * Constant.HERO_STOP_USED_SHAPE or equals 6, across all on-screen objects.
	 */
	public void resetStoperAndHud() {
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape() instanceof RectangleShape) {
				for (int j = 0; j < Constant.HERO_STOP_USED_SHAPE.length; j++) {
					if (addedShape.getShape().getId() == Constant.HERO_STOP_USED_SHAPE[j]) {
						addedShape.setCollisionOccured(false);
						addedShape.setCollisionOccured(false);
						addedShape.setCollisionOccured(false);
					}
				}
				if (addedShape.getShape().getId() == 6) {
					addedShape.setCollisionOccured(false);
					addedShape.setCollisionOccured(false);
					addedShape.setCollisionOccured(false);
				}
			}
		}
	}

	/**
	 * Ignored while airborne, dying or powering up. The chaku and sword buttons are skipped while
	 * sliding or when the general HUD consumes the press.
	 */
	public void pointerPressed(int x, int y, int ptrId) {
		if (state != STATE_JUMP && state != STATE_JUMP_WALK && state != STATE_FALL_DOWN && state != STATE_DIE && state != STATE_POWER_UP) {
			if (state != STATE_SLIDING && !MenuGamePlayHud.getInstance().pointerPressed(x, y, ptrId)) {
				// The chaku can be thrown standing or crouched while throws remain. Crouched
				// throws use their own animation and are blocked while one is already running.
				if (MenuGamePlayHud.getInstance().pointerPressedButtonAttackedChaku(x, y, ptrId)) {
					if (state == Hero.STATE_STAND && CHAKU_COUNTER > 0 && state != Hero.STATE_ATTACKED_CHAKU) {
						animAttackedChaku.reset();
						setState(Hero.STATE_ATTACKED_CHAKU);
					} else if ((CHAKU_COUNTER > 0 && state != Hero.STATE_ATTACKED_CHAKU_SIT_DOWN && (state == Hero.STATE_SIT_DOWN || state == Hero.STATE_SIT_WALK))) {
						animAttackedChakuSitDown.reset();
						setState(Hero.STATE_ATTACKED_CHAKU_SIT_DOWN);
					}
				} else if (state == Hero.STATE_STAND && MenuGamePlayHud.getInstance().pointerPressedButtonAttackedSward(x, y, ptrId)) {
					// Sword presses cycle by attackedAnimSequence % 4: 0 and 1 give sword 1, 2
					// gives the kick, 3 gives sword 2. After more than 50 idle frames the cycle
					// restarts at 0.
					if (counterAttackedAnimSequence > 50) {
						attackedAnimSequence = 0;
					}
					if (attackedAnimSequence % 4 == 0 || attackedAnimSequence % 4 == 1) {
						attackedTypeSward = ATTACKED_TYPE_SWARD_1;
						SoundManager.getInstance().playSound(10);
					} else if (attackedAnimSequence % 4 == 2) {
						attackedTypeSward = ATTACKED_TYPE_LEG;
						SoundManager.getInstance().playSound(4);
					} else {
						attackedTypeSward = ATTACKED_TYPE_SWARD_2;
						SoundManager.getInstance().playSound(10);
					}
					attackedAnimSequence++;
					counterAttackedAnimSequence = 0;
					setState(STATE_ATTACKED_SWARD);

				}
			}
			// setState above has already left STAND, so a press that started an attack cannot also
			// start a power-up.
			if (state == Hero.STATE_STAND && MenuGamePlayHud.getInstance().pointerPressedButtonPowerup(x, y, ptrId)) {
				MenuGamePlayHud.getInstance().counterWaitTimePowerUp = 0;
				setState(Hero.STATE_POWER_UP);

				CustomAnalytics.PowerupUsed();
				SoundManager.getInstance().playSound(14);

				isUpOnRope = 0;
			} else if (MenuGamePlayHud.getInstance().pointerPressedButtonJump(x, y, ptrId)) {
				if (getState() != STATE_GOING_TO_DIE && state != STATE_JUMP_NEXT_HUD && state != STATE_GO_UP_ON_HUD) {
					// Facing the grabbed hud's side, jump climbs if a ledge is above, otherwise
					// leaps to the next hud. From any other state it becomes a long jump.
					if (state == Hero.STATE_HANG_ON_HUD && addedShapeHud != null
							&& ((addedShapeHud.getUserData().equalsIgnoreCase("right") && directionWalking == Hero.DIRECTION_RIGHT) || (addedShapeHud.getUserData()
									.equalsIgnoreCase("left") && directionWalking == Hero.DIRECTION_LEFT))) {
						if (BoxUtil.isCollisionAtTopOnGoUpDownHud(getXCollision(), getY()) == null) {
							setState(Hero.STATE_JUMP_NEXT_HUD);
						} else
							setState(Hero.STATE_GO_UP_ON_HUD);
					} else {
						setState(Hero.STATE_JUMP_WALK);
					}
					isUpOnRope = 0;
				}
			}

		}
	}

	private boolean isResetJoyStik = false;

	public void pointerReleased(int x, int y, int ptrId) {

		// Releasing the joystick mid long jump only marks the joystick for reset, which setState
		// performs on the next STAND.
		if (JoyStick.PTR_ID == ptrId && state == STATE_JUMP_WALK) {
			isResetJoyStik = true;
		}
		// A consumed release returns grounded movement states to STAND and clears rope motion.
		if (!(state == STATE_JUMP_WALK) && MenuGamePlayHud.getInstance().pointerReleased(x, y, ptrId)) {
			isResetJoyStik = false;
			isUpOnRope = 0;
			if (state == Hero.STATE_WALK || state == Hero.STATE_STAND || state == Hero.STATE_SIT_DOWN || state == Hero.STATE_SIT_WALK || state == Hero.STATE_JUMP_DOWN
					|| state == Hero.STATE_STAND_UP || state == Hero.STATE_BOX_PUSH) {
				setState(Hero.STATE_STAND);
			}
		}
		// Each release is forwarded to the button handlers regardless of state, so their pressed
		// visuals clear.
		if (MenuGamePlayHud.getInstance().pointerReleasedButtonJump(x, y, ptrId)) {
			isUpOnRope = 0;
		}
		MenuGamePlayHud.getInstance().pointerReleasedButtonAttackedChaku(x, y, ptrId);
		MenuGamePlayHud.getInstance().pointerReleasedButtonAttackedSward(x, y, ptrId);
		MenuGamePlayHud.getInstance().pointerReleasedButtonPowerup(x, y, ptrId);
	}

	/**
	 * Joystick drags are mapped through JoyStick.ANGLE, which these bands treat as 90 down, 270
	 * up, 180 left and 0/360 right. Drags are ignored during jumps, falls, climbs, death, power-up
	 * and sliding.
	 */
	public void pointerDragged(int x, int y, int ptrId) {
		if (MenuGamePlayHud.getInstance().pointerDragged(x, y, ptrId)) {
			if (state != STATE_JUMP && state != STATE_JUMP_WALK && state != STATE_GO_UP_ON_HUD && state != STATE_FALL_DOWN && state != STATE_GOING_TO_DIE
					&& state != STATE_DIE && state != STATE_JUMP_NEXT_HUD && state != STATE_POWER_UP && state != STATE_SLIDING) {
				if (state == Hero.STATE_HANG_ON_ROPE) {
					// On a rope, the bands overlap and the first match wins: angle 140 counts as
					// down, not left. Turning snaps the camera so the hero's world x sits on the
					// rope's left or right edge.
					if (JoyStick.ANGLE > 23 && JoyStick.ANGLE < 157) {
						isUpOnRope = -1;
					} else if (JoyStick.ANGLE > 203 && JoyStick.ANGLE < 336) {
						isUpOnRope = 1;
					} else if (JoyStick.ANGLE > 135 && JoyStick.ANGLE < 225) {
						directionWalking = DIRECTION_LEFT;
						Constant.X_CAM = addedShapeRope.getX() - xCurrent;
					} else if (JoyStick.ANGLE > 315 || JoyStick.ANGLE < 45) {
						directionWalking = DIRECTION_RIGHT;
						Constant.X_CAM = (addedShapeRope.getX() + addedShapeRope.getShape().getWidth()) - xCurrent;
					}
				} else if (state == Hero.STATE_HANG_ON_CHAIN) {
					// Chain swinging needs a full push (SPEED 2) left or right.
					if (JoyStick.ANGLE > 135 && JoyStick.ANGLE < 225 && JoyStick.SPEED == 2) {
						isUpOnRope = -1;
					} else if ((JoyStick.ANGLE > 315 || JoyStick.ANGLE < 45) && JoyStick.SPEED == 2) {
						isUpOnRope = 1;
					}
				} else if (state == Hero.STATE_HANG_ON_HUD) {

					// On a hud, a full push down drops the hero. A full push up with isHudHold
					// climbs or leaps. Sideways only turns the hero.
					if (JoyStick.ANGLE > 45 && JoyStick.ANGLE < 135 && JoyStick.SPEED == 2) {
						setState(Hero.STATE_FALL_DOWN);
					} else if (JoyStick.ANGLE > 225 && JoyStick.ANGLE < 315 && JoyStick.SPEED == 2 && isHudHold) {
						if (BoxUtil.isCollisionAtTopOnGoUpDownHud(getXCollision(), getY()) == null) {
							setState(Hero.STATE_JUMP_NEXT_HUD);
						} else
							setState(Hero.STATE_GO_UP_ON_HUD);
					} else if (JoyStick.ANGLE > 135 && JoyStick.ANGLE < 225) {
						// On level 0, turning left on the hud with id 28228 while no help is
						// showing reveals the jump button with a hint hand.
						if (Constant.CURRENT_LEVEL_ID == 0 && addedShapeHud.getId() == 28228 && HelpManager.getInstance().getHelpsList().size() == 0) {
							MenuGamePlayHud.getInstance().setVisibleButtonJump(true);
							HelpManager.getInstance().addHelpHand(MenuGamePlayHud.getInstance().getButtonJump().getX(), MenuGamePlayHud.getInstance().getButtonJump().getY(),
									Constant.IMG_BUTTON_DISELECTED.getWidth(), Constant.IMG_BUTTON_DISELECTED.getHeight(), 0,
									-(Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), 225);
						}
						directionWalking = DIRECTION_LEFT;
					} else if (JoyStick.ANGLE > 315 || JoyStick.ANGLE < 45) {
						directionWalking = DIRECTION_RIGHT;
					}

				} else {
					// Outside ropes, chains and huds, the angle goes to the general movement
					// mapping.
					setControlAngle(JoyStick.ANGLE);
				}
			}

		}
	}

	/**
	 * Damage dealt by the hero, assigned in reset.
	 */
	private int damageChaku;
	private int damageAttackeSward;
	private int damageAttackedPowerup;

	/**
	 * The chaku throw and the power-up end here. Their effect is rewound for the next use and the
	 * hero stands.
	 */
	@Override
	public void effectOver(Effect effect) {
		if (state == Hero.STATE_ATTACKED_SWARD || state == Hero.STATE_ATTACKED_CHAKU) {
			effect.reset();
			setState(Hero.STATE_STAND);
		} else if (state == STATE_POWER_UP) {
			effect.reset();
			setState(Hero.STATE_STAND);
		}

	}

	/**
	 * Reacts to effect time frames while throwing or powering up.
	 */
	@Override
	public void effectTimeFrameChanged(int index, Effect effect) {
		if (state == Hero.STATE_ATTACKED_CHAKU) {
			// Time frame 3 of the throw spends one chaku and fires a bullet from the hero's front
			// edge. Its y is getYCollision() + getHeight()/4 - getYCam(), which reduces to Y_CAM -
			// 3/4 of the height, i.e. three quarters up from the feet on screen. It travels
			// horizontally to the screen edge at 0 or 180 degrees.
			if (index == 3) {
				CHAKU_COUNTER--;
				LineWalker lineWalker = new LineWalker();
				lineWalker.init(getX() + (directionWalking == DIRECTION_RIGHT ? getWidth() : -getWidth()), (getYCollision() + (getHeight() >> 2) - getYCam()),
						(directionWalking == DIRECTION_RIGHT) ? Constant.WIDTH : 0, getYCollision() + (getHeight() >> 2) - getYCam());
				BulletGeneretor.addBulletHero(lineWalker, directionWalking == DIRECTION_RIGHT ? 0 : 180, damageChaku);
				SoundManager.getInstance().playSound(4);
			}
		} else if (state == STATE_POWER_UP) {
			// Power-up damage ticks on time frames 3, 6, 9, 12 and 15: five ticks of
			// damageAttackedPowerup to each enemy in reach.
			if (index > 2 && index < 16) {
				if (index % 3 == 0) {
					findAddedShapeCustomControlOnPowerup();
				}
			}
		}
	}

	/**
	 * Which hit the current sword animation deals: ATTACKED_TYPE_SWARD_1, ATTACKED_TYPE_SWARD_2 or
	 * ATTACKED_TYPE_LEG.
	 */
	private int attackedTypeSward = 0;
	/**
	 * Sword hit box from effect shape 213; only its width and height are used.
	 */
	private ERect rectAttackedSward;
	/**
	 * Count of sword presses in the current combo, read modulo 4.
	 */
	private int attackedAnimSequence = 0;
	private int counterAttackedAnimSequence = 0;

	/**
	 * Sword hit test on on-screen enemies. It returns true at the first enemy overlapped, even one
	 * whose health is already below 0, and damages that one only.
	 */
	private boolean findAddedShapeCustomControl() {
		AddedShape addedShape;
		boolean isReleased = false;
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape() instanceof Enemies) {
				// Cheap filter: the enemy's screen x must lie within a quarter of the screen width
				// of the hit box start.
				if (Math.abs((xCurrent + (directionWalking == DIRECTION_RIGHT ? 0 : -rectAttackedSward.getWidth()))
						- (addedShape.getX() - RunnerManager.getManager().getCurrentCamX())) < (Constant.WIDTH >> 2)) {
					// The hit box starts at xCurrent when facing right and at xCurrent minus its
					// width when facing left. An enemy's screen x is its world x minus
					// RunnerManager's camera minus its width.
					if (com.garlevel.util.Util.isRectCollision((xCurrent + (directionWalking == DIRECTION_RIGHT ? 0 : -rectAttackedSward.getWidth())), getY(),
							rectAttackedSward.getWidth(), rectAttackedSward.getHeight(),
							addedShape.getX() - RunnerManager.getManager().getCurrentCamX() - addedShape.getShape().getWidth(), addedShape.getY(),
							addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
						if (((Enemies) addedShape.getShape()).getHealth() >= 0) {
							((Enemies) addedShape.getShape()).setHealth(damageAttackeSward, addedShape.getY() - (addedShape.getShape().getHeight() >> 1));
						}
						return true;
					}
				}
			}
		}
		return isReleased;
	}

	/**
	 * Power-up sweep. Unlike the sword test, it damages every overlapping enemy with health at or
	 * above 0 and never stops early.
	 */
	private boolean findAddedShapeCustomControlOnPowerup() {
		AddedShape addedShape;
		boolean isReleased = false;
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape() instanceof Enemies) {
				if (com.garlevel.util.Util.isRectCollision((xCurrent + (directionWalking == DIRECTION_RIGHT ? 0 : -rectAttackedSward.getWidth())), getY(),
						rectAttackedSward.getWidth(), rectAttackedSward.getHeight(),
						addedShape.getX() - RunnerManager.getManager().getCurrentCamX() - addedShape.getShape().getWidth(), addedShape.getY(),
						addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
					if (com.garlevel.util.Util.isRectCollision(xCurrent - rectAttackedSward.getWidth(), getY(), (rectAttackedSward.getWidth() << 1),
							rectAttackedSward.getHeight(), addedShape.getX() - RunnerManager.getManager().getCurrentCamX() - addedShape.getShape().getWidth(),
							addedShape.getY(), addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
						if (((Enemies) addedShape.getShape()).getHealth() >= 0) {
							((Enemies) addedShape.getShape()).setHealth(damageAttackedPowerup, addedShape.getY() - (addedShape.getShape().getHeight() >> 1));
						}
					}
				}
			}
		}
		return isReleased;
	}

	/**
	 * Deflects enemy projectiles of the five listed bullet types that overlap the sword box. That
	 * box's y is the top of the hero's collision box (getY() - getHeight()). Overlapping
	 * projectiles are flagged for destruction.
	 */
	public void findChaku() {
		for (int i = 0; i < BulletGeneretor.getBulletsVolder().size(); i++) {
			IBulletListerner iBulletListerner = BulletGeneretor.getBulletsVolder().elementAt(i);
			if (iBulletListerner instanceof BulletChakuEnemie || iBulletListerner instanceof BulletArcharEnemie || iBulletListerner instanceof BulletAxeEnemie
					|| iBulletListerner instanceof BulletArcharWolfEnemie || iBulletListerner instanceof BulletMagicianEnemie) {

				// Pre-filter on horizontal distance, a quarter of the screen width, before the
				// rectangle test.
				if (Math.abs((xCurrent + (directionWalking == DIRECTION_RIGHT ? 0 : -rectAttackedSward.getWidth())) - (iBulletListerner.getX())) < (Constant.WIDTH >> 2)) {
					if (com.garlevel.util.Util.isRectCollision((xCurrent + (directionWalking == DIRECTION_RIGHT ? 0 : -rectAttackedSward.getWidth())), getY()
							- getHeight(), rectAttackedSward.getWidth(), rectAttackedSward.getHeight(), iBulletListerner.getX() - iBulletListerner.getWidth(),
							iBulletListerner.getY(), iBulletListerner.getWidth(), iBulletListerner.getHeight())) {
						if (iBulletListerner instanceof BulletChakuEnemie) {
							((BulletChakuEnemie) iBulletListerner).setDestroy(true);
						} else if (iBulletListerner instanceof BulletArcharEnemie) {
							((BulletArcharEnemie) iBulletListerner).setDestroy(true);
						} else if (iBulletListerner instanceof BulletAxeEnemie) {
							((BulletAxeEnemie) iBulletListerner).setDestroy(true);
						} else if (iBulletListerner instanceof BulletArcharWolfEnemie) {
							((BulletArcharWolfEnemie) iBulletListerner).setDestroy(true);
						} else if (iBulletListerner instanceof BulletMagicianEnemie) {
							((BulletMagicianEnemie) iBulletListerner).setDestroy(true);
						}
					}
				}
			}
		}
	}

	/**
	 * Offset pair from frame 81's collision rect: [0] is the horizontal offset and [1] the
	 * vertical offset from the feet for the crouched throw origin.
	 */
	private int[] posAttackedChakuSitDown = new int[4];

	/**
	 * Sword, kick and standing chaku animations end in STAND. A crouched throw stays crouched only
	 * if the joystick is still pushed fully downward (23–157, SPEED 2).
	 */
	@Override
	public void animationOver(GAnim anim) {
		if (state == STATE_ATTACKED_SWARD || state == Hero.STATE_ATTACKED_CHAKU) {
			anim.reset();
			setState(STATE_STAND);
		} else if (state == STATE_ATTACKED_CHAKU_SIT_DOWN) {
			anim.reset();
			if (JoyStick.SPEED == 2 && JoyStick.ANGLE > 23 && JoyStick.ANGLE < 157) {
				setState(STATE_SIT_DOWN);
			} else
				setState(STATE_STAND);
		}
	}

	/**
	 * Deals melee hits and throws crouched chakus on specific animation frames.
	 */
	@Override
	public void frameChanged(GAnim anim) {
		if (state == Hero.STATE_ATTACKED_SWARD) {
			if (attackedTypeSward == ATTACKED_TYPE_SWARD_1 || attackedTypeSward == ATTACKED_TYPE_SWARD_2) {
				// Sword swings land on frame 3, with the hit sound only on an actual hit. Bullet
				// deflection is checked on every frame of a sword swing.
				if (anim.getCurrentFrameIndex() == 3) {
					if (findAddedShapeCustomControl()) {
						if (state == STATE_ATTACKED_SWARD)
							SoundManager.getInstance().playSound(11);

					}
				}
				findChaku();
			} else {
				// The kick lands on frame 2 and does not deflect bullets.
				if (anim.getCurrentFrameIndex() == 2) {
					findAddedShapeCustomControl();
				}
			}

		} else if (state == STATE_ATTACKED_CHAKU_SIT_DOWN) {
			// The crouched throw fires on animation frame 1. Its y works out to Y_CAM +
			// posAttackedChakuSitDown[1], an offset from the feet on screen, and its x is shifted
			// forward by posAttackedChakuSitDown[0] in the facing direction.
			if (anim.getAnimationCurrentFrame() == 1) {
				CHAKU_COUNTER--;
				LineWalker lineWalker = new LineWalker();
				lineWalker.init(getX() + (directionWalking == DIRECTION_RIGHT ? posAttackedChakuSitDown[0] : -posAttackedChakuSitDown[0]),
						getYCollision() + getHeight() + posAttackedChakuSitDown[1] - getYCam(), (directionWalking == DIRECTION_RIGHT) ? Constant.WIDTH : 0,
						getYCollision() + getHeight() + posAttackedChakuSitDown[1] - getYCam());
				BulletGeneretor.addBulletHero(lineWalker, directionWalking == DIRECTION_RIGHT ? 0 : 180, damageChaku);
				SoundManager.getInstance().playSound(4);
			}
		}
	}

	/**
	 * Left edge of the collision box, which is centred on xCurrent.
	 */
	public int getXCollision() {
		return xCurrent - (width >> 1);
	}

	/**
	 * Top of the collision box: the foot y minus the state-dependent height.
	 */
	public int getYCollision() {
		if (state == Hero.STATE_JUMP_NEXT_HUD || state == Hero.STATE_JUMP || state == Hero.STATE_GO_UP_ON_HUD || state == Hero.STATE_HANG_ON_HUD) {
			return (getY() - getHeight());
		}

		return (getY() - getHeight());
	}

	public int getX() {
		return xCurrent;
	}

	/**
	 * Offset that turns a world y into a draw y. Example: getY 700 and Y_CAM 500 give 200, so a
	 * shape at world y 650 is drawn at 450.
	 */
	public int getYCam() {
		return getY() - Y_CAM;
	}

	/**
	 * Same rope lift as getYCurrent, but based on the stored collision height.
	 */
	public int getY() {
		if (state == Hero.STATE_HANG_ON_ROPE) {
			return yCurrent - (int) (height * 0.4);
		}
		return yCurrent;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Height depends on pose. Jump and hud states use the current frame of the mid-jump animation,
	 * crouching uses frame 25, and everything else uses the standing height from reset. This
	 * height feeds the collision box and hud attach points.
	 */
	public int getHeight() {
		if (state == Hero.STATE_JUMP || state == Hero.STATE_HANG_ON_HUD || state == Hero.STATE_JUMP_NEXT_HUD) {
			return animJumpUpMid.getCurrentFrameHeight();
		}
		if (state == Hero.STATE_SIT_WALK || state == Hero.STATE_SIT_DOWN || state == Hero.STATE_ATTACKED_CHAKU_SIT_DOWN) {
			return getGtHero().getFrameHeight(25);
		}
		return height;
	}

	public int getAllignment() {
		return 0;
	}

	public int lockedObjectIsOf() {
		return 0;
	}

	/**
	 * Exposes isUpOnRope, the chain swing direction (-1, 0 or 1).
	 */
	public byte getChainLeftRight() {
		return isUpOnRope;
	}

	public byte getDirectionWalking() {
		return directionWalking;
	}

	public void setDirectionWalking(byte directionWalking) {
		this.directionWalking = directionWalking;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * The argument is damage, subtracted from health, so a negative value heals. Each call tints
	 * the hero red for WAIT_TIME_TINT_RED frames, and health at 0 or below plays the death sound
	 * and enters DIE.
	 */
	public void setHealth(int health) {
		counterTintRed = WAIT_TIME_TINT_RED;
		this.health -= health;
		if (this.health <= 0) {
			SoundManager.getInstance().playSound(8);
			setState(Hero.STATE_DIE);
		}
	}

	public int getDamageChaku() {
		return damageChaku;
	}

	public int getDamageAttackeSward() {
		return damageAttackeSward;
	}

	public int getDamageAttackedPowerup() {
		return damageAttackedPowerup;
	}

	public AddedShape getAddedShapeHud() {
		return addedShapeHud;
	}

	/**
	 * Extra fall speed accumulated from speedDownFix; zeroed whenever the hero lands or grabs
	 * something.
	 */
	private int speedDownIncresed;

	/**
	 * @param addedShape
	 *            the addedShapeHud to set
	 */
	public void setAddedShapeHud(AddedShape addedShape) {
		// Grabbing a hud ends any fall, so the acceleration and fall-frame counters are zeroed.
		speedDownIncresed = 0;
		counterGoingToDie = 0;
		// The previous hud's collision flag is cleared so it can be grabbed again later.
		if (addedShapeHud != null) {
			addedShapeHud.setCollisionOccured(false);
			addedShapeHud.setCollisionOccured(false);
			addedShapeHud.setCollisionOccured(false);
			addedShapeHud = null;
		}
		addedShapeHud = addedShape;
		// With isHudHold set, passing null only detaches the hud.
		if (isHudHold && addedShape == null) {

		} else {
			// A "right" hud pins the hero's world x to its x, and a "left" hud pins it to its x
			// plus width, facing accordingly. y becomes hud y + height - padding. Example: hud y
			// 300, height 120, padding 5 give 415.
			if (addedShape.getUserData().equalsIgnoreCase("right")) {
				Constant.X_CAM = (addedShapeHud.getX()) - xCurrent;
				directionWalking = DIRECTION_RIGHT;
			} else {
				Constant.X_CAM = (addedShapeHud.getX() + addedShapeHud.getShape().getWidth()) - xCurrent;
				directionWalking = DIRECTION_LEFT;
			}
			setYHeroWithYCam(addedShapeHud.getY() + getHeight() - paddingHangHud);
			isHudHold = true;
			animHangOnHud.reset();
		}
	}

	public GAnim getAnimHangOnHud() {
		return animHangOnHud;
	}

	public int getHealthTotal() {
		return healthTotal;
	}

	/**
	 * Paint actually used for the current frame: either the caller's paint or the red tint.
	 */
	private Paint paintObje = new Paint();
	/**
	 * Frames of red tint left. It starts at WAIT_TIME_TINT_RED and is zeroed by reset.
	 */
	private byte counterTintRed = WAIT_TIME_TINT_RED;

	/**
	 * Draws the full red bar, then the green bar clipped to the share of health remaining.
	 */
	public void drawHelthHeroBar(Canvas g, int x, int y, int imgWidht, int imgHeight, int helthRemaing, int totalHelthOfCharacter, Paint paint) {

		// The bar starts an eighth of the width in from the left edge of the box and sits one
		// pixel above the height offset.
		int xHealthBar = x - (imgWidht >> 1) + (imgWidht >> 3);
		int yHealthBar = y - imgHeight - Constant.IMG_HEALTH_BAR_BLUE.getHeight() - 1;
		g.drawBitmap(Constant.IMG_HEALTH_BAR_RED.getImage(), xHealthBar, yHealthBar, paint);
		// Multiplying before dividing keeps precision. Example: green width 60, health 250 of 500
		// give 30 pixels.
		int healthBarWidhtRemaing = (Constant.IMG_HEALTH_BAR_GREEN.getWidth() * helthRemaing) / totalHelthOfCharacter;
		// save/restore confine the clip to the green bar.
		g.save();
		g.clipRect(xHealthBar, yHealthBar, xHealthBar + healthBarWidhtRemaing, yHealthBar + Constant.IMG_HEALTH_BAR_GREEN.getHeight());
		g.drawBitmap(Constant.IMG_HEALTH_BAR_GREEN.getImage(), xHealthBar, yHealthBar, paint);
		g.restore();
	}

	/**
	 * @param addedShapeRope
	 *            the addedShapeRope to set
	 */
	public void setAddedShapeRope(AddedShape addedShapeRope) {
		// Clears the old rope's collision flag first so it can trigger again. A new rope snaps the
		// camera so the hero's world x is on its left edge when facing left, or its right edge
		// otherwise. Passing null only releases.
		if (this.addedShapeRope != null) {
			this.addedShapeRope.setCollisionOccured(false);
			this.addedShapeRope.setCollisionOccured(false);
			this.addedShapeRope.setCollisionOccured(false);
			this.addedShapeRope = null;
		}
		if (addedShapeRope != null) {
			Constant.X_CAM = directionWalking == DIRECTION_LEFT ? addedShapeRope.getX() - xCurrent : (addedShapeRope.getX() + addedShapeRope.getShape().getWidth())
					- xCurrent;
		}
		this.addedShapeRope = addedShapeRope;
	}

	/**
	 * @param addedShapeChain
	 *            the addedShapeChain to set
	 */
	public void setAddedShapeChain(AddedShape addedShapeChain) {
		// As with ropes, and it also resets the chain's first-rotation flag. The stored shape must
		// be a CustomChainSwining or the cast fails.
		if (this.addedShapeChain != null) {
			((CustomChainSwining) (this.addedShapeChain.getShape())).setActiveRotationFirstTime(false);
			this.addedShapeChain.setCollisionOccured(false);
			((CustomChainSwining) (this.addedShapeChain.getShape())).setActiveRotationFirstTime(false);
			this.addedShapeChain.setCollisionOccured(false);
			((CustomChainSwining) (this.addedShapeChain.getShape())).setActiveRotationFirstTime(false);
			this.addedShapeChain.setCollisionOccured(false);
			this.addedShapeChain = null;
		}
		if (addedShapeChain != null) {
			Constant.X_CAM = directionWalking == DIRECTION_LEFT ? addedShapeChain.getX() - xCurrent : (addedShapeChain.getX() + addedShapeChain.getShape().getWidth())
					- xCurrent;
		}
		this.addedShapeChain = addedShapeChain;
	}

	/**
	 * Reused walker that carries the hero along the current sliding line.
	 */
	private LineWalker lineWalkerSlidingLine = new LineWalker();

	/**
	 * @param addedShapeSlidingLine
	 *            the addedShapeSlidingLine to set
	 */
	public void setAddedShapeSlidingLine(AddedShape addedShapeSlidingLine) {
		// Releases the previous line's collision flag before attaching the new one.
		if (this.addedShapeSlidingLine != null) {
			this.addedShapeSlidingLine.setCollisionOccured(false);
			this.addedShapeSlidingLine.setCollisionOccured(false);
			this.addedShapeSlidingLine.setCollisionOccured(false);
			this.addedShapeSlidingLine = null;
		}
		if (addedShapeSlidingLine != null) {
			// Line endpoints are turned into world coordinates by adding the shape placement and
			// its additional offsets to the local points.
			LineShape lineShape = (LineShape) (addedShapeSlidingLine.getShape());
			lineWalkerSlidingLine.init(
					(lineShape.getX1() + addedShapeSlidingLine.getX() + addedShapeSlidingLine.getAdditionalX()),
					(lineShape.getY1() + addedShapeSlidingLine.getY() + addedShapeSlidingLine.getAdditionalY()),
					(lineShape.getX2() + addedShapeSlidingLine.getX() + addedShapeSlidingLine.getAdditionalX()),
					(lineShape.getY2() + addedShapeSlidingLine.getY() + addedShapeSlidingLine.getAdditionalY()));
			// The walk starts at the hero's horizontal distance from the line start. Example: line
			// start x 1000 and hero world x 1040 start 40 along the line.
			lineWalkerSlidingLine.startAfterDistance(Math.abs((xCurrent + Constant.X_CAM) - lineWalkerSlidingLine.getInitialX()));
		}
		this.addedShapeSlidingLine = addedShapeSlidingLine;
	}

	/**
	 * Re-applies the hud placement of setAddedShapeHud to the already stored hud, without
	 * releasing it or clearing fall counters. It is used when a next-hud jump catches that hud
	 * again.
	 */
	public void setAddedShapeHudReapet() {
		if (isHudHold && addedShapeHud == null) {

		} else {
			if (addedShapeHud.getUserData().equalsIgnoreCase("right")) {
				Constant.X_CAM = (addedShapeHud.getX()) - xCurrent;
				directionWalking = DIRECTION_RIGHT;
			} else {
				Constant.X_CAM = (addedShapeHud.getX() + addedShapeHud.getShape().getWidth()) - xCurrent;
				directionWalking = DIRECTION_LEFT;
			}
			setYHeroWithYCam(addedShapeHud.getY() + getHeight() - paddingHangHud);
			isHudHold = true;
			animHangOnHud.reset();
		}
	}

	/**
	 * Sets the hero's y while keeping the draw position steady for large moves.
	 */
	public void setYHeroWithYCam(int yNew) {
		// Moves of more than half the height shift Y_CAM by the same delta and set the easing
		// direction, so the sprite eases back to Y_HERO instead of jumping. Example: getY 600,
		// yNew 400, half height 50: Y_CAM goes from 500 to 300, then rises by yShiftCam per frame.
		if (Math.abs((getY() - (yNew))) > (height >> 1)) {
			Y_CAM -= getY() - yNew;
			if (getY() - yNew > 0) {
				yShiftCam = Math.abs(yShiftCam);
			} else {
				yShiftCam = -Math.abs(yShiftCam);
			}
		}
		yCurrent = yNew;
	}

	/**
	 * The hud's collision flag is cleared either way, but the hud is grabbed only while falling.
	 * The state is set first, so setState still acts on the previously stored hud.
	 */
	public void setAddedShapeHudBoxUtil(AddedShape addedShape) {
		if (addedShape.isCollisionOccured()) {
			addedShape.setCollisionOccured(false);
			addedShape.setCollisionOccured(false);
			addedShape.setCollisionOccured(false);
		}
		// Catching is limited to FALL_DOWN; other states that touch the hud only get the flag
		// cleared.
		if (state == Hero.STATE_FALL_DOWN) {
			Hero.getInstance().setState(STATE_HANG_ON_HUD);
			Hero.getInstance().setAddedShapeHud(addedShape);
		}
	}

	/**
	 * Ropes are caught only during JUMP or JUMP_WALK; otherwise the collision flag is just
	 * cleared.
	 */
	public void setAddedShapeRopeBoxUtil(AddedShape addedShape) {
		if (addedShape.isCollisionOccured()) {
			addedShape.setCollisionOccured(false);
			addedShape.setCollisionOccured(false);
			addedShape.setCollisionOccured(false);
		}
		if (state == Hero.STATE_JUMP || state == Hero.STATE_JUMP_WALK) {
			Hero.getInstance().setState(STATE_HANG_ON_ROPE);
			Hero.getInstance().setAddedShapeRope(addedShape);
		}
	}

	/**
	 * General joystick mapping: 0 right, 90 down, 180 left, 270 up.
	 */
	public void setControlAngle(int angle) {
		if (angle > 359) {
			angle = angle % 360;
		}
		// 113–247 faces left, and only 157–203 also walks. Angles in between turn without walking.
		// While pushing a box within reach, walking is not started.
		if (angle > 112 && angle < 248) {
			{
				directionWalking = DIRECTION_LEFT;
				if (angle > 156 && angle < 204) {
					if (!isBoxPush()) {
						setState(STATE_WALK);
					}
				}
				// Level 0 tutorial: on story step 2 with no help showing, turning left reveals the
				// chaku button and a hint hand, stops the hero, and marks that step done.
				if (Constant.CURRENT_LEVEL_ID == 0 && MenuStory.getInstance().idStory == 2 && HelpManager.getInstance().getHelpsList().size() == 0) {
					MenuGamePlayHud.getInstance().setVisibleButtonChaku(true);
					Hero.getInstance().setState(Hero.STATE_STAND);
					HelpManager.getInstance().addHelpHand(MenuGamePlayHud.getInstance().getButtonAttackedChaku().getX(),
							MenuGamePlayHud.getInstance().getButtonAttackedChaku().getY(), Constant.IMG_BUTTON_DISELECTED.getWidth(),
							Constant.IMG_BUTTON_DISELECTED.getHeight(), 0, -(Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), 225);
					MenuStory.getInstance().idStory = -1;
				}

			}

		} else if (angle > 292 || angle < 68) {
			// 293–67 faces right, and only 337–23 also walks.
			directionWalking = DIRECTION_RIGHT;
			if (angle > 336 || angle < 24) {
				if (!isBoxPush()) {
					setState(STATE_WALK);
				}
			}
			if (Constant.CURRENT_LEVEL_ID == 0 && MenuStory.getInstance().idStory == 2 && HelpManager.getInstance().getHelpsList().size() == 0) {
				Hero.getInstance().setState(Hero.STATE_STAND);
			}
		}
		// A full push upward (226–314) jumps.
		if (angle > 225 && angle < 315 && JoyStick.SPEED == 2) {
			setState(STATE_JUMP);
		}
		// A full push downward (24–156): over a hud edge below, climb down it; otherwise crouch or
		// crouch-walk.
		if (angle > 23 && angle < 157 && JoyStick.SPEED == 2) {
			AddedShape addedShape = BoxUtil.isCollisionAtBottomOnGoUpDownHud(getXCollision(), getY());
			if (addedShape != null) {
				if (state != Hero.STATE_GO_DOWN_ON_HUD) {
					animGoDownOnHud.reset();
					addedShapeGoUpDownHud = null;
					// For a "right" hud the hero's world x becomes hud x + width/4; otherwise it
					// becomes hud x + width/2. Example: hud x 1000, width 80 give 1020 or 1040.
					// Only the second assignment in each branch takes effect.
					int camShiftX = addedShape.getX() - Constant.X_CAM;
					addedShapeGoUpDownHud = addedShape;
					if (addedShapeGoUpDownHud.getUserData().equalsIgnoreCase("right")) {
						camShiftX = addedShapeGoUpDownHud.getX() + (addedShapeGoUpDownHud.getShape().getWidth() >> 2)
								- (addedShapeGoUpDownHud.getX() + (addedShapeGoUpDownHud.getShape().getWidth() >> 2));
						camShiftX = (addedShapeGoUpDownHud.getX() + (addedShapeGoUpDownHud.getShape().getWidth() >> 2)) - xCurrent;
					} else {
						camShiftX = addedShapeGoUpDownHud.getX() + (addedShapeGoUpDownHud.getShape().getWidth() >> 1) - (addedShapeGoUpDownHud.getX() + (addedShapeGoUpDownHud.getShape().getWidth() >> 1));
						camShiftX = (addedShapeGoUpDownHud.getX() + (addedShapeGoUpDownHud.getShape().getWidth() >> 1)) - xCurrent;
					}
					Constant.X_CAM = camShiftX;
					if (addedShapeGoUpDownHud.getUserData().equalsIgnoreCase("right")) {
						directionWalking = Hero.DIRECTION_RIGHT;
					} else {
						directionWalking = Hero.DIRECTION_LEFT;
					}
					Constant.X_CAM = camShiftX;
					setState(Hero.STATE_GO_DOWN_ON_HUD);
				}
			} else if (state == Hero.STATE_ATTACKED_CHAKU_SIT_DOWN) {

			} else if (angle > 67 && angle < 113) {
				setState(STATE_SIT_DOWN);
			} else {
				// Pushes that are not straight down alternate the crouch: SIT_DOWN moves on to
				// SIT_WALK, SIT_WALK stays, and any other state crouches. The crouched throw is
				// left running.
				if (state == STATE_SIT_WALK) {

				} else if (state == STATE_SIT_DOWN) {
					setState(STATE_SIT_WALK);
				} else {
					setState(STATE_SIT_DOWN);
				}
			}
		}
	}

	/**
	 * The run animation, which paint shows when the joystick is pushed fully while walking.
	 */
	public GAnim getAnimRun() {
		return animRun;
	}

	/**
	 * @param animRun
	 *            the animRun to set
	 */
	public void setAnimRun(GAnim animRun) {
		// Replaces the run animation used by paint.
		this.animRun = animRun;
	}
}
