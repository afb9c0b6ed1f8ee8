/*
 * A spear zombie that shares the axe zombie's sprite sheet and alternates between standing still
 * and stepping toward the hero. Its update moves the AddedShape only during the walking part of a
 * stand/walk timer cycle, and only while the hero is on its level and within three attack ranges;
 * otherwise it holds its pose. The isStanding flag, set by update and isInStanding, decides in
 * paint whether the stand animation replaces the base class drawing. Damage is dealt from
 * frameChanged, which the attack animation calls back into.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;

public class EnemieZombieSpear extends Enemies {

	
	private GAnim animstand;
	private boolean isStanding;
	

	public EnemieZombieSpear() {
		super(Constant.ENEMIE_ZOMBIE_SPEAR);
		load();
	}

	public void load() {
		super.load();

		try {
			// All five animations are built on the one sheet returned by
			// EnemieZombieAxe.getGtEnemieZombie, and frame 0 of that sheet gives the enemy's width
			// and height.
			animWalk = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 4);
			animstand = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 1);
			animDie = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 9);
			animAttack = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 8);
			animAttack.setAnimListener(this);
			animGetDamage = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 12);
			width = EnemieZombieAxe.getGtEnemieZombie().getFrameWidth(0);
			height = EnemieZombieAxe.getGtEnemieZombie().getFrameHeight(0);
			// Replaces the range set by the base constructor with the width of rectangle shape 213
			// in the hero's effect group; a failure is only printed, and reset still runs
			// afterwards.
			attackRange = ((ERect) Util.findShape(Hero.getEffectGroupHero(), 213)).getWidth();

		} catch (Exception e) {

			e.printStackTrace();
		}
		
		reset();

	}

	public void reset() {

		
		animstand.reset();
		// With this set, the base paint draws the stand animation instead of falling through to
		// the walk animation once an attack animation has finished.
		isStandAnimAvailable = true;
		
		super.reset();
	}

	public void paint(Canvas g, int xc, int yc, Paint paintObject) {
		// While isStanding is set, every state except dying is drawn with the stand animation,
		// still using the red tint after a hit, the blood effect and the health bar.
		if(isStanding&&getState() != Enemies.STATE_DIE) {
			Paint paintObj = paintObject;
			if(counterTintRed>0){
				counterTintRed--;
				paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
			}
			animstand.render(g, getX(), getY(), direction, true, paintObj);
			if (!effectBlood.isEffectOver()) {
				effectBlood.paint(g, xc - (width >> 1), yBlood, false, paintObject);
			}
			com.garlevel.util.Util.drawHelthBarEnemie(g, getX(), getY(), getWidth(), getHeight(), health, totalHealth, paintObject);
			
		}else{
			super.paint(g, xc, yc, paintObject);
		}
	}
	
	
	public void paintStandAnim(Canvas g, final int xc, final int yc, Paint paintObject) {
		animstand.render(g, getX(), getY(), direction, true, paintObject);
	}

	/**
	 * update enemy , according to state of enemy
	 */
	public void update(AddedShape addedShape) {
		x = addedShape.getX()- Constant.X_CAM;
		y = addedShape.getY() - Hero.getInstance().getYCam();
		counterWaitExternalAttack++;
		counterWaitInternalAttack++;
		
		counterWaitTimeStand++;
		counterWaitTimeWalk++;

		if (Hero.getInstance().getX() < x) {
			direction = DIRECTION_LEFT;
		} else {
			direction = DIRECTION_RIGHT;
		}

		switch (state) {
		case STATE_WALK:
            // Only when isInStanding reports the hero close does the stand/walk cycle run;
            // otherwise the shape stays where it is and isStanding stays set.
            if(!isInStanding()){
			// After reset both timers are 0: ticks with the stand timer at 1 to 39 stand and keep
			// zeroing the walk timer; from stand timer 40 the walk timer counts 1 to 80 while the
			// shape moves; at walk timer 81 the stand timer is zeroed, so while the hero stays
			// close the cycle is 39 ticks standing and 80 moving.
			if((counterWaitTimeStand<WAIT_TIME_STATND)){
				isStanding = true;
				counterWaitTimeWalk = 0;
			}else if((counterWaitTimeWalk>WAIT_TIME_WALK)){
				counterWaitTimeStand = 0;
			}else {
            if (direction == DIRECTION_RIGHT) {
                	addedShape.setX(addedShape.getX()+getSpeedWalkWithUpadate());
            } else {
                	addedShape.setX(addedShape.getX()-getSpeedWalkWithUpadate());
            }

            if (isInAttackMode()) {
                setState(STATE_ATTACK);
            }
			}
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
	 * Returns false (and stops standing) only when the hero is on the same level
	 * and closer than three attack ranges.
	 */
	public boolean isInStanding(){
		
        if(Math.abs(y - Hero.getY_HERO())> getHeight()>>1){
        	
        	isStanding = true;
        	
        } 
        else {
        	
        	
        	int diff;
        if(direction == DIRECTION_LEFT){
            diff = getX() - (getWidth()>>1)- Hero.getInstance().getXCollision();
        } else {
            diff = Hero.getInstance().getXCollision() - getX();
        }
        // Example: with attackRange 30 the limit is 90, so a diff of 50 returns false; a negative
        // diff also counts as close.
        if(diff < (attackRange*3)){
        	isStanding = false;
            return false;
        }
        isStanding = true;
        return true;
       
       }	
		
		
		return true;
	}
	/**
	 * frameChanges for animAttack in order to damage
	 */
	public void frameChanged(GAnim anim) {
		if (state == STATE_ATTACK) {
			// Damage is applied on the frame whose index is half the frame count, e.g. index 4 of
			// 8. Hero.setHealth gets this enemy's damage only while the hero's health is not
			// negative, but the sound plays either way.
			if (anim.getCurrentFrameIndex() == (anim.getNumberOfFrames() / 2)) {
				if (Hero.getInstance().getHealth() >= 0) {
					Hero.getInstance().setHealth(damage);
				}
				SoundManager.getInstance().playSound(16);
			}
		}
	}

	/**
	 * Same burst logic as Enemies.animationOver: the attack replays up to countInternalAttack
	 * times with a short gap, then waits the longer external gap.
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
}
