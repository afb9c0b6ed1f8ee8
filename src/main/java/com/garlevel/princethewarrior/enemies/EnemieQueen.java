/*
 * Runs a ranged enemy that fires bullets at the hero and, once hit, vanishes and reappears at a
 * random spot near the hero. update moves it through a small state machine: 0 waits for range, 1
 * attacks, 4 plays the hit animation and then a hide effect, 5 plays the spawn animation, and 2
 * dies and removes its shape. Animation callbacks drive the attack itself: animationOver schedules
 * repeat shots in bursts, and frameChanged plays a sound and launches the bullet. The sprite sheet
 * and effect group are static and shared by every instance.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieQueen extends Enemies {

	private static final byte STATE_HIDE = 4;

	private static final byte STATE_SPAWN = 5;

	/**
	 * Shot origin offsets: pos[0] is the horizontal distance from the enemy's x, and pos[1] is
	 * added to its y. Filled once in load from the sprite's collision data.
	 */
	private int[] pos = new int[4];

	private static GTantra gtEnemieQueen;

	private static EffectGroup effectGroupEnemieQueen;

	private GAnim animSpawn;

	private GAnim animGetDamage;

	/**
	 * Counts frames spent hidden or off screen. It only returns to 0 in reset and setHealth, so
	 * state 1 can enter hiding just once per hit.
	 */
	private int counterWaitTimeHide = 0;

	private static final byte WAIT_TIME_HIDE = 50;

    private Effect effectHideLeft;
    
    private Effect effectHideRight;
	
    
	/**
	 * Releases the shared sprite sheet so the next getGtEnemieQueen call reloads it. The effect
	 * group stays cached.
	 */
	public static void unloadEnemieQueen() {

		if (gtEnemieQueen != null) {
			gtEnemieQueen.unload();
		}
		gtEnemieQueen = null;
	}

	public static GTantra getGtEnemieQueen() {

		if (gtEnemieQueen == null) {
			gtEnemieQueen = new GTantra();
			gtEnemieQueen.Load("enemy_queen.GT", GTantra.getFileByteData("/enemy_queen.GT", PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtEnemieQueen;
	}

	public static EffectGroup getEffectGroupEnemiesQueen() {
		try {
			if (effectGroupEnemieQueen == null) {
				// The effect data is loaded with this sprite sheet registered in resource slot 0,
				// so the slot must be set before loadEffect.
				ResourceManager.getInstance().setGTantraResource(0, EnemieQueen.getGtEnemieQueen());
				effectGroupEnemieQueen = Util.loadEffect(GTantra.getFileByteData("/enemy_queen.effect", PrinceTheWarriorMidlet.getInstance()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return effectGroupEnemieQueen;
	}

	public EnemieQueen() {
		super(Constant.ENEMIE_QUEEN);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			animWalk = new GAnim(EnemieQueen.getGtEnemieQueen(), 0);

			animAttack = new GAnim(EnemieQueen.getGtEnemieQueen(), 1);
			animAttack.setAnimListener(this);

			animDie = new GAnim(EnemieQueen.getGtEnemieQueen(), 3);

			animSpawn = new GAnim(EnemieQueen.getGtEnemieQueen(), 5);

			animGetDamage = new GAnim(EnemieQueen.getGtEnemieQueen(), 6);

			effectAttack = EnemieQueen.getEffectGroupEnemiesQueen().createEffect(0);
			effectAttack.reset();

			effectAttackRight = EnemieQueen.getEffectGroupEnemiesQueen().createEffect(1);
			effectAttackRight.reset();
			
			effectHideLeft = EnemieQueen.getEffectGroupEnemiesQueen().createEffect(2);
	        effectHideLeft.reset();
	        
	        effectHideRight = EnemieQueen.getEffectGroupEnemiesQueen().createEffect(3);
	        effectHideRight.reset();

			width = EnemieQueen.getGtEnemieQueen().getFrameWidth(0);
			height = EnemieQueen.getGtEnemieQueen().getFrameHeight(0);

			EnemieQueen.getGtEnemieQueen().getCollisionRect(4, pos, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when loading threw, so counters start at zero either way.
		reset();
	}

	@Override
	public void reset() {
		counterWaitTimeHide = 0;
		super.reset();
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {

		Paint paintObj = paintObject;
		// The red tint lasts one paint call per count, then falls back to the caller's paint.
		if (counterTintRed > 0) {
			--counterTintRed;
			paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
		}

		switch (state) {

			case 0:
			case 1: {

				if (state == 1 && effectAttack != null) {
					if (direction == 1) {
						effectAttackRight.paint(g, getX(), getY(), false, paintObj);
					} else {
						effectAttack.paint(g, getX(), getY(), false, paintObj);
					}
				}

				// While the attack animation runs, the break skips the walk sprite. Once it has
				// finished, paint keeps calling updateFrame on it and falls through to draw the
				// walk pose.
				if (state == 1 && animAttack != null) {
					if (!animAttack.isAnimationOver()) {
						animAttack.render(g, getX(), getY(), direction, false, paintObj);
						// while attacking, the walk animation is not drawn
						break;
					} else {
						animAttack.updateFrame(false);
					}

				}

				if (effectWalk != null) {
					if (direction == 1) {
						effectWalkRight.paint(g, getX(), getY(), true, paintObj);
					} else {
						effectWalk.paint(g, getX(), getY(), true, paintObj);
					}
				}

				if (animWalk != null) {
					animWalk.render(g, getX(), getY(), direction, true, paintObj);
				}

			}
				break;

			case 2: {
				if (!animDie.isAnimationOver()) {
					animDie.render(g, getX(), getY(), direction, false, paintObject);
				}
			}
				break;

			// In hiding, the hit animation plays first and then the direction's hide effect. Both
			// are reset by setHealth.
			case STATE_HIDE: {
				if (!animGetDamage.isAnimationOver()) {
					animGetDamage.render(g, x, y, direction, false, paintObject);
				} else {
				    if (direction == 0) {
	                    if (!effectHideLeft.isEffectOver()) {
	                        effectHideLeft.paint(g, x, y, false, paintObject); 
	                    }
	                }else {
	                    if (!effectHideRight.isEffectOver()) {
	                        effectHideRight.paint(g, x, y, false, paintObject); 
	                    }
	                }
				}
			}
				break;

			case STATE_SPAWN: {
				animSpawn.render(g, x, y, direction, false, paintObject);
			}
				break;

		}

		// In the hide state getWidth and getHeight return 0, so the bar is drawn with zero size
		// there.
		com.garlevel.util.Util.drawHelthBarEnemie(g, getX(), getY(), getWidth(), getHeight(), health, totalHealth, paintObject);
		if (!effectBlood.isEffectOver()) {
			effectBlood.paint(g, x - (width >> 1), yBlood, false, paintObject);
		}
	}

	@Override
	public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

	}

	@Override
	public void update(AddedShape addedShape) {
		// Converts the shape's world position into screen coordinates, which every check below
		// uses.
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
			case 0: {
				if (isInAttackMode()) {
					setState((byte) 1);
				}
			}
				break;

			case 1: {
				respawn(addedShape);
				// called for its side effect of updating the target position
				isInAttackMode();
				// Hides only after a hit, because setHealth zeroes the counter, and only once the
				// current shot's animation has finished.
				if (counterWaitTimeHide == 0 && animAttack.isAnimationOver()) {
					setState(STATE_HIDE);
				}

			}
				break;

			case STATE_HIDE: {
				counterWaitTimeHide++;

				if (counterWaitTimeHide > WAIT_TIME_HIDE) {
					animSpawn.reset();
					// While hidden, getWidth() is 0, so the bounds passed here are 0 and
					// Constant.WIDTH, offset by the camera. The new y is between getHeight() and a
					// port-scaled 10 above Hero.getYCurrent().
					addedShape.setX(Constant.X_CAM + com.garlevel.util.Util.getRandomNumber(getWidth(), Constant.WIDTH - getWidth()));
					addedShape.setY(Hero.getYCurrent() - com.garlevel.util.Util.getRandomNumber(Constant.portSingleValueOnHeight(10), getHeight()));
					setState(STATE_SPAWN);
				}

			}
				break;

			case STATE_SPAWN: {
				respawn(addedShape);
				if (animSpawn.isAnimationOver()) {
					setState((byte) 1);
				}
			}
				break;

			case 2: {
				if (animDie.isAnimationOver()) {
					if (!isExit) {
						// The isExit flag makes the shape be removed only once, even though this
						// state keeps running after the death animation ends.
						RunnerManager.getManager().removeAddedShape(addedShape);
					}
					setExit(true);
				}
			}
				break;

		}

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// Collision is used only as the per-frame tick. Returning null means this enemy never
		// reports a hit through this path.
		update(addedShape);
		return null;
	}

	/**
	 * Used in states 1 and 5: if the screen position leaves the visible area for more than
	 * WAIT_TIME_HIDE frames in total, the enemy is moved back near the hero. Here getWidth() is
	 * the real width, so x keeps a width of margin from each edge.
	 */
	private void respawn(AddedShape addedShape) {
		if (x > Constant.WIDTH || x < 0 || y < 0 || y > Constant.HEIGHT) {
			counterWaitTimeHide++;
			if (counterWaitTimeHide > WAIT_TIME_HIDE) {
				animSpawn.reset();
				addedShape.setX(Constant.X_CAM + com.garlevel.util.Util.getRandomNumber(getWidth(), Constant.WIDTH - getWidth()));
				addedShape.setY(Hero.getYCurrent() - com.garlevel.util.Util.getRandomNumber(Constant.portSingleValueOnHeight(10), getHeight()));
				setState(STATE_SPAWN);
			}
		}
	}

	@Override
	public void animationOver(GAnim anim) {

		if (getState() == 1) {
			// Bursts work like this: with countInternalAttack 3, the attack replays twice more,
			// each time after waitTimeInternalAttack frames. It then waits waitTimeExternalAttack
			// frames and starts a new burst at count 1. If the wait has not passed yet, nothing is
			// reset.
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

	@Override
	public void frameChanged(GAnim anim) {

		if (state == 1) {
			// Frame 2 plays the shot sound, and frame 4 releases the bullet.
			if (anim.getCurrentFrameIndex() == 2) {
				SoundManager.getInstance().playSound(17);
			} else if (anim.getCurrentFrameIndex() == 4) {
				attackedQueen();
			}
		}
	}

	private void attackedQueen() {

		if (direction == 1) {

			// When facing right, this keeps the target x beyond the shot origin. For example, with
			// getX() 300 and pos[0] 40, a target of 200 becomes 261.
			if (getX() - pos[0] > xAlliseTrageted) {
				xAlliseTrageted = getX() - pos[0] + 1;
			}

		}

		LineWalker lineWalker = new LineWalker();
		int x = getX();
		// The start point is mirrored by direction, and the camera y is added back so the bullet
		// path is in world coordinates. The end point aims at the target plus half this enemy's
		// size.
		lineWalker.init(x + ((direction == 0) ? pos[0] : -pos[0]), getY() + pos[1] + Hero.getInstance().getYCam(), xAlliseTrageted + (getWidth() >> 1),
		        YAlliseTrageted + (getHeight() >> 1));

		// The angle is 180 when facing left and 0 when facing right.
		BulletGeneretor.addEnemiesQueenBullet(lineWalker, (direction == 0) ? 180 : 0, damage);
	}

	@Override
	public void setHealth(int damage, int yCurrent) {

		// Any damage re-arms the hide sequence. The hit animation and hide effects restart, and
		// the counter is zeroed so state 1 can hide again.
		effectHideRight.reset();
        effectHideLeft.reset();
		animGetDamage.reset();
		counterWaitTimeHide = 0;

		super.setHealth(damage, yCurrent);
	}

	@Override
	public int getWidth() {

		// While hidden, the enemy reports zero size.
		if (state == STATE_HIDE) {
			return 0;
		}

		return width;
	}

	@Override
	public int getHeight() {
		if (state == STATE_HIDE) {
			return 0;
		}

		return height;
	}

}
