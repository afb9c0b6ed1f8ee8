/*
 * A sword enemy that stays idle until the hero is at about the same height and within three attack
 * ranges, then alternates pauses and walks toward the hero, attacks in bursts, and blocks hero
 * bullets. The sprite sheet and effect group are static and shared by every instance: the getters
 * load them lazily and unloadEnemieSwardRed drops them. Each game update, update(AddedShape) turns
 * the map position into screen coordinates, advances the wait counters and runs a state machine on
 * state. paint draws whichever animation that state selects, and the animation listener callbacks
 * frameChanged and animationOver deal damage and restart attack cycles. setHealth ignores damage
 * while the enemy is in the block state 3.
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
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.princethewarrior.weapons.HeroBullet;
import com.garlevel.princethewarrior.weapons.IBulletListerner;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieSwardRed extends Enemies {

    private GAnim animstand;
    private GAnim animBlockAttackeHero;
    /**
     * Set by isInStanding and update; while true and not dying, paint draws the stand or damage
     * animation with a health bar instead of the base class painting.
     */
    private boolean isStanding;

    private static GTantra gtEnemieRed;
    private static EffectGroup effectGroupEnemiesSwardRed = null;
    private Effect effectBlockChaku;

    /**
     * Number of updates the block state lasts: the counter must exceed 30, so state 3 lasts 31
     * updates before it returns to state 0.
     */
    private static final byte WAIT_TIME_DEFENCE = 30;
    /**
     * Turned on when a hero bullet overlaps this enemy or when a hit lands during the block state;
     * it gates the block effect in paint and is cleared when the block ends.
     */
    private boolean isChakuBlock = false;
    /**
     * Width of the last HeroBullet seen by findHeroChaku, used to pull the block effect inward
     * from the enemy's edge.
     */
    int bulletWidth;
    private int counterWaitTimeDefece = 0;

    public EnemieSwardRed() {
        super(Constant.ENEMIE_SWARD_RED);
        load();
    }

    /**
     * Static, so it affects all red sword enemies; the next getter call loads the sheet and
     * effects again from file.
     */
    public static void unloadEnemieSwardRed() {
        if (gtEnemieRed != null) {
            gtEnemieRed.unload();
        }

        gtEnemieRed = null;
        effectGroupEnemiesSwardRed = null;

    }

    /**
     * Loads the sheet on first use only and caches it in the static field.
     */
    public static GTantra getGtEnemieRed() {
        if (gtEnemieRed == null) {
            gtEnemieRed = new GTantra();
            gtEnemieRed.Load("enemy_red.GT", GTantra.getFileByteData("/enemy_red.GT", PrinceTheWarriorMidlet.getInstance()), true);
        }
        return gtEnemieRed;
    }

    public static EffectGroup getEffectGroupEnemieSwardRed() {
        try {
            if (effectGroupEnemiesSwardRed == null) {
                // The red sheet is put in ResourceManager slot 0 just before the effect file is
                // parsed; the wolf loader writes the same slot, so each loader sets it right
                // before its own parse.
                ResourceManager.getInstance().setGTantraResource(0, getGtEnemieRed());
                effectGroupEnemiesSwardRed = Util.loadEffect(GTantra.getFileByteData("/enemy_red.effect", PrinceTheWarriorMidlet.getInstance()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return effectGroupEnemiesSwardRed;

    }

    /**
     * Animations 0 to 5 of the sheet are stand, block, walk, attack, die and damage; width and
     * height come from frame 0.
     */
    public void load() {
        super.load();
        try {
            animstand = new GAnim(getGtEnemieRed(), 0);
            animBlockAttackeHero = new GAnim(getGtEnemieRed(), 1);
            animWalk = new GAnim(getGtEnemieRed(), 2);
            animAttack = new GAnim(getGtEnemieRed(), 3);
            // Registers this enemy as the attack animation's listener, so frameChanged and
            // animationOver run for the attack.
            animAttack.setAnimListener(this);
            animDie = new GAnim(getGtEnemieRed(), 4);
            animGetDamage = new GAnim(getGtEnemieRed(), 5);
            effectAttack = getEffectGroupEnemieSwardRed().createEffect(0);
            effectAttack.reset();
            effectAttackRight = getEffectGroupEnemieSwardRed().createEffect(1);
            effectAttackRight.reset();
            effectBlockChaku = getEffectGroupEnemieSwardRed().createEffect(2);
            effectBlockChaku.reset();
            width = getGtEnemieRed().getFrameWidth(0);
            height = getGtEnemieRed().getFrameHeight(0);
            // The reach equals the width of shape 213 in the hero's effect group.
            attackRange = ((ERect) Util.findShape(Hero.getEffectGroupHero(), 213)).getWidth();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so state is reset even if loading threw.
        reset();
    }

    @Override
    public void reset() {
        // Clears this class's block timer and effects before the base reset runs.
        animstand.reset();
        effectBlockChaku.reset();
        effectAttackRight.reset();
        effectAttack.reset();
        counterWaitTimeDefece = 0;
        isStandAnimAvailable = true;
        super.reset();
    }

    @Override
    public void paint(Canvas g, int x, int y, Paint paintObject) {

        // Idle branch: the death animation is left to the base paint, so a dying enemy always
        // takes the else path.
        if (isStanding && state != 2) {
            Paint paintObj = paintObject;
            {
                // The tint counter drops once per painted frame; setHealth sets it to 2, so a hit
                // tints the enemy red for two frames.
                if (counterTintRed > 0) {
                    counterTintRed--;
                    paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
                }
            }
            if (state == 10 && animGetDamage != null) {
                animGetDamage.render(g, getX(), getY(), direction, false, paintObj);
            } else {
                animstand.render(g, getX(), getY(), direction, true, paintObj);
            }
            if (!effectBlood.isEffectOver()) {
                // Blood is drawn from the left edge (x minus half the width) at the height stored
                // by setHealth.
                effectBlood.paint(g, (x - (width >> 1)), yBlood, false, paintObject);
            }
            com.garlevel.util.Util.drawHelthBarEnemie(g, getX(), getY(), getWidth(), getHeight(), health, totalHealth, paintObject);
        }

        else {
            // Base painting first, then in the block state the block animation is drawn on top.
            super.paint(g, x, y, paintObject);
            if (state == 3) {
                animBlockAttackeHero.render(g, getX(), getY(), direction, false, paintObject);
                if (isChakuBlock) {
                    if (!this.effectBlockChaku.isEffectOver()) {
                        Effect effectBlockChaku = this.effectBlockChaku;
                        int blockX = 0;

                        // The effect sits bulletWidth inside the edge facing the hero; for getX()
                        // 200, width 60 and bulletWidth 20 it is at 190 for direction 0 and at 210
                        // for direction 1.
                        if (direction == 0) {
                            int left = getX() - (getWidth() >> 1);
                            blockX = left + bulletWidth;

                        } else {
                            blockX = getX() + (getWidth() >> 1) - bulletWidth;

                        }
                        effectBlockChaku.paint(g, blockX, yBlood, false, paintObject);
                    }
                }
            }
        }

    }

    @Override
    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {
        animstand.render(g, getX(), getY(), direction, true, paintObject);

    }

    /**
     * Screen x and y are the map position minus the camera offsets; the four wait counters tick
     * once per update whatever the state.
     */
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
            case 1:
                // Attacking falls back to state 0 as soon as the hero leaves attack range.
                if (!isInAttackMode()) {
                    setState((byte) 0);
                }
                break;
            case 0:
                // Nothing happens while isInStanding reports the hero is far away or at another
                // height.
                if (!isInStanding()) {
                    // Pause and walk cycle: each pause pins the walk counter at 0 until the stand
                    // counter reaches 40, then the enemy walks while the walk counter is 1 to 80.
                    // At 81 the stand counter is cleared, which gives about 40 idle updates, then
                    // 80 walking updates, again and again.
                    if (counterWaitTimeStand < 40) {
                        isStanding = true;
                        counterWaitTimeWalk = 0;
                        break;
                    }
                    if (counterWaitTimeWalk > 80) {
                        counterWaitTimeStand = 0;

                    } else {
                        if (direction == 1) {
                            addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
                        } else {
                            addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
                        }
                        // The block check runs before the attack check, so if the hero is in
                        // attack range in the same update, state 1 replaces the block state just
                        // set.
                        findHeroChaku();
                        if (isInAttackMode()) {
                            setState((byte) 1);
                        }
                    }
                }
                break;
            case 2:
                // The isExit guard means the shape is removed from the runner only once, even if
                // this state keeps being updated.
                if (animDie.isAnimationOver()) {
                    if (!isExit) {
                        RunnerManager.getManager().removeAddedShape(addedShape);
                    }
                    setExit(true);
                }
                break;
            case 3:
                counterWaitTimeDefece++;
                // Bullets are still scanned during the block, so a bullet arriving mid-block turns
                // on the block effect.
                findHeroChaku();
                if (counterWaitTimeDefece > WAIT_TIME_DEFENCE) {
                    isChakuBlock = false;
                    setState((byte) 0);
                    counterWaitTimeDefece = 0;
                    effectBlockChaku.reset();
                    animBlockAttackeHero.reset();
                }
                break;
            case 10:
                if (animGetDamage != null) {
                    if (animGetDamage.isAnimationOver()) {
                        // The reset rewinds the damage animation so the next hit plays it from the
                        // start.
                        animGetDamage.reset();
                        setState((byte) 0);
                    }
                }
                break;
        }
    }

    /**
     * Returns false only when the vertical gap to the hero is at most half this enemy's height and
     * the horizontal gap is under three attack ranges. For example, with an attackRange of 40 the
     * hero must come within 120 pixels. It also sets isStanding to match.
     */
    public boolean isInStanding() {
        boolean inStanding = true;
        // To Check Height
        if ((Math.abs(y - Hero.getY_HERO()) > (getHeight() >> 1))) {
            isStanding = true;
        } else {
            int diff;
            if (direction == 0) {
                // For direction 0 the gap is measured from the enemy's left edge to the hero's
                // collision x; for direction 1 it is measured from the centre x.
                diff = (getX() - (getWidth() >> 1)) - Hero.getInstance().getXCollision();
            } else {
                diff = Hero.getInstance().getXCollision() - getX();
            }
            if (diff < (attackRange * 3)) {
                isStanding = false;
                inStanding = false;
            } else {
                isStanding = true;
            }
        }
        return inStanding;
    }

    /**
     * Damage lands once per attack animation, on the middle frame: with 8 frames that is frame 4.
     */
    public void frameChanged(GAnim anim) {
        if (state == 1) {
            if ((anim.getCurrentFrameIndex() == (anim.getNumberOfFrames() >> 1))) {
                if (Hero.getInstance().getHealth() >= 0) {
                    Hero.getInstance().setHealth(damage);
                }
            }
        }
    }

    /**
     * Burst logic: while fewer than countInternalAttack swings have run, the animation restarts
     * once the short internal wait has passed. After that, a new burst starting at count 1 begins
     * only after the longer external wait. When a wait has not passed yet, the animation is left
     * finished.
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

    /**
     * Any HeroBullet in the shared list counts, wherever it is. From state 0, the enemy switches
     * to block if its right edge is within one screen width of the hero's collision x.
     */
    public void findHeroChaku() {
        for (int i = 0; i < BulletGeneretor.getBulletsVolder().size(); i++) {
            IBulletListerner chakuHero = BulletGeneretor.getBulletsVolder().elementAt(i);
            if (chakuHero instanceof HeroBullet) {
                int diff = Math.abs((getX() + (getWidth() >> 1)) - Hero.getInstance().getXCollision());
                if (diff < Constant.WIDTH) {
                    if (state == 0)
                        setState((byte) 3);
                }
                bulletWidth = chakuHero.getWidth();

                // The enemy's rectangle is anchored at bottom centre: left is x minus half the
                // width and top is y minus the height.
                if (com.garlevel.util.Util.isRectCollision(chakuHero.getX(), chakuHero.getY(), chakuHero.getWidth(), chakuHero.getHeight(), getX() - (getWidth() >> 1), getY() - getHeight(), getWidth(), getHeight())) {
                    isChakuBlock = true;
                }
            }
        }

    }

    /**
     * During the block state (3) no health is lost; the hit only shows the block effect at the hit
     * height.
     */
    public void setHealth(int health, int y) {
        if (state != 3) {
            counterTintRed = 2;
            this.health -= health;
        }

        // Death is checked even during a block, so health that is already at zero or below still
        // moves the enemy to state 2.
        if (this.health <= 0) {
            SoundManager.getInstance().playSound(8);
            setState((byte) 2);
        } else {
            if (state != 3) {
                if (animGetDamage != null) {
                    setState((byte) 10);
                }
                yBlood = y - Hero.getInstance().getYCam();
                // The blood effect restarts only once the previous one has finished, so hits in
                // quick succession don't cut it short.
                if (effectBlood.isEffectOver()) {
                    effectBlood.reset();
                }
            } else {
                isChakuBlock = true;
                yBlood = y - Hero.getInstance().getYCam();

            }
        }
    }

}
