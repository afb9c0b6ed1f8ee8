/*
 * Runs a magician enemy that never moves on its own, always faces the hero and switches between a
 * melee strike and a ranged bolt depending on distance. update turns screen positions into
 * coordinates and steps the state machine: 0 idle, 1 attack, 2 dying, 10 damaged. isInAttackMode
 * chooses which attack animation animAttack refers to. frameChanged acts on frame 3: it hurts the
 * hero directly in melee, or launches a bullet along a LineWalker path toward the stored target.
 * The sprite sheet and the effect group are static, loaded on first use, and shared by all
 * magicians.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieMagician extends Enemies {
	/**
	 * Two attack animations exist. animAttack points at one of them and is only re-pointed once
	 * the current one has finished.
	 */
	private GAnim animAttackedMele;
	private GAnim animAttackedRange;
	private int attackRangeMele;
	protected Effect effectAttackMele;
	protected Effect effectAttackRightMele;

	/**
	 * Filled in load from the sheet's collision data. pos[0] and pos[1] set where the bolt is
	 * launched relative to the magician.
	 */
	private int pos[] = new int[4];
	/**
	 * Chosen in isInAttackMode, it decides whether frameChanged applies melee damage or fires a
	 * bullet.
	 */
	private boolean isAttackedMele = false;
	private static GTantra gtEnemieMagician;
	private static EffectGroup effectGroupEnemieMagician;

	public static void unloadEnemieMagician() {
		if (gtEnemieMagician != null)
			gtEnemieMagician.unload();
		gtEnemieMagician = null;

	}

	public static GTantra getGtEnemieMagician() {
		if (gtEnemieMagician == null) {

			gtEnemieMagician = new GTantra();
			gtEnemieMagician.Load("enemy_magician.GT", GTantra
					.getFileByteData("/enemy_magician.GT",PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtEnemieMagician;
	}

	public static EffectGroup getEffectGroupEnemiesMagician() {
		try {
			// The magician sheet is registered as GTantra resource 0 before the effect file is
			// parsed. If anything throws, the error is printed and null may be returned.
			if (effectGroupEnemieMagician == null) {
				ResourceManager.getInstance().setGTantraResource(0,
						getGtEnemieMagician());
				effectGroupEnemieMagician = com.garlevel.effectengine.Util
						.loadEffect(GTantra.getFileByteData(
								"/enemy_magician.effect",PrinceTheWarriorMidlet.getInstance()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return effectGroupEnemieMagician;
	}

	public EnemieMagician() {
		super(Constant.ENEMIE_MAGICIAN);
		load();
	}

	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtEnemieMagician(), 0);
			animAttack = new GAnim(getGtEnemieMagician(), 1);
			// At first the ranged animation is the same object as animAttack, so both attack
			// variants report to this listener.
			animAttackedRange = animAttack;
			animAttackedRange.setAnimListener(this);
			animAttackedMele = new GAnim(getGtEnemieMagician(), 2);
			animAttackedMele.setAnimListener(this);
			animDie = new GAnim(getGtEnemieMagician(), 3);
			animGetDamage = new GAnim(getGtEnemieMagician(), 6);
			effectAttack = getEffectGroupEnemiesMagician().createEffect(0);
			effectAttackRight = getEffectGroupEnemiesMagician().createEffect(1);
			effectAttackMele = getEffectGroupEnemiesMagician().createEffect(2);
			effectAttackRightMele = getEffectGroupEnemiesMagician()
					.createEffect(3);
			width = getGtEnemieMagician().getFrameWidth(0);
			height = getGtEnemieMagician().getFrameHeight(0);
			getGtEnemieMagician().getCollisionRect(3, pos, 0);

			// The melee reach comes from the width of rectangle shape 213 in the hero's effect
			// group, not from this enemy's own data.
			attackRangeMele = ((ERect) Util.findShape(Hero.getEffectGroupHero(),
					213)).getWidth();
		} catch (Exception e) {
			e.printStackTrace();
		}

		reset();
	}

	public void reset() {

		super.reset();
	}

	public void paint(Canvas g, int leftX, int topY, Paint paintObject) {

		super.paint(g, leftX, topY, paintObject);

	}

	/**
	 * Left empty, because the magician has no standing animation.
	 */
	public void paintStandAnim(Canvas g, int leftX, int topY, Paint paintObject) {

	}

	public void update(AddedShape addedShape) {
		// The collision flag on the shape is cleared on every update.
		if (addedShape.isCollisionOccured()) {
			addedShape.setCollisionOccured(false);
		}
		x = addedShape.getX() - Constant.X_CAM;

		y = addedShape.getY() - Hero.getInstance().getYCam();

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		if (Hero.getInstance().getX() < x) {
			direction = 0;
		} else {
			direction = 1;
		}
		switch (state) {
		case 0:

			// State 0 has no movement step, so the magician's position only changes by what other
			// code does to its shape.
			if (isInAttackMode()) {
				setState((byte) 1);
			}

			break;
		case 1:
			if (!isInAttackMode()) {
				setState((byte) 0);
			}
			break;
		case 2:
			// Unlike the bull and the hulk, the magician does not increase a kill counter when it
			// dies.
			if (animDie.isAnimationOver()) {
				if (!isExit) {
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
		if (getHeight() * 0.8 > Math.abs(y
				- getHeight()
				- (Hero.getInstance().getYCollision() - Hero.getInstance()
						.getYCam()))) {
			int distance;
			if (direction == 0) {
				distance = (getX() - (getWidth() >> 1))
						- Hero.getInstance().getXCollision();

			} else {
				distance = Hero.getInstance().getXCollision() - getX();

			}
			// Melee is checked first, so a hero within both ranges gets the melee strike. With
			// attackRangeMele 40 and attackRange 200, a distance of 30 gives melee, 120 gives
			// ranged, and 0 or less, which means the hero is behind, gives neither.
			if (attackRangeMele > distance && distance > 0) {
				xAlliseTrageted = Hero.getInstance().getXCollision()
						+ (Hero.getInstance().getWidth() >> 2);
				YAlliseTrageted = Hero.getInstance().getYCollision();
				// The animation is only swapped once the previous one is over, so a swing in
				// progress is never replaced partway.
				if (animAttack.isAnimationOver()) {
					animAttack = animAttackedMele;
					isAttackedMele = true;
				}
				return true;
			} else if (attackRange > distance && distance > 0) {

				if (animAttack.isAnimationOver()) {
					animAttack = animAttackedRange;
					isAttackedMele = false;
				}
				xAlliseTrageted = Hero.getInstance().getXCollision()
						+ (Hero.getInstance().getWidth() >> 2);
				YAlliseTrageted = Hero.getInstance().getYCollision();
				return true;
			}
		}
		return false;

	}

	public void animationOver(GAnim anim) {
		if (getState() == 1) {
			if (counterCountInternalAttack < countInternalAttack) {
				// The pacing is the same as the other enemies, but no sound plays here; the attack
				// sound comes from frameChanged.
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
				}
			}

		}
	}

	public void frameChanged(GAnim anim) {

		if (state == 1) {

			// Both attack types act only when the animation reaches frame index 3.
			if (anim.getCurrentFrameIndex() == 3) {

				if (!isAttackedMele) {
					if (direction == 1) {
						// Facing right, a target left of the launch point is moved to one pixel
						// past getX()-pos[0]. For example, getX 200, pos[0] 20 and target 170
						// become 181.
						if ((getX() - pos[0] > xAlliseTrageted)) {
							xAlliseTrageted = getX() - pos[0] + 1;
						}
					}
					LineWalker lineWalker = new LineWalker();
					int x = getX();
					// The path is horizontal at a world y of getY()+pos[1]+camera. It starts at
					// x+pos[0] when facing left or x-pos[0] when facing right and ends at the
					// target x. The bullet angle is 180 facing left and 0 facing right.
					lineWalker.init(x
							+ (direction == 0 ? pos[0]
									: -pos[0]), getY() + pos[1]
							+ Hero.getInstance().getYCam(), xAlliseTrageted,
							getY() + pos[1] + Hero.getInstance().getYCam());
					BulletGeneretor.addEnemiesMagicianBullet(
							lineWalker,
							(direction == 0 ? 180
									: 0), this.damage);
					
					SoundManager.getInstance().playSound(17);
				} else {

					// Melee damage goes straight to the hero, with none of the health or
					// hero-state checks the other enemies make.
					Hero.getInstance().setHealth(damage);
					
					SoundManager.getInstance().playSound(17);
				}
			}

		}
	}
	public void setHealth(int health, int y)
	{
		super.setHealth(health, y);
	}
}
