/*
 * Runs a hulk enemy that always faces the hero, holds still while the hero is far off or on a
 * different level, and otherwise alternates short pauses with walking toward the hero until the
 * hero is within one and a half widths. update turns screen positions into coordinates and steps
 * the same state numbers as the other enemies: 0 walks, 1 attacks, 2 dies, 10 takes damage.
 * Callbacks from the attack animation deal damage at the middle frame, but not while the hero is
 * in state 2 or 5, and restart attacks by the wait counters. One static sprite sheet, loaded
 * lazily, is shared by all hulks.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieHulk extends Enemies {

	public static byte HELP_FIRST_ENEMIE_ATTACKED = 0;
	/**
	 * Goes up once for each hulk whose death animation finishes.
	 */
	public static byte HELP_ENEMIE_COUNT = 0;

	/**
	 * A sheet shared by all hulks, created on the first getGtEnemieHulk call and cleared by
	 * unloadEnemieHulk.
	 */
	private static GTantra gtEnemieHulk;

	private boolean isStanding;

	private GAnim animstand;

	public static void unloadEnemieHulk() {
		if (gtEnemieHulk != null)
			gtEnemieHulk.unload();
		gtEnemieHulk = null;

	}

	public static GTantra getGtEnemieHulk() {
		if (gtEnemieHulk == null) {

			gtEnemieHulk = new GTantra();
			gtEnemieHulk.Load("enemy_hulk.GT", GTantra
					.getFileByteData("/enemy_hulk.GT",PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtEnemieHulk;
	}

	public EnemieHulk() {
		super(Constant.ENEMIE_HULK);
		load();
	}

	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtEnemieHulk(), 0);
			// Walk, attack and stand use animations 0, 1 and 2 of the hulk sheet, a different
			// order from the bull's.
			animstand = new GAnim(getGtEnemieHulk(), 2);
			animDie = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 11);
			animAttack = new GAnim(getGtEnemieHulk(), 1);
			animAttack.setAnimListener(this);
			width = getGtEnemieHulk().getFrameWidth(0);
			height = getGtEnemieHulk().getFrameHeight(0);
			// The reach is one and a half frame widths, so a width of 60 gives 90.
			attackRange = (int)(width*1.5);

		} catch (Exception e) {
			e.printStackTrace();
		}

		reset();
	}

	public void reset() {

		// The standing animation is restarted here because super.reset is not shown handling it.
		animstand.reset();

		isStandAnimAvailable = true;
		super.reset();
	}

	public void paint(Canvas g, int leftX, int topY, Paint paintObject) {

		// When standing and not dying, the hulk draws itself: the damage animation in state 10,
		// otherwise the standing loop, plus blood and a health bar. Otherwise the base class draws
		// it.
		if (isStanding && state != 2) {
			Paint paintObj = paintObject;
			if (counterTintRed > 0) {
				counterTintRed--;
				paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
			}
			if (state == 10
					&& animGetDamage != null) {
				animGetDamage.render(g, getX(), getY(), direction, false,
						paintObj);

			} else {
				animstand.render(g, getX(), getY(), direction, true,
						paintObj);
			}

			if (!effectBlood.isEffectOver()) {
				effectBlood.paint(g, leftX - (width >> 1), yBlood, false,
						paintObject);
			}
			Util.drawHelthBarEnemie(g, this.getX(), this.getY(), this
					.getWidth(), this.getHeight(), health, totalHealth,
					paintObject);
		} else {
			super.paint(g, leftX, topY, paintObject);

		}

	}

	public void paintStandAnim(Canvas g, int leftX, int topY, Paint paintObject) {

		animstand.render(g, getX(), getY(), direction, true, paintObject);
	}

	public void update(AddedShape addedShape) {
		x = addedShape.getX() - Constant.X_CAM;
		y = addedShape.getY() - Hero.getInstance().getYCam();

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;
		counterWaitTimeStand++;
		counterWaitTimeWalk++;

		// The facing follows the hero every update, with no edge or wall checks.
		if (Hero.getInstance().getX() < x) {
			direction = 0;
		} else {
			direction = 1;
		}

		switch (state) {
		case 0:
			// Each pause lasts until counterWaitTimeStand reaches 40 updates and resets the walk
			// counter. Walking then goes on until counterWaitTimeWalk passes 80. Setting the stand
			// counter back to 0 starts the next pause, so the cycle is about 40 updates still and
			// 80 moving.
			if (!isInStanding()) {
				// alternates between a standing pause and a walking phase
				if (counterWaitTimeStand < 40) {
					// A pause shows the standing animation even when the hero is close.
					isStanding = true;
					counterWaitTimeWalk = 0;
				} else if (counterWaitTimeWalk > 80) {
					counterWaitTimeStand = 0;
				} else {

					if (direction == 1) {
						addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
					} else {
						addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
					}
					if (isInAttackMode()) {
						// The attack animation is rewound on entry so each approach starts the
						// swing at its first frame.
						animAttack.reset();
						setState((byte) 1);
					}
				}

			}
			break;
		case 1:
			if (!isInAttackMode()) {
				setState((byte) 0);
			}
			break;
		case 2:
			if (animDie.isAnimationOver()) {
				if (!isExit) {
					HELP_ENEMIE_COUNT++;
					RunnerManager.getManager().removeAddedShape(addedShape);
				}
				setExit(true);

			}
			break;
		case 10:
			if (animGetDamage != null && animGetDamage.isAnimationOver()) {
				animGetDamage.reset();
				setState((byte) 0);
			}
			break;
		default:
			break;

		}

	}

	public boolean isInAttackMode() {

		int distance;
		// This vertical gate is tighter than the bull's: the gap must be under 80% of getHeight,
		// where the bull allows a full height.
		if (getHeight() * 0.8 > Math.abs(y
				- getHeight()
				- (Hero.getInstance().getYCollision() - Hero.getInstance()
						.getYCam()))) {
			if (direction == 0) {
				distance = getX() - Hero.getInstance().getXCollision();

			} else {
				distance = Hero.getInstance().getXCollision() - getX();
			}
			// Only a hero in front, between 1 and attackRange-1 pixels ahead, starts an attack.
			// The target point sits a quarter of the hero's width past its collision x.
			if (attackRange > distance && distance > 0) {
				xAlliseTrageted = Hero.getInstance().getXCollision()
						+ (Hero.getInstance().getWidth() >> 2);
				YAlliseTrageted = Hero.getInstance().getYCollision();

				return true;
			}
		}
		return false;

	}

	public boolean isInStanding() {
		boolean visibleStand = true;
		int distance;
		// If the hulk's screen y is more than half a height from the hero's y, it holds still
		// whatever the horizontal distance, so it does not chase across levels.
		if (Math.abs(y - Hero.getY_HERO()) > (getHeight()) >> 1) {
			isStanding = true;

		} else {
			if (direction == 0) {
				distance = (getX() - (getWidth() >> 1))
						- Hero.getInstance().getXCollision();

			} else {
				// Facing right, the distance runs from the hulk's x and not from its front edge,
				// so it starts walking about half a width later than when facing left.
				distance = Hero.getInstance().getXCollision()
						- (getX());

			}
			if (distance < (Constant.WIDTH >> 1) - (width >> 1)) {
				isStanding = false;
				visibleStand = false;

			} else {

				isStanding = true;
			}
		}
		return visibleStand;

	}

	public void frameChanged(GAnim anim) {

		if (state == 1) {
			if (anim.getCurrentFrameIndex() == anim.getNumberOfFrames() / 2) {
				// The hit is skipped while the hero is in state 2 or 5, and while its health is
				// below zero.
				if (Hero.getInstance().getHealth() >= 0
						&& Hero.getState() != 2
						&& Hero.getState() != 5) {
					Hero.getInstance().setHealth(damage);
				}
			}
		}
	}

	public void animationOver(GAnim anim) {
		if (getState() == 1) {
			// The attack restart pattern is the same as the bull's: a run of countInternalAttack
			// strikes spaced by the internal wait, then the external wait before a new run.
			if (counterCountInternalAttack < countInternalAttack) {
				if (counterWaitInternalAttack > waitTimeInternalAttack) {
					counterCountInternalAttack++;
					counterWaitInternalAttack = 0;
					counterWaitExternalAttack = 0;
					if (animAttack != null) {
						animAttack.reset();
					}
					if (effectAttack != null) {
						effectAttack.reset();
						effectAttackRight.reset();
					}

					SoundManager.getInstance().playSound(15);
				}
			} else {
				if (counterWaitExternalAttack > waitTimeExternalAttack) {
					counterWaitExternalAttack = 0;
					counterCountInternalAttack = 1;
					counterWaitInternalAttack = 0;
					if (animAttack != null) {
						animAttack.reset();
					}
					if (effectAttack != null) {
						effectAttack.reset();
						effectAttackRight.reset();
					}
					SoundManager.getInstance().playSound(15);
				}
			}

		}
	}
}
