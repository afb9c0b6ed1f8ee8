/*
 * A flying wolf that uses the wolf sheet and cruises sideways, turning back at the screen edges.
 * When the hero comes within attackRange, it dives along a LineWalker path toward a point on the
 * hero and climbs away along another path once the hero is out of range. checkCollision runs
 * update and then the contact test, which hurts the hero at most once every 30 calls. When far
 * outside the screen it is frozen and painted with its stand animation.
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
import com.garlevel.util.LineWalker;

public class EnemieWolfFlying extends Enemies {

    private GAnim animstand;
    private boolean isStanding;
    /**
     * The current flight path in map coordinates; while it is unfinished it moves the shape in
     * both axes, and once it is finished the movement is horizontal only.
     */
    private LineWalker lineWalker = new LineWalker();
    /**
     * Map position, used as the start of each new path.
     */
    private int xOnMap, yOnMap;
    private int counterDamageHero=0;
    /**
     * Cooldown in checkCollision calls between two contact hits on the hero.
     */
    private static final byte WAIT_TIME_DAMAGE_HERO=30;
    private GAnim animGetDamageFeaders;

    public EnemieWolfFlying() {
        super(Constant.ENEMIE_WOLF_FLYING);
        load();
    }

    public void load() {
        super.load();
        try {
            // Walk, attack and stand all use animation 6, so the wolf looks the same in flight
            // whether attacking or not; size comes from frame 18.
            animWalk = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 6);
            animAttack = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 6);
            animAttack.setAnimListener(this);
            animstand = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 6);
            animDie = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 11);
            animGetDamage = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 10);
            animGetDamageFeaders = new GAnim(EnemieWolfArcher.getGtEnemieWolf(), 7);
            width = EnemieWolfArcher.getGtEnemieWolf().getFrameWidth(18);
            height = EnemieWolfArcher.getGtEnemieWolf().getFrameHeight(18);
            attackRange = ((ERect) Util.findShape(Hero.getEffectGroupHero(), 213)).getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reset();
    }

    @Override
    public void reset() {
        animstand.reset();
        super.reset();
    }

    @Override
    public void paint(Canvas g, int x, int y, Paint paintObject) {
        // Frozen branch: it draws at the x and y passed in rather than getX() and getY().
        if (isStanding && state != 2) {
            Paint paintObj = paintObject;
            {
                if (counterTintRed > 0) {
                    // One tint frame is used up per paint; a counter of 2 gives two red frames.
                    counterTintRed--;
                    paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
                }
            }
            animstand.render(g, x, y, direction, true,
                    paintObj);
            if (!effectBlood.isEffectOver()) {
                effectBlood.paint(g, (x - (width >> 1)), y, false, paintObject);
            }
            com.garlevel.util.Util.drawHelthBarEnemie(g, x, y, getWidth(), getHeight(), health, totalHealth, paintObject);
        }
        
        else {
            super.paint(g, x, y, paintObject);
            if (state == 10) {
                if (animGetDamageFeaders != null) {
                    animGetDamageFeaders.render(g, (x-(width>>1)), yBlood, direction, true,
                            paintObject);
                }
            }

        }

    }

    @Override
    public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

    }

    public void update(AddedShape addedShape) {
        x = addedShape.getX() - Constant.X_CAM;
        y = addedShape.getY() - Hero.getInstance().getYCam();
        xOnMap = addedShape.getX();
        yOnMap = addedShape.getY();
        // Frozen outside a margin: with a WIDTH of 800, x must stay between -160 and 960 and y
        // between 0 and HEIGHT. A dying wolf isn't frozen, so its death state keeps running off
        // screen.
        if (!(y <= Constant.HEIGHT && y >= 0) || (x > Constant.WIDTH * 1.2) || (x < -(Constant.WIDTH * 0.2))) {
            if (state != 2) {
                isStanding = true;
            }
        } else {
            isStanding = false;
        }
        // Direction flips only past the screen edges, so between them the wolf keeps its heading.
        if (x < 0) {
            direction = 1;
        } else if (x > Constant.WIDTH) {
            direction = 0;
        }
        if (!isStanding) {
            switch (state) {
                case 0:
                    // States 0 and 1 move the same way; they differ only in which way the
                    // attack-range check switches state.
                    if (!lineWalker.isOver()) {
                        lineWalker.update(getSpeedWalkWithUpadate());
                        xOnMap = lineWalker.getX();
                        yOnMap = lineWalker.getY();
                        addedShape.setX(xOnMap);
                        addedShape.setY(yOnMap);
                    } else {
                        if (direction == 1) {
                            addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
                        } else {
                            addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
                        }

                    }
                    if (isInAttackMode()) {
                        setState((byte) 1);
                    }
                    break;

                case 1:
                    if (!lineWalker.isOver()) {
                        lineWalker.update(getSpeedWalkWithUpadate());
                        xOnMap = lineWalker.getX();
                        yOnMap = lineWalker.getY();
                        addedShape.setX(xOnMap);
                        addedShape.setY(yOnMap);
                    } else {
                        if (direction == 1) {
                            addedShape.setX(addedShape.getX() + getSpeedWalkWithUpadate());
                        } else {
                            addedShape.setX(addedShape.getX() - getSpeedWalkWithUpadate());
                        }

                    }
                    if (!isInAttackMode()) {
                        setState((byte) 0);
                    }
                    break;
                case 2:
                    if (animDie.isAnimationOver()) {
                        if (!isExit) {
                            RunnerManager.getManager().removeAddedShape(addedShape);
                        }
                        setExit(true);
                    }
                    break;
                case 10:
                    if (animGetDamage != null) {
                        if (animGetDamage.isAnimationOver()) {
                            animGetDamage.reset();
                            setState((byte) 0);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * The hero is in range when the absolute gap is above 0 and below attackRange. For direction 0
     * the gap is taken from attackRange left of x. In range, the target is a quarter of the hero's
     * width and height into its collision box, with X_CAM added to x.
     */
    public boolean isInAttackMode() {
        int diff;
        if (direction == 1) {
            diff = x - Hero.getInstance().getXCollision();
        } else {
            diff = (x - attackRange) - Hero.getInstance().getXCollision();
        }

        if (attackRange > (Math.abs(diff)) && Math.abs(diff) > 0) {
            xAlliseTrageted = Hero.getInstance().getXCollision() + (Hero.getInstance().getWidth() >> 2) + Constant.X_CAM;
            YAlliseTrageted = Hero.getInstance().getYCollision() + ((Hero.getInstance().getHeight() >> 2));
            // A new dive starts only after the current path ends and only if the target x has
            // changed, and it moves one step at once so the path is not still at its start.
            if (lineWalker.isOver()) {
                if (xAlliseTrageted != lineWalker.getFinalX()) {
                    lineWalker.init(xOnMap, yOnMap, xAlliseTrageted, YAlliseTrageted);
                    lineWalker.update(getSpeedWalkWithUpadate());
                }
            }
            return true;
        } else {
            if (state == 1) {
                // Leaving range while attacking sets a path attackRange ahead at a quarter of the
                // screen height below the camera y, which pulls the wolf back up.
                lineWalker.init(xOnMap, yOnMap, direction == 1 ? xOnMap + attackRange : xOnMap - attackRange, Hero.getInstance().getYCam() + (Constant.HEIGHT >> 2));
            }
            return false;
        }

    }

    /**
     * Left empty because contact damage is handled in checkCollision instead of on an animation
     * frame.
     */
    public void frameChanged(GAnim anim) {
    }

    public void animationOver(GAnim anim) {
        // Resets the attack animation, its only registered animation, whenever it ends, so it
        // loops.
        anim.reset();
    }

    @Override
    public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {
        // Updates position and state first, so the collision test uses this call's position.
        update(addedShape);
      
        // The counter starts at 0 and goes up after each test, so the first hit can happen on the
        // 31st call, and after a hit the next one can happen 30 calls later.
        if (counterDamageHero >= WAIT_TIME_DAMAGE_HERO) {
            
            // The wolf's box runs from its screen x minus its full width to its screen x, and from
            // its map y minus its height to its map y.
            if (com.garlevel.util.Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, addedShape.getX() - (getWidth() + Constant.X_CAM), addedShape.getY() - getHeight(), getWidth(), getHeight())) {

                // No damage is dealt while the hero is in state 3 or 4, and the cooldown is not
                // restarted then.
                if (Hero.getState() != 4 && Hero.getState() != 3) {
                    
                    counterDamageHero = 0;
                    if (Hero.getInstance().getHealth() >= 0) {
                        Hero.getInstance().setHealth(damage);
                    }
                    SoundManager.getInstance().playSound(9);
                }
            }
        }
        counterDamageHero++;

        // Returns null even after a hit.
        return null;
    }

    public void setHealth(int health, int y) {
        super.setHealth(health, y);
    }

}
