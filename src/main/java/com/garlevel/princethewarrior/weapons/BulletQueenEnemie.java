/*
 * Moves a queen enemy's projectile, an animation from the queen sprite set, along a LineWalker
 * path at the speed passed in, and damages the Hero on contact. In flight, update advances the
 * walker, copies x and y, kills the bullet when its camera-adjusted position leaves the screen,
 * and otherwise runs the Hero overlap test. A hit hands the damage to the Hero and sets isDie.
 * After setDestroy(true), movement stops and the bullet dies only once the blood effect is over.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.enemies.EnemieQueen;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BulletQueenEnemie implements IBulletListerner, IHeroBulletListerner {

    private boolean isDie = false;

    private final int speed_bullet;

    private LineWalker lineWalker;
    private GAnim bullet;
    private Effect effectDistroy;

    private int x, y;
    private int damage = 4;
    private int theta = 0;
    private int widthBullet;
    private int heightBullet;
    private boolean isDestroy = false;

    public BulletQueenEnemie(LineWalker lineWalker, int speed_bullet, int theta, int damage) {
        this.speed_bullet = speed_bullet;
        this.lineWalker = lineWalker;
        try {
            this.damage = damage;
            // The full angle is kept, but only the destroy effect uses it.
            this.theta = theta;

            // The GAnim is built on animation 3 of the queen sprite set, while the hitbox takes
            // its width and height from frame 9 of the same set.
            bullet = new GAnim(EnemieQueen.getGtEnemieQueen(), 3);
            effectDistroy = Enemies.getEffectGroupEnemiesBlood().createEffect(0);
            effectDistroy.reset();
            widthBullet = EnemieQueen.getGtEnemieQueen().getFrameWidth(9);
            heightBullet = EnemieQueen.getGtEnemieQueen().getFrameHeight(9);

        } catch (Exception e) {
            // A failure here is printed and swallowed; x and y are still read from the walker
            // below.
            e.printStackTrace();
        }

        x = lineWalker.getX();
        y = lineWalker.getY();
    }

    @Override
    public void reset() {
        isDie = false;
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
       
        // The animation is always rendered with 0 rather than theta; once destroyed, effectDistroy
        // is painted in its place.
        if (isDestroy == true) {
            effectDistroy.paint(g, x, y - Hero.getInstance().getYCam(), false, theta, 0, 0, 0, paintObject);
        } else {
            bullet.render(g, x, y - Hero.getInstance().getYCam(), 0,true,paintObject);
        }
    }

    @Override
    public void paint(float xMul, float yMul, int widthHeight, Canvas g, Paint paintObject) {
        paintObject.setColor(0xff15ffff);
        float px = (x + Constant.X_CAM) * xMul;
        float py = y * yMul;
    }

    @Override
    public void update() {
        if (isDestroy == true) {

            if (effectDistroy.isEffectOver()) {
                setDie(true);
            }
        } else {
            lineWalker.update(speed_bullet);
            x = lineWalker.getX();
            y = lineWalker.getY();
            // X is tested in world coordinates with no horizontal camera shift, while y is tested
            // after subtracting getYCam; both limits are inclusive.
            if (y - Hero.getInstance().getYCam() >= 0 && x >= 0 && x <= Constant.WIDTH + 0 && y - Hero.getInstance().getYCam() <= Constant.HEIGHT) {
                collideWithShape();
            } else {
                setDie(true);
            }
        }
    }

    private void collideWithShape() {
        // The box is lifted by half its height so that y is its vertical middle. With heightBullet
        // 20 and getYCam 50, a bullet at y 300 has its box top at 300 - 10 - 50 = 240.
        if (Util.isRectCollision(x, y - (heightBullet >> 1) - Hero.getInstance().getYCam(), getWidth(), getHeight(),
                Hero.getInstance().getXCollision(), Hero.getInstance().getYCollision() - Hero.getInstance().getYCam(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight())) {
            // Damage is handed on only while Hero health is 0 or more, but any overlap still marks
            // the bullet dead, so it cannot hit twice.
            if (Hero.getInstance().getHealth() >= 0) {
                Hero.getInstance().setHealth(damage);
            }
            isDie = true;
        }

    }

    @Override
    public boolean isDie() {
        return isDie;
    }

    @Override
    public void setDie(boolean isDie) {
        this.isDie = isDie;
    }

    public void setDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return widthBullet;
    }

    @Override
    public int getHeight() {
        return heightBullet ;
    }

    @Override
    public int getDamage() {
        return damage;
    }
}
