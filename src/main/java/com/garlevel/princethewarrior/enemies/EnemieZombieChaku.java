/*
 * A zombie that throws a chaku projectile, built like EnemieZombieAxe with the same sheet,
 * animations and launch offset, but with its own attack and walk effects, projectile type and
 * sound. On attack frame 3 it sends a projectile along a horizontal line toward xAlliseTrageted.
 * animationOver() chains the throws into bursts.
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

public class EnemieZombieChaku extends Enemies {

    public EnemieZombieChaku() {
        super(Constant.ENEMIE_ZOMBIE_CHAKU);
        load();
    }
    /**
     * Filled in load(); field initializers run after super(Constant.ENEMIE_ZOMBIE_CHAKU) returns, so the array exists first.
     */
    private int[] pos = new int[4];

    public void load() {
        super.load();

        try {

            // Attack 7, die 9 and hit 11 match the axe zombie, so both release on the same frame.
            animAttack = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 7);
            animAttack.setAnimListener(this);
            animDie = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 9);
            animGetDamage = new GAnim(EnemieZombieAxe.getGtEnemieZombie(), 11);
            // Effects 12-13 for attacking and 8-9 for walking set it apart from the axe zombie.
            effectAttack = EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(12);
            effectAttackRight = EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(13);
            effectWalk = EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(8);
            effectWalkRight= EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(9);
            width = EnemieZombieAxe.getGtEnemieZombie().getFrameWidth(0);
            height = EnemieZombieAxe.getGtEnemieZombie().getFrameHeight(0);
            // Collision rect 0 of frame 25 gives the launch offset, the same one the axe zombie
            // uses.
            EnemieZombieAxe.getGtEnemieZombie().getCollisionRect(25, pos, 0);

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
     * Empty because this enemy has no stand pose.
     */
    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

    }

    public void animationOver(GAnim anim) {
        if (getState() == 1) {
            if (counterCountInternalAttack < countInternalAttack) {
                // Throws within a burst wait for waitTimeInternalAttack; until it passes, the
                // animation is not rewound here.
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
                // After a full burst, the longer external wait must pass; the counter restarts at
                // 1 because this restart is the first throw of the new burst.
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

        if ((anim.getCurrentFrameIndex() == 3)) {
            LineWalker lineWalker = new LineWalker();

            // Facing right, a target behind the launch x is moved to one pixel past it, e.g.
            // launch x 180 turns a target of 150 into 181.
            if(direction == 1 && (getX() - pos[0] > xAlliseTrageted)){
                xAlliseTrageted = getX() - pos[0] + 1;
            }

            // Direction 0 launches from getX() plus pos[0] at angle 180; direction 1 launches from
            // getX() minus pos[0] at angle 0.
            if (direction == 0) {

                lineWalker.init(getX() + pos[0],
                        getY() + pos[1] + Hero.getInstance().getYCam(),
                        xAlliseTrageted,
                        getY() + pos[1] + Hero.getInstance().getYCam());
                BulletGeneretor
                        .addEnemiesChaku(
                        lineWalker,
                        180, damage);

            } else {
                lineWalker.init(getX() - pos[0],
                        getY() + pos[1] + Hero.getInstance().getYCam(),
                        xAlliseTrageted, getY() + pos[1] + Hero.getInstance().getYCam());
                BulletGeneretor.addEnemiesChaku(
                        lineWalker,
                        0, damage);
            }
            // Plays the same sound as the archer zombie.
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
