/*
 * Arrow projectile fired by an enemy. It follows a LineWalker path at a fixed speed, draws the
 * arrow bitmap rotated by theta, and damages the hero when their boxes overlap. x is used directly
 * as a screen coordinate; only y is shifted by the hero's y camera. A hit or leaving the screen
 * marks it dead. An external setDestroy(true) freezes it until the blood effect finishes, and it
 * then reports dead.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BulletArcharEnemie implements IBulletListerner,IHeroBulletListerner {

    private boolean isDie = false;
    /**
     * Placeholder value; the constructor always overwrites it with its damage argument.
     */
    private int damage = 4;
    private int theta = 0;
    private boolean isDestroy = false;
    private final int speed_bullet;
    private LineWalker lineWalker;
    private Bitmap imgArcher;
    private Effect effectDistroy;
    private int widthBullet;
    private int heightBullet;

    private int x, y;

    public BulletArcharEnemie(LineWalker lineWalker, int speed, int theta, int damage) {
        this.speed_bullet = speed;
        this.lineWalker = lineWalker;
        try {
            this.damage = damage;
            this.theta = theta;
            // The hit box takes the bitmap's size and does not change with theta.
            imgArcher = Constant.IMG_ARROW.getImage();
            effectDistroy = Enemies.getEffectGroupEnemiesBlood().createEffect(0);
            effectDistroy.reset();
            widthBullet = imgArcher.getWidth();
            heightBullet = imgArcher.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read after the try block, so the start point is set even if the image or effect failed
        // to load.
        x = lineWalker.getX();
        y = lineWalker.getY();
    }

    public void reset() {
        isDie = false;
    }

    public void paint(Canvas g, Paint paintObject) {
        
        if (isDestroy) {
            effectDistroy.paint(g, x, y - Hero.getInstance().getYCam(), false, theta, 0, 0, 0,paintObject);
        } else {
            // Drawn rotated about its centre at (x, y - yCam).
            Util.drawBitmapRoteteCenter(g, imgArcher, theta, x, y - Hero.getInstance().getYCam());
        }
        
    }

    public void paint(float pXRatio, float pYRatio, int widthHeight, Canvas g,Paint paintObject) {
        paintObject.setColor(0xFF15FFFF);
        
        float rx = (x + Constant.X_CAM) * pXRatio;
        float ry = y * pYRatio;
    }

    public void update() {
        // While destroyed, movement and collision stop; the arrow reports dead only once the
        // effect is over.
        if(isDestroy){
        	if(effectDistroy.isEffectOver()){
        		setDie(true);
    		}
        	
        }else{
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();
        // Only y is shifted by the camera here. With WIDTH 800, x from 0 to 800 inclusive stays in
        // play and x 801 kills the arrow.
        if ((y  - Hero.getInstance().getYCam() >= 0) && (x >= 0) && ((x) <= Constant.WIDTH) && ((y  - Hero.getInstance().getYCam()) <= Constant.HEIGHT)) {
            collideWithShape();
        } else {
            setDie(true);
        }
        }
    }

    private void collideWithShape() {
        // The box corner is (x, y - yCam) at full bitmap size, tested against the hero box in the
        // same camera space.
        if (Util.isRectCollision(x, y  - Hero.getInstance().getYCam(), getWidth(), (getHeight()),
                Hero.getInstance().getXCollision(),
                Hero.getInstance().getYCollision() - Hero.getInstance().getYCam(),
                Hero.getInstance().getWidth(),
                Hero.getInstance().getHeight())) {

            // Damage is passed only while health is non-negative; the arrow is marked dead on
            // every hit either way.
            if(Hero.getInstance().getHealth() >= 0)  {             
                Hero.getInstance().setHealth(damage);
            }
            isDie = true;
        }

    }

    public boolean isDie() {
        return isDie;
    }

    public void setDie(boolean isDie) {
        this.isDie = isDie;
    }

    public void setDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return widthBullet;
    }

    public int getHeight() {
        return heightBullet;
    }

    public int getDamage() {
        return damage;
    }


	
}
