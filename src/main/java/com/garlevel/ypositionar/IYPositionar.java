package com.garlevel.ypositionar;

/**
 * Something sorted by its y position.
 */
public interface IYPositionar {

	public int getObjectPositionY();
}
