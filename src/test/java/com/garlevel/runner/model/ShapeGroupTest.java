package com.garlevel.runner.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.ByteArrayInputStream;

/** A group placed on screen is a clone of the one loaded, so it must keep what the level gave it. */
public class ShapeGroupTest {

	@Test
	public void aCloneKeepsTheLoadedSpeedDataAndCollidability() throws Exception {
		// id 7, speed 3, user data "left", not collidable, no children
		byte[] data = { 7, 0, 3, 4, 'l', 'e', 'f', 't', 0, 0, 0 };
		ShapeGroup group = new ShapeGroup();
		group.deserilize(new ByteArrayInputStream(data));
		group.setIsVisible(false);

		ShapeGroup clone = group.clone();
		assertEquals(7, clone.getId());
		assertEquals(3, clone.getSpeed());
		assertEquals("left", clone.getUserData());
		assertFalse(clone.isIsCollidable());
		assertFalse(clone.isIsVisible());
	}
}
