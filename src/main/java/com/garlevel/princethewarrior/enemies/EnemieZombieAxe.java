/*
 * An axe-throwing zombie, and the owner of the zombie sprite sheet and effect group that the
 * archer and chaku zombies also use. Both are static and loaded lazily on first access.
 * unloadEnemieZombie() drops them, so the next getter call reloads them from their files. Each
 * instance builds its animations and effects from these, then throws a projectile along a
 * horizontal line on attack frame 3, with burst timing handled in animationOver().
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.util.LineWalker;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieZombieAxe extends Enemies {

    public EnemieZombieAxe() {
        super(Constant.ENEMIE_ZOMBIE_AXE);
        load();
    }
    /**
     * Launch offset, filled from a collision rect in load(): pos[0] is added or subtracted
     * horizontally and pos[1] vertically.
     */
    private int[] pos = new int[4];

    /**
     * Unloads the sheet and clears both statics; the effect group is cleared as well because it
     * was loaded while this sheet was registered.
     */
    public static void unloadEnemieZombie() {
        if (gtEnemieZombie != null) {
            gtEnemieZombie.unload();
        }
        gtEnemieZombie = null;
        effectGroupEnemieZombie = null;
    }

    /**
     * Shared by every zombie enemy; null until the first getGtEnemieZombie() call and again after
     * unloadEnemieZombie().
     */
    private static GTantra gtEnemieZombie = null;

    public static GTantra getGtEnemieZombie() {

        // enemy_zombie.GT is read through GTantra.getFileByteData only on the first call after
        // creation or unload.
        if (gtEnemieZombie == null) {
            gtEnemieZombie = new GTantra();
            gtEnemieZombie.Load("enemy_zombie.GT", GTantra.getFileByteData(
                    "/enemy_zombie.GT", PrinceTheWarriorMidlet.getInstance()),
                    true);
        }
        return gtEnemieZombie;
    }
    /**
     * Built once by getEffectGroupEnemiesZombie(); stays null if that load threw.
     */
    private static EffectGroup effectGroupEnemieZombie = null;

    public static EffectGroup getEffectGroupEnemiesZombie() {
        try {
            if (effectGroupEnemieZombie == null) {
                // The sheet is registered as GTantra resource 0 before Util.loadEffect runs, so it
                // is already in place while the effect data is loaded.
                ResourceManager.getInstance().setGTantraResource(0,
                        getGtEnemieZombie());
                effectGroupEnemieZombie = Util.loadEffect(GTantra
                        .getFileByteData("/enemy_zombie.effect",
                                PrinceTheWarriorMidlet.getInstance()));

            }
        } catch (Exception e) {
            // A failure is printed and null is returned; a caller's createEffect then throws
            // inside its own try block.
            e.printStackTrace();
        }
        return effectGroupEnemieZombie;
    }

    public void load() {
        super.load();

        try {

            // Animations 7 (attack), 9 (die) and 11 (hit) are the same ones the chaku zombie uses.
            animAttack = new GAnim(getGtEnemieZombie(), 7);
            animAttack.setAnimListener(this);
            animDie = new GAnim(getGtEnemieZombie(), 9);
            animGetDamage = new GAnim(getGtEnemieZombie(), 11);
            effectAttack = getEffectGroupEnemiesZombie().createEffect(6);
            effectAttackRight = getEffectGroupEnemiesZombie().createEffect(7);
            effectWalk = getEffectGroupEnemiesZombie().createEffect(2);
            effectWalkRight=  getEffectGroupEnemiesZombie().createEffect(3);
            width = getGtEnemieZombie().getFrameWidth(0);
            height = getGtEnemieZombie().getFrameHeight(0);
            // Collision rect 0 of frame 25 gives the launch offset; EnemieZombieChaku reads the
            // same rect.
            getGtEnemieZombie().getCollisionRect(25, pos, 0);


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

    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

    }

    public void animationOver(GAnim anim) {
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
        // Frame 3 is the throw frame, earlier than the archer's frame 5.
        if ((anim.getCurrentFrameIndex() == 3)) {
            LineWalker lineWalker = new LineWalker();

            // Facing right, the target is pushed one pixel past the launch x if it lies behind it.
            if(direction == 1 && (getX() - pos[0] > xAlliseTrageted)){
                xAlliseTrageted = getX() - pos[0] + 1;
            }

            if (direction == 0) {
                lineWalker.init(getX() + pos[0],
                        getY() + pos[1] + Hero.getInstance().getYCam(),
                        xAlliseTrageted,
                        getY() + pos[1] + Hero.getInstance().getYCam());
                // Angle 180 for direction 0 and 0 for direction 1, with a horizontal path at the
                // launch height.
                BulletGeneretor
                        .addEnemiesAxe(
                                lineWalker,
                                180, damage);

            } else {
                lineWalker.init(getX() - pos[0],
                        getY() + pos[1] + Hero.getInstance().getYCam(),
                        xAlliseTrageted, getY() + pos[1] + Hero.getInstance().getYCam());
                BulletGeneretor.addEnemiesAxe(
                        lineWalker,
                        0, damage);
            }
            // Sound 5 here; the archer and chaku zombies play 10.
            SoundManager.getInstance().playSound(5);
        }
    }

    @Override
    public void setHealth(int health, int y) {
        super.setHealth(health, y);
    }
}
