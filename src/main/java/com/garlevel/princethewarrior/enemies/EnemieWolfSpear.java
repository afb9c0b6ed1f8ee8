/*
 * A spear-carrying wolf enemy that walks toward the hero, pauses in a stand pose, and strikes in
 * melee once it is close. update() turns the shape's world position into screen space, faces the
 * hero and drives a state byte: 0 walk/stand, 1 attack, 10 hit, 2 dying. isInStanding() decides
 * whether the hero is near enough to engage. frameChanged() lands damage on the middle attack
 * frame, and animationOver() rewinds the attack to chain strikes into bursts separated by longer
 * pauses. Sprites and effects come from the sheet and effect group held by EnemieWolfArcher.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;

public class EnemieWolfSpear extends Enemies {

    /**
     * Idle pose, animation 0 of the wolf sheet; paint() draws it instead of the base animation
     * while isStanding holds.
     */
    private GAnim animstand;

    /**
     * Written by update() and isInStanding(), read by paint() to choose the stand pose.
     */
    private boolean isStanding;
    /**
     * Drawn over the base paint only in hit state 10, at the blood height.
     */
    private GAnim animGetDamageFeaders;

    public EnemieWolfSpear() {
        super(Constant.ENEMIE_WOLF_SPEAR);
        load();
    }

    public void load() {
        super.load();

        try {
            animWalk = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 1);
            animstand = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 0);
            animDie = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 11);
            animAttack = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 2);
            animAttack.setAnimListener(this);
            animGetDamage = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 8);
            animGetDamageFeaders = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 7);
            effectAttack = EnemieWolfArcher.getEffectGroupEnemiesWolf().createEffect(0);
            effectAttackRight = EnemieWolfArcher.getEffectGroupEnemiesWolf().createEffect(1);
            width = EnemieWolfArcher.getGtEnemieWolf().getFrameWidth(0);
            height = EnemieWolfArcher.getGtEnemieWolf().getFrameHeight(0);
            // Attack reach is the width of shape 213 in the hero's effect group; isInStanding()
            // engages within three times this.
            attackRange = ((ERect)Util.findShape(Hero.getEffectGroupHero(), 213)).getWidth();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // reset() runs whether or not loading threw.
        reset();
    }

    public void reset() {
        // The stand animation is rewound to its first frame before the base reset runs.
        animstand.reset();;
        isStandAnimAvailable = true;

        super.reset();
    }

    public void paint(Canvas g, int x, int y, Paint paintObject) {
        // While standing, not being hit and not dying, the stand pose replaces the base paint. It
        // keeps its own red tint countdown, blood effect and health bar, and returns early so the
        // base paint is not drawn on top.
        if (isStanding && state != 2 && state != 10) {
            Paint paintObj = paintObject;
            // Each painted stand frame uses up one count of red tint, so a count of 5 tints the
            // next five stand-pose draws.
            if(counterTintRed > 0){
                counterTintRed--;
                paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
            }
            animstand.render(g, getX(), getY(), direction, true, paintObj);
            if (!effectBlood.isEffectOver()) {
                // The blood effect uses the caller's paint, not the red tint.
                effectBlood.paint(g, x - (width >> 1), yBlood,false ,paintObject);
            }
            com.garlevel.util.Util.drawHelthBarEnemie(g, getX(), getY(), getWidth(), getHeight(),
                    health, totalHealth, paintObject);
            return;
        }
        super.paint(g, x, y, paintObject);
        // The feather overlay is drawn after the base paint so it sits on top of the hit
        // animation.
        if(state == 10 && animGetDamageFeaders != null){
            animGetDamageFeaders.render(g, x - (width >> 1), yBlood, direction, true, paintObject);
        }
    }


    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {
        animstand.render(g, getX(), getY(), direction, true, paintObject);
    }

    public void update(final AddedShape addedShape) {
        // Screen position is the shape's world position minus the camera offsets.
        x = addedShape.getX() - Constant.X_CAM;
        y = addedShape.getY() - Hero.getInstance().getYCam();
        // All four timers advance on every update, whatever the state.
        counterWaitExternalAttack++;
        counterWaitInternalAttack++;
        counterWaitTimeStand++;
        counterWaitTimeWalk++;

        // Direction 0 when the hero is left of this enemy, 1 otherwise, including equal x.
        if (Hero.getInstance().getX() < x) {
            direction = 0;
        } else {
            direction = 1;
        }
        switch (state) {
            case 0:

                // The walk/stand cycle runs only while the hero is close enough; otherwise
                // isInStanding() has already set the stand pose.
                if (!isInStanding()) {
                    // Stand while the stand timer is under 40, holding the walk timer at 0; then
                    // walk until the walk timer passes 80. E.g. the walk timer counts 1 to 80
                    // while moving, and at 81 the stand timer is cleared so the next update stands
                    // again.
                    if (counterWaitTimeStand < 40) {
                        isStanding = true;
                        counterWaitTimeWalk = 0;
                        break;
                    }
                    if (counterWaitTimeWalk > 80) {
                        counterWaitTimeStand = 0;
                        break;
                    }
                    if (direction == 1) {
                        // Steps toward the hero by the walk speed on each walking update.
                        addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
                    } else {
                        addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
                    }
                    if (isInAttackMode()) {

                        setState((byte) 1);
                    }

                }
                break;

            case 1:

                // Falls back to walking as soon as isInAttackMode() turns false.
                if (!isInAttackMode()) {
                    setState((byte) 0);
                }
                break;

            case 10:

                // The hit state ends when the damage animation completes, and the animation is
                // rewound for the next hit.
                if (animGetDamage != null && animGetDamage.isAnimationOver()) {
                    animGetDamage.reset();
                    setState((byte) 0);
                }
                break;

            case 2:

                // The shape is removed only once, guarded by isExit, and then the enemy is marked
                // exited.
                if (animDie.isAnimationOver()) {
                    if (!isExit) {
                        RunnerManager.getManager().removeAddedShape(addedShape);
                    }
                    setExit(true);
                }
                break;
        }
    }

    public boolean isInStanding() {
        int diff;
        // A vertical gap over half this enemy's height keeps it standing; e.g. height 60 means the
        // hero must be within 30 vertically to engage.
        if (Math.abs(y - Hero.getY_HERO()) > (getHeight() >> 1)) {
            isStanding = true;
            return true;
        } else {
            // Horizontal gap to the hero's collision x: facing left it is measured from this
            // enemy's left edge (getX() minus half the width), facing right from getX().
            if (direction == 0) {
                diff = getX() - (getWidth() >> 1) - Hero.getInstance().getXCollision();
            } else {
                diff = Hero.getInstance().getXCollision() - getX();
            }
            // Engages when the gap is below three attack ranges, e.g. range 30 gives 90; a
            // negative gap from overlap also engages.
            if (diff < attackRange * 3) {
                isStanding = false;
                return false;
            }

        }
        isStanding = true;
        return true;
    }

    public void frameChanged(GAnim anim) {
        if(state != 1){
            return ;
        }

        // Damage lands on the middle frame, found by integer division: 7 frames gives frame 3.
        if ((anim.getCurrentFrameIndex() == (anim.getNumberOfFrames() / 2) )) {
            // The damage value goes to the hero's setHealth only while the hero's health is not
            // negative; sound 16 plays either way.
            if(Hero.getInstance().getHealth() >= 0){
                Hero.getInstance().setHealth(damage);
            }
            SoundManager.getInstance().playSound(16);
        }

    }

    public void animationOver(GAnim anim) {
        if (getState() == 1) {
            // Strikes within a burst are spaced by waitTimeInternalAttack; if that has not passed,
            // nothing is rewound on this callback.
            if (counterCountInternalAttack < countInternalAttack) {
                if (counterWaitInternalAttack > waitTimeInternalAttack) {
                    counterCountInternalAttack++;
                    counterWaitInternalAttack = 0;
                    counterWaitExternalAttack = 0;
                    animAttack.reset();
                }

            } else {

                // After a full burst, waitTimeExternalAttack must pass; the count restarts at 1
                // because this restart is itself the first strike of the new burst.
                if (counterWaitExternalAttack > waitTimeExternalAttack) {
                    counterWaitExternalAttack = 0;
                    counterCountInternalAttack = 1;
                    counterWaitInternalAttack = 0;
                    animAttack.reset();
                }
            }
        }
    }
}
