/*
 * Abstract base for runner enemies, each tied to an AddedShape that holds its world position. The
 * constructor takes per-type stats from AbilitiesOfCharecterManagement and a new id from a global
 * counter, while subclasses load their animations and supply paintStandAnim. Each update, which
 * checkCollision also triggers, turns the shape's position into screen coordinates, faces the hero
 * and steps a walk/attack/damage/die state machine. Paint draws the matching animation at the
 * coordinates the last update computed. Hits arrive through setHealth, which switches state and
 * starts the tint and blood effect; a finished die animation removes the shape from RunnerManager.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public abstract class Enemies extends CustomShape implements IEnemies, GAnimListener {

	public static final byte DIRECTION_LEFT = 0;
	public static final byte DIRECTION_RIGHT = 1;

	public static final byte STATE_WALK = 0;
	public static final byte STATE_ATTACK = 1;
	public static final byte STATE_DIE = 2;
	public static final byte STATE_DEFENCE = 3;
	public static final byte STATE_GET_DAMEG = 10;
	
	public static final int WAIT_TIME_STATND = 40;
	public static final int WAIT_TIME_WALK = 80;
	/**
	 * Number of paint calls after a hit that use the red-tint paint; setHealth reloads
	 * counterTintRed with it and each paint decrements it.
	 */
	protected static final byte WAIT_TIME_TINT_RED = 2;
	
	public static final int SUPPER_SPEED_RANGE = Constant.WIDTH;

    private static EffectGroup effectGroupEnemiesBlood;
	protected Effect effectAttack;
	protected GAnim animAttack;
	protected GAnim animDie;
	protected Effect effectBlood;
	protected int yBlood;
	protected Effect effectWalk;
	protected GAnim animWalk;
	protected Effect effectWalkRight;
	protected Effect effectAttackRight;
	protected GAnim animGetDamage;

	/**
	 * Screen x from update: the shape's x minus the camera. getX treats it as the center and
	 * shifts it left by half the width.
	 */
	protected int x;

	protected int y;
	protected int YAlliseTrageted;

	protected int width;
	protected int height;

	protected int idEnemies;

	protected int totalHealth;
	protected int health;

	protected int damage;

	protected int attackRange;

	protected byte direction;
	protected byte state;

	protected boolean isExit = false;

	protected int xAlliseTrageted;
	/**
	 * Attack pacing: both wait counters grow by one per update and are compared with the wait
	 * times in animationOver, while counterCountInternalAttack counts replays within a burst.
	 */
	protected int counterWaitInternalAttack = 0;
	protected int waitTimeInternalAttack = 10;
	protected int counterWaitExternalAttack = 0;
	protected int waitTimeExternalAttack = 50;
	protected int counterCountInternalAttack = 0;
	protected int countInternalAttack = 3;
	protected int enemieType = 1;
	
	/**
	 * Fixed point with 14 fractional bits; callers shift right by 14 to get pixels, and
	 * speedRemader carries the leftover between steps.
	 */
	protected int speedWalk;

	protected int counterWaitTimeStand = 0;
	protected int counterWaitTimeWalk = 0;
	
	/**
	 * Stays false in this class; a subclass that sets it makes an attack-state paint draw
	 * paintStandAnim instead of the walk animation after the attack ends.
	 */
	protected boolean isStandAnimAvailable = false;
	
	protected int speedRemader = 0;
	public static byte COLLECTABLE_HEALTH = 0;
	public static byte COLLECTABLE_AMO = 1;
	byte counterTintRed = WAIT_TIME_TINT_RED;

    /**
     * Loads on the first call and caches the group for all enemies; if loading throws, the error
     * is printed, null is returned and the next call tries again.
     */
    public static EffectGroup getEffectGroupEnemiesBlood() {
        try {
            if(effectGroupEnemiesBlood == null)
                effectGroupEnemiesBlood = Util.loadEffect(GTantra.getFileByteData("/enemy_blood.effect", PrinceTheWarriorMidlet.getInstance()));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return effectGroupEnemiesBlood;
    }
	public Enemies(int enemiesType) {
		// Pre-incrementing the shared static counter gives each new enemy an id one higher than
		// the last one issued.
		Constant.ID_ALLISE_AND_ENEMIES++;
		idEnemies = Constant.ID_ALLISE_AND_ENEMIES;
		this.enemieType = enemiesType;
		setDirection(DIRECTION_LEFT);
		setState(STATE_WALK);
		
		speedWalk = AbilitiesOfCharecterManagement.enemiesSpeed(enemiesType);
		countInternalAttack = AbilitiesOfCharecterManagement.enemiescountInternalAttack(enemiesType);
		waitTimeInternalAttack = AbilitiesOfCharecterManagement.enemiesWaitTimeInternalAttack(enemiesType);
		waitTimeExternalAttack = AbilitiesOfCharecterManagement.enemiesWaitTimeExternalAttack(enemiesType);
		health = totalHealth = AbilitiesOfCharecterManagement.enemiesHealth(enemiesType);
		damage = AbilitiesOfCharecterManagement.enemiesDamage(enemiesType);
		attackRange = AbilitiesOfCharecterManagement.enemiesAttackedRange(enemiesType);
		
		isStandAnimAvailable = false;

	}

	public  void load() {
		
	}

	public void unload() {
		
	}
	
	public void unloadAllEnemies(){
		EnemieSwardGreen.unloadEnemieGreen();
		EnemieSwardRed.unloadEnemieSwardRed();
		
		EnemieArchar.unloadEnemieArcher();
		
		EnemieZombieAxe.unloadEnemieZombie();
		EnemieWolfArcher.unloadEnemieWolf();
		EnemieMagician.unloadEnemieMagician();
		EnemieAlien.unloadEnemieAlien();
		
		EnemieQueen.unloadEnemieQueen();
		
		
	}

	/**
	 * Creates a new blood effect and rewinds every animation and effect that is loaded, leaving
	 * health, state and position unchanged.
	 */
	public void reset() {
		try {
			effectBlood = getEffectGroupEnemiesBlood().createEffect(1);
			effectBlood.reset();
			// Marked over so paint draws no blood until setHealth restarts it after a hit.
			effectBlood.setEffectOver(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(effectAttack != null) {
			effectAttack.reset();
		}
		if(animAttack != null) {
			animAttack.reset();
		}
		if(effectAttackRight != null) {
			effectAttackRight.reset();
		}
		if(animDie != null) {
			animDie.reset();
		}
		if(effectWalk != null) {
			effectWalk.reset();
		}
		if(animWalk != null) {
			animWalk.reset();
		}
		if(effectWalkRight != null) {
			effectWalkRight.reset();
		}
		
		counterWaitTimeStand = 0;
		counterWaitTimeWalk = 0;

	}

	public void paint(Canvas g, final int xc, final int yc, Paint paintObject) {
	    
	    Paint paintObj = paintObject; 
	    // Counts down one per paint, so after setHealth the next two paints use the red-tint
	    // paint; the die animation, health bar and blood keep the caller's paint.
	    if(counterTintRed>0){
	        counterTintRed--;
	        paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
	    }
		switch (state) {

		case STATE_ATTACK:
			if (effectAttack != null) {
				if (direction == DIRECTION_RIGHT) {
					effectAttackRight.paint(g, getX(), getY(), false, paintObj);

				} else {
					effectAttack.paint(g, getX(), getY(), false, paintObj);
				}

			}
			
			// A running attack animation is drawn and ends the case; once it is over,
			// updateFrame(false) is called and drawing moves on to the stand animation or, without
			// one, to the walk case.
			if(animAttack != null) {
				if(!animAttack.isAnimationOver()) {
					animAttack.render(g, getX(), getY(), direction, false, paintObj);
					break;
				} else {
					animAttack.updateFrame(false);
				}
			}
			if (isStandAnimAvailable) {
				paintStandAnim(g, xc, yc, paintObject);
				break;
			}
			// without a stand animation the walk animation is painted instead

		case STATE_WALK:
			if (effectWalk != null) {
				if (direction == DIRECTION_RIGHT) {
					effectWalkRight.paint(g, getX(), getY(), true, paintObj);
				} else {
					effectWalk.paint(g, getX(), getY(), true, paintObj);
				}
			}
			if(animWalk != null) {
				animWalk.render(g, getX(), getY(), direction, true, paintObj);
			}
			break;

		case STATE_DIE:
			if (!animDie.isAnimationOver()) {
				animDie.render(g, getX(), getY(), direction, false, paintObject);
			}
			break;

		case STATE_DEFENCE:
			break;
		case STATE_GET_DAMEG:
			
			if (animGetDamage != null) {
				animGetDamage.render(g, getX(), getY(), direction, false, paintObj);
			}
			break;

		}

		// Drawn after the switch, so the health bar and blood appear in every state, dying
		// included.
		com.garlevel.util.Util.drawHelthBarEnemie(g, getX(), getY(), getWidth(), getHeight(), health, totalHealth, paintObject);

		if (!effectBlood.isEffectOver()) {
			effectBlood.paint(g, xc - (width >> 1), yBlood, false, paintObject);
		}

	}

	public abstract void paintStandAnim(Canvas g, final int xc, final int yc, Paint paintObject);

	/**
	 * update enemy , according to state of enemy
	 */
	public void update(AddedShape addedShape) {
		// World to screen: getX, getY, isInAttackMode and paint all read these values.
		x = addedShape.getX()- Constant.X_CAM;
		y = addedShape.getY() - Hero.getInstance().getYCam();
		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		if (Hero.getInstance().getX() < x) {
			direction = DIRECTION_LEFT;
		} else {
			direction = DIRECTION_RIGHT;
		}

		// The base walk state only checks attack range and never moves the shape; moving is left
		// to overriding update methods such as the spear zombie's.
		switch (state) {
		case STATE_WALK:

            if (isInAttackMode()) {
                setState(STATE_ATTACK);
            }

			break;
		case STATE_ATTACK:

			if (!isInAttackMode()) {
				setState(STATE_WALK);
			}

			break;
		case STATE_DEFENCE:

			break;
		case STATE_GET_DAMEG:
			
			
			if (animGetDamage != null && animGetDamage.isAnimationOver()) {
				animGetDamage.reset();
				setState(STATE_WALK);
			}

			break;

		case STATE_DIE:
			// isExit guards the removal so the shape is removed from RunnerManager only once, even
			// if update runs again after the die animation ends.
			if (animDie.isAnimationOver()) {
				if(!isExit){
					RunnerManager.getManager().removeAddedShape(addedShape);
				}
				
				setExit(true);
			}
			break;

		}
	}

	/**
	 * Updates the enemy and checks whether the given rectangle touches it.
	 * 
	 * @return the shape on collision, otherwise null
	 */
	public AddedShape checkCollision(int mcX, int mcY, int mcWidth, int mcHeight, AddedShape addedShape) {
                    // Each collision check also advances this enemy by one tick and refreshes x
                    // and y.
                    update(addedShape);
                     // The box uses the shape's x, less the camera, as its right edge and the
                     // shape's y as its bottom edge; e.g. shape x 500, camera 100 and width 40
                     // give a left edge of 360.
                     if (!com.garlevel.util.Util.isRectCollision(mcX, mcY, mcWidth, mcHeight, (addedShape.getX() - (getWidth() + Constant.X_CAM)), (addedShape.getY()-getHeight()), getWidth(),
				getHeight())) {
			return null;
		}
		return addedShape;
	}

	public boolean isInAttackMode() {
		// Vertical test: the enemy's top (y minus height) must lie within 80% of its height from
		// the hero's collision y on screen; e.g. height 50 allows a gap under 40.
		if (getHeight()*0.8 > Math.abs(y - getHeight() - (Hero.getInstance().getYCollision() - Hero.getInstance().getYCam()))) {
			int diff;
			if(direction == DIRECTION_LEFT){
				diff = getX() - (getWidth()>>1) - Hero.getInstance().getXCollision();
			} else {
				diff = Hero.getInstance().getXCollision() - getX();
			}
			// The gap to the hero, measured from the facing side, must be positive and below
			// attackRange; e.g. a range of 40 accepts a diff of 25 but not 0 or 40.
			if (attackRange > diff && diff > 0) {
				xAlliseTrageted = Hero.getInstance().getXCollision() + (Hero.getInstance().getWidth() >> 2);
				YAlliseTrageted = Hero.getInstance().getYCollision();
				return true;
			}
		}
		return false;
	}
	

	/**
	 * x is treated as the center, so x 200 with width 40 gives a left edge of 180.
	 */
	public int getX() {
		return x-  (width >> 1);
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public byte getDirection() {
		return direction;
	}

	public void setDirection(byte direction) {
		this.direction = direction;
	}

	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * Subtracts the given amount, because it is damage and not a new value. For example, health 30
	 * hit by 10 leaves 20 and enters STATE_GET_DAMEG when a damage animation exists, while a hit
	 * of 30 or more enters STATE_DIE.
	 */
	public void setHealth(int health , int yCurrent) {
	    counterTintRed = WAIT_TIME_TINT_RED;
		this.health -= health;
		if (this.health <= 0) {
		    SoundManager.getInstance().playSound(8);
			setState(STATE_DIE);
		} else{
			if(animGetDamage != null) {
				setState(STATE_GET_DAMEG);
			}
			// yCurrent is turned into a screen y by subtracting the vertical camera; a blood
			// effect that is still running is not restarted.
			yBlood = yCurrent - Hero.getInstance().getYCam();
			if(effectBlood.isEffectOver()) {
				effectBlood.reset();
			}
		}
	}

	public int totalHealth() {
		return totalHealth;
	}

	/**
	 * Acts only in the attack state. Below countInternalAttack replays, it rewinds the attack once
	 * waitTimeInternalAttack updates have passed; after that it waits waitTimeExternalAttack
	 * updates and starts a new burst with the count at 1. If the wait has not passed, nothing is
	 * reset.
	 */
	public void animationOver(GAnim anim) {
		if (getState() == Enemies.STATE_ATTACK) {
			if (counterCountInternalAttack < countInternalAttack) {
				if (counterWaitInternalAttack > waitTimeInternalAttack) {
					counterCountInternalAttack++;
					counterWaitInternalAttack = 0;
					counterWaitExternalAttack = 0;
					animAttack.reset();
				}
			} else {
				if (counterWaitExternalAttack > waitTimeExternalAttack) {
					counterWaitExternalAttack = 0;
					counterCountInternalAttack = 1;
					counterWaitInternalAttack = 0;
					animAttack.reset();
				}
			}
		}
	}
	
	public int getEnemieType() {
		return enemieType;
	}
	
	/**
	 * Returns speedWalk in pixels when it exceeds SPEED_1_FIX, otherwise the accumulator's current
	 * pixels; neither value is changed.
	 */
	public int getSpeedWalk(){
		
		return (speedWalk>Constant.SPEED_1_FIX?speedWalk>>14:speedRemader>>14);
	}
	
	/**
	 * Returns the accumulated sum shifted right by 14 in both branches; e.g. speedWalk 24576 on an
	 * empty accumulator returns 1. Below SPEED_1_FIX the accumulator is not reduced, so it keeps
	 * growing across calls.
	 */
	public int getSpeedWalkWithUpadate(){
		
		
		speedRemader += speedWalk;
		
		int speed = 0;
		// At or above SPEED_1_FIX the accumulator keeps only its part modulo SPEED_1_FIX; the value
		// before that is shifted to whole pixels.
		if(speedRemader>=Constant.SPEED_1_FIX){
			speed = speedRemader;
			speedRemader = speedRemader%Constant.SPEED_1_FIX;
			speed = speed>>14;
		}else{
			speed = speedRemader>>14;
		}
		
		
		return speed;
	}
}
