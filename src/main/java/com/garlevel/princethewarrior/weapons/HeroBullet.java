/*
 * Flies the Hero's projectile along a LineWalker path and damages the first enemy it overlaps
 * among the runner's on-screen objects. Each update advances the walker, copies x and y, kills the
 * bullet once it leaves the screen, and otherwise scans RunnerManager's on-screen list for entries
 * whose shape is an Enemies instance. Unlike the enemy bullets, it has no destroy state and dies
 * at once on a hit or off screen. Its bitmap comes from module 54 of the Hero sprite set and also
 * sets the hitbox size.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class HeroBullet implements  IBulletListerner , IHeroBulletListerner{

    private boolean isDie = false;
    private Bitmap imgBullet;
    private final int speed_bullet;

    private LineWalker lineWalker;
    private int x, y;
    private int damage = 40;
    private int theta = 0;
    private int widthBullet;
    private int heightBullet;
    
    public HeroBullet(LineWalker lineWalker, int speed_bullet, int theta, int damage) {
        this.speed_bullet = speed_bullet;
        this.lineWalker = lineWalker;
        this.damage = damage;
        try {
            this.theta = theta;
            imgBullet = Hero.getGtHero().getModuleImage(54);
            widthBullet = imgBullet.getWidth();
            heightBullet = imgBullet.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        x = lineWalker.getX();
        y = lineWalker.getY();
    }
    
    /**
     * Converts the shape's anchor to screen space: x minus the runner camera x and minus half the
     * shape width, and y minus getYCam and minus the full height, so the anchor is the bottom
     * centre. For example, x 300, camera 100 and width 40 give a left edge of 180.
     */
    public static boolean checkHeroCollisionWithAddedShape(AddedShape addedShapes, int heroXCollision, int heroYCollision, int heroWidth, int heroHeight){
        return Util.isRectCollision(heroXCollision, heroYCollision, heroWidth, heroHeight, addedShapes.getX() - RunnerManager.getManager().getCurrentCamX() - (addedShapes.getShape().getWidth()>>1),
                addedShapes.getY() - Hero.getInstance().getYCam() - addedShapes.getShape().getHeight(), addedShapes.getShape().getWidth(), addedShapes.getShape().getHeight());
    }

    @Override
    public void reset() {
        isDie = false;
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        // Drawn at raw x and y, with no getYCam subtraction, unlike the enemy bullets.
        Util.drawBitmapRoteteCenter(g, imgBullet, theta, x, y);
    }

    @Override
    public void paint(float xMul, float yMul, int widthHeight, Canvas g, Paint paintObject) {
        paintObject.setColor(0xff15ffff);
        float px = (x + Constant.X_CAM) * xMul;
        float py = y  * yMul;
    }
    
    @Override
    public void update() {
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();
        // Bounds use raw coordinates without subtracting getYCam, and both limits are inclusive.
        if (y >= 0 && x >= 0 && x <= Constant.WIDTH + 0 && y <= Constant.HEIGHT) {
            collideWithShape();
        } else {
            setDie(true);
        }
    }

    private void collideWithShape() {
        // The list size is re-read on each pass, and the break after the first hit means one
        // bullet damages at most one enemy.
        for (int i = 0; i <  RunnerManager.getManager().getOnScreenObjects().size(); i++) {
            // Every on-screen element is cast to AddedShape, and the cast throws if one is not;
            // shapes that are not Enemies are skipped.
            AddedShape addedShapes = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
                if(addedShapes.getShape() instanceof Enemies){
                    if(checkHeroCollisionWithAddedShape (addedShapes, x,y,getWidth(),getHeight())){
                          // An enemy takes damage only while its health is 0 or more, and the Hero
                          // camera y is added back to the bullet's y in the call.
                          if(((Enemies) addedShapes.getShape()).getHealth() >= 0){
                            ((Enemies) addedShapes.getShape()).setHealth(damage, y + Hero.getInstance().getYCam());
                          }
                           isDie = true;
                           break;
                    }
                }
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
        return damage;
    }
}
