/*
 * Declares enemy lifecycle calls plus state, health and damage access.
 */
package com.garlevel.princethewarrior.enemies;

public interface IEnemies {
	public void load();

	public void reset();

	public void unload();

	public byte getState();

	public int getHealth();

	public void setHealth(int health , int yCurrent);
	
	public int totalHealth();

}
