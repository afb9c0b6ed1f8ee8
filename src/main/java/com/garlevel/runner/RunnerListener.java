package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

/**
 * Told by RunnerManager when a placed shape enters or leaves the screen or is hit.
 */
public interface RunnerListener {

	public void shapeCollisionOcurrent(AddedShape addedShape);

	public void shapeRemovedFromScreen(AddedShape addedShape);

	public void shapeEnteredInScreen(AddedShape addedShape);
}
