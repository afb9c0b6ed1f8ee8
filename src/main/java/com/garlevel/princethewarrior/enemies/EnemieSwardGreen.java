/*
 * Runs a melee sword enemy that stands idle until the hero is near, walks toward the hero, and
 * strikes when in range. It also triggers tutorial hints on level 0. update drives the states: 0
 * walks or stands, 1 attacks, 10 plays the hit animation, and 2 dies. frameChanged applies the
 * sword damage partway through each attack, and animationOver spaces repeat attacks. The static
 * HELP counters are shared by all instances: HELP_ENEMIE_COUNT counts removed green enemies, and
 * HELP_FIRST_ENEMIE_ATTACKED records which tutorial hint has already been shown.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.help.HelpManager;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieSwardGreen extends Enemies {

	private static GTantra gtEnemieGreen;

	private GAnim animstand;

	public static byte HELP_FIRST_ENEMIE_ATTACKED = 0;

	public static byte HELP_ENEMIE_COUNT = 0;

	/**
	 * Set only by isInStanding, which runs in state 0, so paint uses the last value from that
	 * state.
	 */
	private boolean isStanding;

	private static EffectGroup effectGroupEnemiesSwardGreen;

	public static void unloadEnemieGreen() {
		if (gtEnemieGreen != null) {
			gtEnemieGreen.unload();
		}
		gtEnemieGreen = null;
		// Unlike the queen's unload, this also drops the effect group so it is rebuilt on next
		// use.
		effectGroupEnemiesSwardGreen = null;

	}

	public static GTantra getGtEnemieGreen() {

		if (gtEnemieGreen == null) {
			gtEnemieGreen = new GTantra();
			gtEnemieGreen.Load("enemy_green.GT", GTantra.getFileByteData("/enemy_green.GT", PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtEnemieGreen;
	}

	public static EffectGroup getEffectGroupEnemiesSwardGreen() {
		try {
			if (effectGroupEnemiesSwardGreen == null) {
				ResourceManager.getInstance().setGTantraResource(0, EnemieSwardGreen.getGtEnemieGreen());
				effectGroupEnemiesSwardGreen = Util.loadEffect(GTantra.getFileByteData("/enemy_green.effect", PrinceTheWarriorMidlet.getInstance()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return effectGroupEnemiesSwardGreen;
	}

	public EnemieSwardGreen() {
		super(Constant.ENEMIE_SWARD_GREEN);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			animWalk = new GAnim(EnemieSwardGreen.getGtEnemieGreen(), 1);

			animstand = new GAnim(EnemieSwardGreen.getGtEnemieGreen(), 0);

			animDie = new GAnim(EnemieSwardGreen.getGtEnemieGreen(), 5);

			animGetDamage = new GAnim(EnemieSwardGreen.getGtEnemieGreen(), 4);

			// pick one of the two attack variants at random
			if (System.currentTimeMillis() % 2 == 0) {
				animAttack = new GAnim(EnemieSwardGreen.getGtEnemieGreen(), 2);
				animAttack.setAnimListener(this);

				effectAttack = EnemieSwardGreen.getEffectGroupEnemiesSwardGreen().createEffect(0);
				effectAttackRight = EnemieSwardGreen.getEffectGroupEnemiesSwardGreen().createEffect(2);

			} else {
				animAttack = new GAnim(EnemieSwardGreen.getGtEnemieGreen(), 3);
				animAttack.setAnimListener(this);

				effectAttack = EnemieSwardGreen.getEffectGroupEnemiesSwardGreen().createEffect(1);
				effectAttackRight = EnemieSwardGreen.getEffectGroupEnemiesSwardGreen().createEffect(3);
			}

			width = EnemieSwardGreen.getGtEnemieGreen().getFrameWidth(0);
			height = EnemieSwardGreen.getGtEnemieGreen().getFrameHeight(0);

			// The strike reach is the width of a rectangle in the hero's effect data, not a value
			// stored on this enemy.
			attackRange = ((ERect) Util.findShape(Hero.getEffectGroupHero(), 213)).getWidth();

		} catch (Exception e) {
			e.printStackTrace();
		}
		reset();
	}

	@Override
	public void reset() {

		// reset uses animstand, which load creates before calling reset.
		animstand.reset();
		isStandAnimAvailable = true;

		super.reset();
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {

		// Walking, attacking and dying use the base class drawing. Only the standing pose, or the
		// hit animation in state 10, is drawn here.
		if (!isStanding || state == 2) {
			super.paint(g, x, y, paintObject);
			return;
		}

		Paint paintObj = paintObject;
		if (counterTintRed > 0) {
			--counterTintRed;
			paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
		}

		if (state == 10 && animGetDamage != null) {
			animGetDamage.render(g, getX(), getY(), direction, false, paintObj);
		} else {
			animstand.render(g, getX(), getY(), direction, true, paintObj);
		}

		if (!effectBlood.isEffectOver()) {
			effectBlood.paint(g, x - (width >> 1), yBlood, false, paintObject);
		}

		com.garlevel.util.Util.drawHelthBarEnemie(g, getX(), getY(), getWidth(), getHeight(), health, totalHealth, paintObject);

	}

	@Override
	public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {
		animstand.render(g, getX(), getY(), direction, true, paintObject);
	}

	@Override
	public void update(AddedShape addedShape) {
		x = addedShape.getX() - Constant.X_CAM;
		y = addedShape.getY() - Hero.getInstance().getYCam();

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		counterWaitTimeStand++;
		counterWaitTimeWalk++;

		if (Hero.getInstance().getX() < x) {
			direction = 0;
		} else {
			direction = 1;
		}

		switch (state) {

			case 0: {

				if (!isInStanding()) {

					// The enemy only steps while the walk animation shows frame index 3. It moves
					// toward the hero's side by getSpeedWalkWithUpadate().
					if (animWalk.getCurrentFrameIndex() == 3) {
						if (direction == 1) {
							addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
						} else {
							addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
						}
					}
					if (isInAttackMode()) {
						// Tutorial step one on level 0: the first enemy to come in range before
						// any green enemy has died shows the sword button and a help hand. The
						// hero's state is also set to 1.
						if (Constant.CURRENT_LEVEL_ID == 0 && HELP_FIRST_ENEMIE_ATTACKED == 0 && HELP_ENEMIE_COUNT == 0) {

							HELP_FIRST_ENEMIE_ATTACKED++;
							MenuGamePlayHud.getInstance().setVisibleButtonSward(true);
							Hero.getInstance().setState((byte) 1);
							HelpManager.getInstance().addHelpHand(MenuGamePlayHud.getInstance().getButtonAttackedSward().getX(),
							        MenuGamePlayHud.getInstance().getButtonAttackedSward().getY(),
							        Constant.IMG_BUTTON_DISELECTED.getWidth(),
							        Constant.IMG_BUTTON_DISELECTED.getHeight(), 0,
							        -(Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), 225);
						}
						else if (Constant.CURRENT_LEVEL_ID == 0 && HELP_FIRST_ENEMIE_ATTACKED == 1 && HELP_ENEMIE_COUNT == 2) {

							HELP_FIRST_ENEMIE_ATTACKED++;
							MenuGamePlayHud.getInstance().setVisibleButtonPowerup(true);
							Hero.getInstance().setState((byte) 1);
							HelpManager.getInstance().addHelpHand(MenuGamePlayHud.getInstance().getButtonPowerup().getX(),
							        MenuGamePlayHud.getInstance().getButtonPowerup().getY(),
							        Constant.IMG_BUTTON_DISELECTED.getWidth(),
							        Constant.IMG_BUTTON_DISELECTED.getHeight(), 0,
							        -(Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), 225);
						}

						// Runs after either hint, so the enemy attacks regardless of the tutorial.
						setState((byte) 1);
					}
				}

			}
				break;

			case 1: {
				// Falls back to walking as soon as the hero leaves the vertical band or the reach.
				if (!isInAttackMode()) {
					setState((byte) 0);
				}

			}
				break;

			case 2: {
				if (animDie.isAnimationOver()) {
					if (!isExit) {
						// Counted before removal and only once, thanks to isExit. After two kills,
						// the second tutorial step becomes possible.
						HELP_ENEMIE_COUNT++;
						RunnerManager.getManager().removeAddedShape(addedShape);
					}
					setExit(true);
				}
			}
				break;

			case 10: {

				if (animGetDamage != null) {
					if (animGetDamage.isAnimationOver()) {
						// The hit animation is rewound before leaving state 10, so the next hit
						// plays from its start.
						animGetDamage.reset();
						
						setState((byte) 0);
					}
				}

			}
				break;
		}
	}

	@Override
	public void setHealth(int damage, int yCurrent) {
		super.setHealth(damage, yCurrent);
		
		// Tutorial step two can also fire on damage after two kills, but only when the damage
		// differs from the hero's chaku damage. The counter step keeps it from repeating through
		// either path.
		if (Constant.CURRENT_LEVEL_ID == 0 && HELP_FIRST_ENEMIE_ATTACKED == 1 && HELP_ENEMIE_COUNT == 2 && Hero.getInstance().getDamageChaku() != damage) {
		
		HELP_FIRST_ENEMIE_ATTACKED++;
		MenuGamePlayHud.getInstance().setVisibleButtonPowerup(true);
		Hero.getInstance().setState((byte) 1);
		HelpManager.getInstance().addHelpHand(MenuGamePlayHud.getInstance().getButtonPowerup().getX(),
		        MenuGamePlayHud.getInstance().getButtonPowerup().getY(),
		        Constant.IMG_BUTTON_DISELECTED.getWidth(),
		        Constant.IMG_BUTTON_DISELECTED.getHeight(), 0,
		        -(Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), 225);
		
		}
	}

	@Override
	public boolean isInAttackMode() {

		// Vertical check: the hero's collision y, in screen coordinates, must lie within 0.8 of
		// the height from y minus height. For example, with height 100, it must be under 80 away
		// from y - 100.
		if (getHeight() * 0.8 > Math.abs(y - getHeight() - (Hero.getInstance().getYCollision() - Hero.getInstance().getYCam()))) {

			int distance = 0;

			if (direction == 0) {
				distance = (getX() - Hero.getInstance().getXCollision());
			} else {
				distance = (Hero.getInstance().getXCollision() - getX());
			}

			// The hero must be strictly in front and closer than attackRange. The target is then
			// set to the hero's collision x plus a quarter of the hero's width.
			if (attackRange > distance && distance > 0) {
				xAlliseTrageted = Hero.getInstance().getXCollision() + (Hero.getInstance().getWidth() >> 2);
				YAlliseTrageted = Hero.getInstance().getYCollision();
				return true;
			}

		}

		return false;
	}

	public boolean isInStanding() {

		// The enemy stands whenever the hero is more than half this enemy's height away
		// vertically.
		if (Math.abs(y - Hero.getY_HERO()) > (getHeight() >> 1)) {
			isStanding = true;
			return true;
		} else {
			int distance = 0;

			if (direction == 0) {
				distance = (getX() - (getWidth() >> 1) - Hero.getInstance().getXCollision());
			} else {
				distance = (Hero.getInstance().getXCollision() - getX());
			}

			// Otherwise it walks only when closer than three reaches. With attackRange 60, a
			// distance of 150 walks and 200 stands. A negative distance also counts as close.
			if (distance < attackRange * 3) {
				isStanding = false;
				return false;
			}
		}

		isStanding = true;
		return true;
	}

	@Override
	public void frameChanged(GAnim anim) {
		if (state == 1) {
			// Damage lands on the middle frame. For example, an 8-frame attack hits on frame index
			// 4.
			if (anim.getCurrentFrameIndex() == (anim.getNumberOfFrames() / 2)) {
				if (Hero.getInstance().getHealth() >= 0) {
					Hero.getInstance().setHealth(damage);
				}
			}
		}

	}

	@Override
	public void animationOver(GAnim anim) {
		// This uses the same burst timing as the queen, plus sound 15 each time an attack is
		// replayed.
		if (getState() == 1) {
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
