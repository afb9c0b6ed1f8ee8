package com.garlevel.wavecreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

/** A level's enemy types, read from the wave file. */
public class ReadEngineTest {

	@Test
	public void aLoadedLevelGivesItsDistinctEnemyTypes() throws Exception {
		byte[] file = {
				0, 0, 0, 0, 0, 0, // header byte, empty skipped block, byte
				5, 0, 0, 0, // level 0's length
				2, // two waves
				2, 3, 2, 10, 0, 5, 0, 0, 5, 1, 20, 0, 5, 0, 0, // 2 of type 3, 1 of type 5
				1, 3, 4, 10, 0, 5, 0, 0 }; // 4 of type 3
		ReadEngine engine = new ReadEngine();
		engine.loadLevel(0, new ByteArrayInputStream(file));

		assertEquals(2, engine.findEnemyTypesAndCountPerLevel());
		assertArrayEquals(new int[] { 3, 5, -1, -1, -1, -1, -1 }, engine.getAllEnemyTypesPerLevel());
	}
}
