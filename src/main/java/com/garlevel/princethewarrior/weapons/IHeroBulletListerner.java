/*
 * Death flag, bounds and damage accessors that every bullet class implements.
 */
package com.garlevel.princethewarrior.weapons;

public interface  IHeroBulletListerner {
    
    boolean isDie();
    void setDie(boolean isDie);
    int getX();
    int getY();
    int getWidth();
    int getHeight();
    int getDamage();
}
