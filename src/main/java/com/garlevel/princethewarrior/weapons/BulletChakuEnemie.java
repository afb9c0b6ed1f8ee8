/*
 * Moves an enemy projectile along a LineWalker path each frame. It paints one effect while in
 * flight and a second, blood-group effect once it has been switched to the destroyed state. In
 * flight, update advances the walker by the fixed speed, copies its position into x and y, and
 * kills the bullet when it leaves the camera-adjusted screen; otherwise it tests for overlap with
 * the Hero and, on a hit, hands the damage to the Hero and sets isDie. After setDestroy(true),
 * update stops moving the bullet and only waits for the destroy effect to finish.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.enemies.EnemieZombieAxe;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BulletChakuEnemie implements IBulletListerner, IHeroBulletListerner {

    private boolean isDie = false;
    private final int speed_bullet;

    private LineWalker lineWalker;
    private Effect effectChaku;
    private Effect effectDistroy;
    private int x, y;
    private int damage = 4;
    private int theta = 0;
    private int widthBullet;
    private int heightBullet;
    private boolean isDestroy = false;
    
    /**
     * If any step in the try block throws, the exception is printed and construction continues
     * with the remaining fields at their defaults; the start position is still read from the
     * walker afterwards.
     */
    public BulletChakuEnemie(LineWalker lineWalker, int speed_bullet, int theta, int damage) {
        this.speed_bullet = speed_bullet;
        this.lineWalker = lineWalker;
        try {
            this.damage = damage;
            this.theta = theta;
            // Hitbox width and height come from Constant helpers applied to 50 and 15, not from
            // the drawn effect.
            widthBullet = Constant.portSingleValueOnWidth(50);
            heightBullet = Constant.portSingleValueOnHeight(15);
            effectChaku = EnemieZombieAxe.getEffectGroupEnemiesZombie().createEffect(1);
            effectChaku.reset();
            effectDistroy = Enemies.getEffectGroupEnemiesBlood().createEffect(0);
            effectDistroy.reset();
        } catch (Exception e) {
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
        // Y is converted to screen space by subtracting the Hero's vertical camera offset, while x
        // is used as is.
        if(isDestroy == true){
            effectDistroy. paint(g, x,  y - Hero.getInstance().getYCam(), false, theta, 0, 0, 0, paintObject);
        }else{
            effectChaku.paint(g, x,  y - Hero.getInstance().getYCam(), true, theta, 0, 0, 0, paintObject);
        }
    }

    @Override
    public void paint(float xMul, float yMul, int widthHeight, Canvas g, Paint paintObject) {
        paintObject.setColor(0xff15ffff);
        float px = (x + Constant.X_CAM) * xMul;
        float py = y  * yMul;
    }
    
    @Override
    public void update() {
       if(isDestroy == true){
        
        if(effectDistroy.isEffectOver()){
            setDie(true);
        }
       }else{
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();
        // The test uses screen y: with getYCam 100 and y 90, screen y is -10, so the bullet dies
        // even if x is on screen. Both edges are inclusive, so x equal to Constant.WIDTH still
        // counts as visible.
        if (y - Hero.getInstance().getYCam() >= 0 && x >= 0 && x <= Constant.WIDTH + 0 && y - Hero.getInstance().getYCam() <= Constant.HEIGHT) {
            collideWithShape();
        } else {
            setDie(true);
        }
       } 
    }

    private void collideWithShape() {
                  // Both rectangles have getYCam subtracted so they share screen space. Damage
                  // goes through only while Hero health is 0 or more, but any overlap kills the
                  // bullet, so it hits at most once.
                  if(Util.isRectCollision (x,y - Hero.getInstance().getYCam(), getWidth(),getHeight(),
                         Hero.getInstance().getXCollision(),Hero.getInstance().getYCollision() - Hero.getInstance().getYCam(),Hero.getInstance().getWidth(), Hero.getInstance().getHeight())){
                      if(Hero.getInstance().getHealth() >= 0){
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
    
    /**
     * Sends paint and update down the destroy-effect branch; the bullet then dies only when that
     * effect reports it is over.
     */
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
        return heightBullet;
    }

    @Override
    public int getDamage() {
        return damage ;
    }
}
