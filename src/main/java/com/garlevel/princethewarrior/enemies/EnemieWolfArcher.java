/*
 * A wolf archer enemy that uses the base Enemies class for movement, state updates and painting,
 * and attacks in bursts. On frame 2 of each attack animation it launches a bullet along a
 * horizontal LineWalker path. load reads a launch offset from a collision rectangle of the wolf
 * sheet into pos, and frameChanged uses that offset to place the bullet's start point. The sheet
 * and effect group are loaded lazily through the static getters.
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

public class EnemieWolfArcher extends Enemies {

    /**
     * Also used by EnemieWolfFlying. unloadEnemieWolf() clears these for both classes.
     */
    private static GTantra gtEnemieWolf;
    private static EffectGroup effectGroupEnemieWolf;

    /**
     * Offsets from getCollisionRect(10, pos, 0); pos[0] is the horizontal offset and pos[1] the
     * vertical offset of the bullet's start point.
     */
    private int[] pos = new int[4];
    /**
     * Overlay animation drawn only while the enemy is in damage state 10.
     */
    private GAnim animGetDamageFeaders;

    public EnemieWolfArcher() {
        super(Constant.ENEMIE_WOLF_ARCHER);
        load();
    }

    /**
     * The next getter call reloads from file.
     */
    public static void unloadEnemieWolf() {
        if (gtEnemieWolf != null) {
            gtEnemieWolf.unload();
        }
        gtEnemieWolf = null;
        effectGroupEnemieWolf = null;
    }

    public static GTantra getGtEnemieWolf() {
        if (gtEnemieWolf == null) {
            gtEnemieWolf = new GTantra();
            gtEnemieWolf.Load("enemy_wolf.GT", GTantra.getFileByteData("/enemy_wolf.GT", PrinceTheWarriorMidlet.getInstance()), true);
        }
        return gtEnemieWolf;
    }

    public static EffectGroup getEffectGroupEnemiesWolf() {
        try {
            if (effectGroupEnemieWolf == null) {
                // Slot 0 holds this sheet only until another enemy's loader writes the same slot,
                // so it is set right before this effect file is parsed.
                ResourceManager.getInstance().setGTantraResource(0, getGtEnemieWolf());
                effectGroupEnemieWolf = Util.loadEffect(GTantra.getFileByteData("/enemy_wolf.effect", PrinceTheWarriorMidlet.getInstance()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return effectGroupEnemieWolf;

    }

    public void load() {
        super.load();
        try {

            // Walk, attack, die and damage use animations 3, 4, 11 and 9 of the wolf sheet; size
            // comes from frame 0.
            animWalk = new GAnim(getGtEnemieWolf(), 3);
            animAttack = new GAnim(getGtEnemieWolf(), 4);
            animAttack.setAnimListener(this);
            animDie = new GAnim(getGtEnemieWolf(), 11);
            animGetDamage = new GAnim(getGtEnemieWolf(), 9);
            animGetDamageFeaders = new GAnim(getGtEnemieWolf(),7);
            effectAttack = getEffectGroupEnemiesWolf().createEffect(2);
            effectAttackRight = getEffectGroupEnemiesWolf().createEffect(3);
            width = getGtEnemieWolf().getFrameWidth(0);
            height = getGtEnemieWolf().getFrameHeight(0);
            // Fills pos in place; if this throws, pos stays all zeros and bullets start at the
            // enemy's own position.
            getGtEnemieWolf().getCollisionRect(10, pos, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reset();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void paint(Canvas g, int x, int y, Paint paintObject) {
        super.paint(g, x, y, paintObject);
        if (state == 10) {
            if (animGetDamageFeaders != null) {
                // Drawn from the left edge at the blood height that the base setHealth records.
                animGetDamageFeaders.render(g, (x-(width>>1)), yBlood, direction, true,
                        paintObject);
            }
        }

    }

    /**
     * Left empty, so no stand animation is drawn for this enemy.
     */
    @Override
    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

    }

    /**
     * Same burst logic as the sword enemy, with no sound: it restarts the attack after the
     * internal wait up to countInternalAttack times, then waits the external wait before a new
     * burst.
     */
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
        if (state == 1) {
            // The shot fires on frame 2 of the attack animation, once per playthrough, and only
            // while attacking.
            if ((anim.getCurrentFrameIndex() == 2)) {
                LineWalker lineWalker = new LineWalker();
                if (direction == 1) {
                    // For direction 1 the target is kept at least one pixel past the start point:
                    // with getX() 300 and pos[0] 20 the start is 280, so a target of 250 becomes
                    // 281.
                    if ((getX() - pos[0]) > xAlliseTrageted) {
                        xAlliseTrageted = (getX() - pos[0]) + 1;
                    }
                }
                // Both ends share the same y: getY() + pos[1] plus the camera y, which makes the
                // path horizontal.
                lineWalker.init((getX() + (direction == 0 ? pos[0] : -pos[0])), getY() + pos[1] + Hero.getInstance().getYCam(), xAlliseTrageted, getY() + pos[1] + Hero.getInstance().getYCam());
                // The bullet is given angle 180 for direction 0 and 0 otherwise, plus this enemy's
                // damage.
                BulletGeneretor.addEnemiesWolfArchar(lineWalker, direction == 0 ? 180 : 0, damage);

                SoundManager.getInstance().playSound(10);

            }

        }

    }

    public void setHealth(int health, int y) {
        super.setHealth(health, y);
    }

}
