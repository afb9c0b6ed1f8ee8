/*
 * A zombie enemy that attacks at range, sending a projectile along a horizontal line toward
 * xAlliseTrageted. It borrows the shared zombie sheet and effect group from EnemieZombieAxe and
 * reads its launch offset from a collision rect in load(). Movement, painting and health come from
 * Enemies. This class adds the projectile spawn in frameChanged() and the burst timing in
 * animationOver().
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.util.LineWalker;

public class EnemieZombieArchar extends Enemies {

    public EnemieZombieArchar() {
        super(Constant.ENEMIE_ZOMBIE_ARCHER);
        load();
    }
    /**
     * Field initializers run after super(Constant.ENEMIE_ZOMBIE_ARCHER) returns, so pos exists before load() fills it. pos[0]
     * and pos[1] are the launch offsets from the enemy's position.
     */
    private int[] pos = new int[4];

    public void load() {
        super.load();

        try {

            animWalk = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 2);
            animAttack = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 6);
            animAttack.setAnimListener(this);
            animDie = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 10);
            animGetDamage = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 13);
            effectAttack = EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(14);
            effectAttackRight = EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(15);
            width = EnemieZombieAxe.getGtEnemieZombie().getFrameWidth(0);
            height = EnemieZombieAxe.getGtEnemieZombie().getFrameHeight(0);
            // Collision rect 0 of frame 21 gives the projectile launch offset.
            EnemieZombieAxe.getGtEnemieZombie().getCollisionRect(21, pos, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        reset();
    }

    public void reset() {

        super.reset();
    }

    public void paint(Canvas g, int x, int y, Paint paintObject) {
        super.paint(g, x, y, paintObject);
    }

    /**
     * There is no separate stand pose for this enemy, so nothing is drawn.
     */
    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

    }

    public void animationOver(GAnim anim) {
        if (getState() == 1) {
            // The burst timing matches the other enemies, but the attack effects are rewound along
            // with the animation; effectAttackRight is reset whenever effectAttack exists.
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

    public void frameChanged(GAnim anim) {
        if (state != 1) {
            return;
        }
        // Frame 5 of the attack animation is the release frame, so one projectile is sent per
        // pass.
        if ((anim.getCurrentFrameIndex() == 5)) {

            // Facing right, the target must lie past the launch x: e.g. getX() 200 and pos[0] 20
            // give launch x 180, and a target of 150 becomes 181.
            if(direction == 1 && (getX() - pos[0] > xAlliseTrageted)){
                xAlliseTrageted = getX() - pos[0] + 1;
            }

            // The start and end y are equal, so the path is horizontal; the hero's y camera value
            // is added to getY().
            LineWalker lineWalker = new LineWalker();
            if (direction == 0) {
                lineWalker.init(getX() + pos[0],
                        getY() + pos[1] + Hero.getInstance().getYCam(),
                        xAlliseTrageted,
                        getY() + pos[1] + Hero.getInstance().getYCam());
                // Angle 180 for direction 0 and 0 for direction 1; the projectile carries this
                // enemy's damage.
                BulletGeneretor
                        .addEnemiesArchar(
                                lineWalker,
                                180, damage);

            } else {
                lineWalker.init(getX() - pos[0],
                        getY() + pos[1] + Hero.getInstance().getYCam(),
                        xAlliseTrageted, getY() + pos[1] + Hero.getInstance().getYCam());
                BulletGeneretor.addEnemiesArchar(
                        lineWalker,
                        0, damage);
            }
            SoundManager.getInstance().playSound(10);
        }
    }

    /**
     * Delegates unchanged to Enemies.
     */
    @Override
    public void setHealth(int health, int y) {
        super.setHealth(health, y);
    }
}
