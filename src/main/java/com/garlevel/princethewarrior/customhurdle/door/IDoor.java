/*
 * Open/closed state contract that door hurdles expose to game logic.
 */
package com.garlevel.princethewarrior.customhurdle.door;

public interface IDoor {

	public boolean isDoorOpen();
	public void setDoorOpen(boolean isDoorOpen);
}
