/*
 * Runs a bull enemy that stands still while the hero is far away, walks forward once the hero
 * comes within about half a screen along its facing, and attacks when the hero is less than one
 * sprite width ahead at a similar height. The runner calls checkCollision, which first runs update
 * and then tests a hit rectangle. update turns screen positions into coordinates, sets the facing
 * and steps a state machine: 0 walks, 1 attacks, 2 plays the death animation, 10 plays the damage
 * animation. Callbacks from the attack animation deal damage at its middle frame and restart it
 * once the wait counters pass. All bulls share one static sprite sheet, which is loaded lazily.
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
import com.garlevel.util.BoxUtil;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieBull extends Enemies {

	public static byte HELP_FIRST_ENEMIE_ATTACKED = 0;
	/**
	 * Goes up once for each bull whose death animation finishes, in update state 2.
	 */
	public static byte HELP_ENEMIE_COUNT = 0;

	/**
	 * One sheet serves all bulls. getGtEnemieBull creates it on first use, and unloadEnemieBull
	 * drops it so the next getter call reads the file again.
	 */
	private static GTantra gtEnemieBull;

	/**
	 * Set by isInStanding on each walking-state update and read by paint to pick the standing
	 * animation over the base class drawing.
	 */
	private boolean isStanding;

	private GAnim animstand;

	public static void unloadEnemieBull() {
		if (gtEnemieBull != null)
			gtEnemieBull.unload();
		gtEnemieBull = null;

	}

	public static GTantra getGtEnemieBull() {
		if (gtEnemieBull == null) {

			gtEnemieBull = new GTantra();
			gtEnemieBull.Load("enemy_bull.GT", GTantra
					.getFileByteData("/enemy_bull.GT",PrinceTheWarriorMidlet.getInstance()), true);
		}
		return gtEnemieBull;
	}

	public EnemieBull() {
		super(Constant.ENEMIE_BULL);
		load();
	}

	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtEnemieBull(), 1);
			animstand = new GAnim(getGtEnemieBull(), 0);
			// The death animation is animation 11 of the wolf archer's sheet, so building a bull
			// also loads that sheet.
			animDie = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 11);
			animAttack = new GAnim(getGtEnemieBull(), 2);
			// frameChanged and animationOver are only called for the attack animation because only
			// it has this listener; damage and attack restarts rely on it.
			animAttack.setAnimListener(this);
			width = getGtEnemieBull().getFrameWidth(0);
			height = getGtEnemieBull().getFrameHeight(0);
			// The bull reaches exactly one frame-0 width. With a width of 60, the hero must be
			// between 1 and 59 pixels in front.
			attackRange = width;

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

	/**
	 * While the bull is standing and not dying, it draws itself here: the damage animation in
	 * state 10, otherwise the looping standing animation, plus blood and a health bar. Each frame
	 * drawn with counterTintRed above zero uses one count and swaps in the red tint paint.
	 */
	public void paint(Canvas g, int leftX, int topY, Paint paintObject) {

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

			// Blood is drawn with the caller's untinted paint, even while the body is tinted red.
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
		// x and y become screen coordinates by subtracting the camera. Every check below, and the
		// hit box, works in these.
		x = addedShape.getX() - Constant.X_CAM;
		y = addedShape.getY() - Hero.getInstance().getYCam();

		// These counters go up once per update. animationOver compares them with the wait times to
		// pace attacks.
		counterWaitExternalAttack++;
		counterWaitInternalAttack++;
		counterWaitTimeStand++;
		counterWaitTimeWalk++;

		// Screen edges turn the bull around. With a width of 80, x below 40 makes it face right
		// (1), and x beyond WIDTH+20 makes it face left (0).
		if (x < (width >> 1)) {
			direction = 1;
		} else if (x > Constant.WIDTH + (width >> 2)) {
			direction = 0;
		}
		// A stopper wall overlapping the box that ends at the shape's position also turns the
		// bull: it faces right if its center is right of the wall's x, otherwise left.
		AddedShape shape = BoxUtil.isCollisionOnStoperWall(addedShape.getX()
				- getWidth(), addedShape.getY() - getHeight(), getWidth(),
				getHeight());
		if (shape != null) {
			if (addedShape.getX() - (getWidth() >> 1) > shape.getX()) {
				direction = 1;
			} else {
				direction = 0;
			}
		}

		switch (state) {
		case 0:
			// isInStanding also updates isStanding, so it has to run on every state-0 update,
			// including the ones where the bull stays put.
			if (!isInStanding()) {
				if (direction == 1) {
					addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
				} else {
					addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
				}
				if (isInAttackMode()) {
					// Walking only leads to attack after the move, so the range test uses this
					// frame's position.
					setState((byte) 1);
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
				// isExit makes the count and the removal happen once; later updates while exiting
				// only call setExit again.
				if (!isExit) {
					HELP_ENEMIE_COUNT++;
					RunnerManager.getManager().removeAddedShape(addedShape);
				}
				setExit(true);

			}
			break;
		case 10:
			if (animGetDamage != null && animGetDamage.isAnimationOver()) {
				// The damage animation is rewound so it plays from the start on the next hit.
				animGetDamage.reset();
				setState((byte) 0);
			}
			break;
		default:
			break;

		}

	}

	public AddedShape checkCollision(int rectX, int rectY, int rectWidth,
			int rectHeight, AddedShape addedShape) {
		// Each collision query also moves this enemy one step, so calling it twice in a frame
		// doubles the counters and the movement.
		update(addedShape);

		// The hit box ends at the shape's x and extends one width left of it, in screen space,
		// with its top at 80% of the height above the shape's y. Example: shape x 500, camera 100,
		// width 60 gives box x 340 to 400.
		boolean isCollision = Util
				.isRectCollision(rectX, rectY, rectWidth, rectHeight, addedShape
						.getX()
						- (getWidth() + Constant.X_CAM), addedShape.getY()
						- (int) (getHeight() * 0.8), getWidth(), getHeight());

		return isCollision ? addedShape : null;
	}

	public boolean isInAttackMode() {

		int distance;
		// The vertical gate compares the bull's top (y minus height) with the hero's screen
		// collision y. They must be no more than one height apart.
		if (height >= Math.abs(y
				- height
				- (Hero.getInstance().getYCollision() - Hero.getInstance()
						.getYCam()))) {
			if (direction == 0) {
				distance = getX() - Hero.getInstance().getXCollision();

			} else {
				distance = Hero.getInstance().getXCollision() - getX();
			}
			// The distance is measured along the facing, so a hero behind the bull gives zero or
			// less and never triggers an attack. The target point is placed a quarter of the
			// hero's width past its collision x.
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
		boolean visibleStand = false;
		int distance;
		if (direction == 0) {
			// Distance runs from the bull's front edge to the hero. With WIDTH 480 and width 60,
			// the bull stands while that distance is 210 or more. A hero behind it gives a
			// negative distance, which means walking.
			distance = (getX() - (getWidth() >> 1))
					- Hero.getInstance().getXCollision();

		} else {
			distance = Hero.getInstance().getXCollision()
					- (getX() + (getWidth() >> 1));

		}
		if (distance < (Constant.WIDTH >> 1) - (width >> 1)) {
			isStanding = false;

		} else {
			visibleStand = true;
			isStanding = true;
		}
		return visibleStand;

	}

	public void frameChanged(GAnim anim) {

		if (state == 1) {
			// Damage lands once per attack cycle, at frame getNumberOfFrames()/2; an 8-frame
			// attack hits on frame 4.
			if (anim.getCurrentFrameIndex() == anim.getNumberOfFrames() / 2) {
				if (Hero.getInstance().getHealth() >= 0) {
					Hero.getInstance().setHealth(damage);
				}
			}
		}
	}

	public void animationOver(GAnim anim) {
		if (getState() == 1) {
			// Up to countInternalAttack strikes run back to back, each after
			// waitTimeInternalAttack updates. Then the bull waits waitTimeExternalAttack updates
			// and starts a new run, with the count set to 1 for the strike that is starting.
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

	@Override
	public int getHeight() {
		// In state 0 the reported height is 90% of the full height, which shrinks the hit box and
		// the health bar placement while the bull walks.
		if (state == 0) {
			return (int) (super.getHeight() * 0.9);
		}
		return super.getHeight();
	}
}
