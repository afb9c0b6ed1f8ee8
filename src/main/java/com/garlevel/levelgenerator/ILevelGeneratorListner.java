package com.garlevel.levelgenerator;

/**
 * Told when a generated level is over.
 */
public interface ILevelGeneratorListner {

	public void levelOver();
}
