/*
 * Keeps one static list of every live projectile, hero and enemy alike, and drives them as a
 * group. Each add method wraps a LineWalker path, angle and damage in a concrete bullet class and
 * appends it. Update then walks the list in order, advancing each bullet and removing those that
 * report isDie, and paint draws from the last element to the first. The list and the add methods
 * are static; the singleton instance carries load, unload, reset, paint and update.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.LineWalker;

import java.util.Vector;

public class BulletGeneretor {
    
    private static BulletGeneretor bulletGeneretor;
    private static Vector<IBulletListerner> bulletsVolder = new Vector<IBulletListerner>();
    /**
     * The default of 20 is replaced by load. Each bullet copies the value into a final field when
     * it is created, so later changes leave bullets already in the list at their old speed.
     */
    public static int SPEED_BULLET = 20;

    private BulletGeneretor() {

    }

    public static BulletGeneretor instance() {
        if (bulletGeneretor == null) {
            bulletGeneretor = new BulletGeneretor();
        }
        return bulletGeneretor;
    }
    
    public static Vector<IBulletListerner> getBulletsVolder() {
        return bulletsVolder;
    }

    public static void addBulletHero(LineWalker lineWalker, int theta, int damage){
       bulletsVolder.addElement(new HeroBullet(lineWalker, SPEED_BULLET, theta, damage));
    }
    public static void addEnemiesChaku(LineWalker lineWalker, int theta, int damage){
       bulletsVolder.addElement(new BulletChakuEnemie(lineWalker, SPEED_BULLET, theta, damage));
    }
    public static void addEnemiesArchar(LineWalker lineWalker, int theta, int damage){
       bulletsVolder.addElement(new BulletArcharEnemie(lineWalker, SPEED_BULLET, theta, damage));
    }
     public static void addEnemiesWolfArchar(LineWalker lineWalker, int theta, int damage){
       bulletsVolder.addElement(new BulletArcharWolfEnemie(lineWalker, SPEED_BULLET, theta, damage));
    }
      public static void addEnemiesAxe(LineWalker lineWalker, int theta, int damage){
       bulletsVolder.addElement(new BulletAxeEnemie(lineWalker, SPEED_BULLET, theta, damage));
    }
      public static void addEnemiesMagicianBullet(LineWalker lineWalker, int theta, int damage){
       // Magician and queen bullets move at half the shared speed; for example, a speed of 45
       // shifted right by one gives 22.
       bulletsVolder.addElement(new BulletMagicianEnemie(lineWalker,(SPEED_BULLET >> 1), theta, damage));
    }
      public static void addEnemiesQueenBullet(LineWalker lineWalker, int theta, int damage){
       bulletsVolder.addElement(new BulletQueenEnemie(lineWalker,(SPEED_BULLET >> 1), theta, damage));
    }
       public static void addEnemiesAienBullet(LineWalker lineWalker, int theta, int damage){
       // Alien bullets move at a quarter of the speed: 45 shifted right by two gives 11.
       bulletsVolder.addElement(new BulletAlienEnemie(lineWalker,(SPEED_BULLET >> 2), theta, damage));
    }

    /**
     * Creates the same BulletChakuEnemie as addEnemiesChaku.
     */
    public static void addEnemiesBullet(LineWalker lineWalker, int theta, int damage) {
        bulletsVolder.addElement(new BulletChakuEnemie(lineWalker, SPEED_BULLET, theta, damage));
    }
    
    public void load(){
        // Must run before bullets are added if they are to use the ported speed rather than the
        // default.
        SPEED_BULLET = Constant.portSingleValueOnWidth(45);
    }
    
    public void unload(){
        bulletsVolder.removeAllElements();
    }

    public void reset() {
        bulletsVolder.removeAllElements();
    }

   
    public void paint(Canvas g, Paint paintObject) {
        for (int i = bulletsVolder.size() -1; i >= 0; i--) {
            bulletsVolder.elementAt(i).paint(g, paintObject);
        }
    }

    public void update() {
        // After removing index i, the decrement makes the loop revisit that index, which now holds
        // the next bullet, so none is skipped. The size is re-read on each pass because the list
        // shrinks.
        for (int i = 0; i < bulletsVolder.size(); i++) {
            IBulletListerner bullet = bulletsVolder.elementAt(i);
            bullet.update();
            if (bullet.isDie()) {
                bulletsVolder.removeElementAt(i);
                i--;
            }
        }
    }
}
