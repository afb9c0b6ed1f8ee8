/*
 * Enemy projectile that moves along a LineWalker path and hurts the hero on contact. Each update
 * advances the walker by the bullet speed and copies its position. It then either checks for
 * overlap with the hero's collision box or, once outside the visible screen, marks the bullet
 * dead. Positions are world coordinates; drawing and the checks subtract Constant.X_CAM and the
 * hero's y camera. After an external setDestroy(true) the bullet stops moving and plays a blood
 * effect, and reports dead when that effect ends.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.enemies.EnemieAlien;
import com.garlevel.princethewarrior.enemies.EnemieMagician;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BulletAlienEnemie implements IBulletListerner,IHeroBulletListerner {

    private boolean isDie = false;
    /**
     * The default 4 is replaced by the constructor argument.
     */
    private int damage = 4;
    private int theta = 0;
    private boolean isDestroy = false;
    private final int speed_bullet;
    private LineWalker lineWalker;
    private GAnim bullet;
    private Effect effectDistroy;
    private int widthBullet;
    private int heightBullet;

    private int x, y;

    public BulletAlienEnemie(LineWalker lineWalker, int speed, int theta, int damage) {
        this.speed_bullet = speed;
        this.lineWalker = lineWalker;
        try {
            this.damage = damage;
            this.theta = theta;
            // Animation 2 of the alien sheet is drawn, while the hit box size comes from frame 23
            // of the magician sheet.
            bullet = new GAnim(EnemieAlien.getGtEnemieAlien(), 2);
            effectDistroy = Enemies.getEffectGroupEnemiesBlood().createEffect(0);
            effectDistroy.reset();
            widthBullet = EnemieMagician.getGtEnemieMagician().getFrameWidth(23);
            heightBullet = EnemieMagician.getGtEnemieMagician().getFrameHeight(23);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start point is read from the walker after the try block, so it is set even if
        // loading failed and left bullet or effect null.
        x = lineWalker.getX();
        y = lineWalker.getY();
    }

    public void reset() {
        isDie = false;
    }

    public void paint(Canvas g, Paint paintObject) {

        // While destroyed only the blood effect is drawn, rotated by theta.
        if (isDestroy) {
            effectDistroy.paint(g, x - Constant.X_CAM, y - Hero.getInstance().getYCam(), false, theta, 0, 0, 0, paintObject);
        } else {
            bullet.render(g, x - Constant.X_CAM, y - Hero.getInstance().getYCam(), 0, true,paintObject);
        }
       
    }

    public void paint(float pXRatio, float pYRatio, int widthHeight, Canvas g,Paint paintObject) {
        paintObject.setColor(0xFF15FFFF);
        
        float rx = (x + Constant.X_CAM) * pXRatio;
        float ry = y * pYRatio;
    }

    public void update() {
    	if(isDestroy){
        	if(effectDistroy.isEffectOver()){
        		setDie(true);
    		}
        	
        }else{
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();
        // Visible-screen test in camera space. With X_CAM 1000 and WIDTH 800, x 1500 maps to 500
        // and is checked for a hit, while x 1900 maps to 900 and kills the bullet.
        if ((y  - Hero.getInstance().getYCam() >= 0) && (x - Constant.X_CAM >= 0) && ((x - Constant.X_CAM) <= Constant.WIDTH) && ((y  - Hero.getInstance().getYCam()) <= Constant.HEIGHT)) {
            collideWithShape();
        } else {
            setDie(true);
        }}
    }

    private void collideWithShape() {
        // No hit is checked while Hero.getState() returns 5.
        if (Hero.getState() != 5) {
            // The bullet box is vertically centred on y. A height of 20 puts its top at y - 10
            // minus the camera, and its left edge is x - X_CAM.
            if (Util.isRectCollision(x - Constant.X_CAM, y - (heightBullet >> 1) - Hero.getInstance().getYCam(), getWidth(), (getHeight()), 
                    Hero.getInstance().getXCollision(),
                    Hero.getInstance().getYCollision() - Hero.getInstance().getYCam(), 
                    Hero.getInstance().getWidth(),
                    Hero.getInstance().getHeight())) {

                // Damage is passed to setHealth only when health is non-negative, but the bullet
                // is marked dead on any hit, without the blood effect.
                if(Hero.getInstance().getHealth() >= 0)  {             
                    Hero.getInstance().setHealth(damage);
                }
                isDie = true;
            }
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
