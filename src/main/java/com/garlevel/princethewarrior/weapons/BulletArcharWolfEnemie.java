/*
 * Smaller arrow projectile for an enemy. It moves like the archer arrow but uses a copy of the
 * arrow bitmap scaled to 70 percent. Each update advances the LineWalker by the speed and reads
 * back x and y. It kills the arrow once it leaves the screen (x unshifted, y minus the hero's y
 * camera), otherwise it tests the scaled box against the hero. After an external setDestroy(true)
 * the arrow stops and plays the blood effect, and it reports dead when that effect ends.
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

public class BulletArcharWolfEnemie implements IBulletListerner,IHeroBulletListerner {

    private boolean isDie = false;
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

    public BulletArcharWolfEnemie(LineWalker lineWalker, int speed, int theta, int damage) {
        this.speed_bullet = speed;
        this.lineWalker = lineWalker;
        try {
            this.damage = damage;
            this.theta = theta;
            // Width and height are scaled by 0.7 and truncated to int, so a 100 by 15 arrow
            // becomes 70 by 10 (10.5 cut down).
            imgArcher = Util.getResizedBitmap(Constant.IMG_ARROW.getImage(), (int) (Constant.IMG_ARROW.getWidth() * 0.7), (int) (Constant.IMG_ARROW.getHeight() * 0.7));
            effectDistroy = Enemies.getEffectGroupEnemiesBlood().createEffect(0);
            effectDistroy.reset();
            // The hit box uses the resized dimensions, so it matches what is drawn.
            widthBullet = imgArcher.getWidth();
            heightBullet = imgArcher.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start position comes from the walker even if the resize or effect creation threw.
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
            // The rotation is applied when drawing only; the hit box stays axis-aligned.
            Util.drawBitmapRoteteCenter(g, imgArcher, theta, x, y - Hero.getInstance().getYCam());
        }
        
    }

    public void paint(float pXRatio, float pYRatio, int widthHeight, Canvas g,Paint paintObject) {
        paintObject.setColor(0xFF15FFFF);
        
        float rx = (x + Constant.X_CAM) * pXRatio;
        float ry = y * pYRatio;
    }

    public void update() {
        // A destroyed arrow neither moves nor collides until its effect is over.
        if(isDestroy){
        	if(effectDistroy.isEffectOver()){
        		setDie(true);
    		}
        	
        }else{
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();
        // Bounds check: with HEIGHT 480 and yCam 200, y must lie between 200 and 680 for the
        // collision test to run.
        if ((y  - Hero.getInstance().getYCam() >= 0) && (x >= 0) && ((x) <= Constant.WIDTH) && ((y  - Hero.getInstance().getYCam()) <= Constant.HEIGHT)) {
            collideWithShape();
        } else {
            setDie(true);
        }
        }
    }

    private void collideWithShape() {
        // The box sits at (x, y - yCam) with the scaled size; the hero box is shifted by the same
        // camera.
        if (Util.isRectCollision(x, y  - Hero.getInstance().getYCam(), getWidth(), (getHeight()),
                Hero.getInstance().getXCollision(),
                Hero.getInstance().getYCollision() - Hero.getInstance().getYCam(),
                Hero.getInstance().getWidth(),
                Hero.getInstance().getHeight())) {

            // setHealth receives the damage only while health is non-negative; the arrow is marked
            // dead regardless.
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
