/*
 * Pins down rules of Util and ProjectileMotion that the game relies on: rectangle bounds, percent
 * overloads, records kept as files and a jump's path. Only the records test needs Android state,
 * so it points Resources.context at the Robolectric application first.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the foundation that the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void touchingEdgesCollideAndOnePixelApartDoesNot() {
		// Bounds are inclusive: a rectangle starting at 10,10 touches the first one's corner and
		// counts as a hit.
		assertTrue(Util.isRectCollision(0, 0, 10, 10, 10, 10, 5, 5));
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 11, 0, 5, 5));
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 0, 11, 5, 5));
		assertTrue(Util.isInRect(0, 0, 10, 10, 10, 10));
		assertFalse(Util.isInRect(0, 0, 10, 10, 11, 5));
	}

	@Test
	public void percentOverloadsKeepTheirCallersMeanings() {
		// a level reward of 50 with a '2' medal keeps 30 % of it
		assertEquals(15, Util.getPersentOnSize(50, 30));
		// health 400 of 500 is 80 %, the top medal
		assertEquals(80f, Util.getPersentOnSize(500f, 400f), 0.001f);
		assertEquals(25, Util.getPersentSizeOnPersent(10, 255));
		// A scale of 0 gives back the value unchanged.
		assertEquals(16384, Util.getScaleValue(16384, 0));
	}

	@Test
	public void recordsAreKeptInFilesAndAbsentOnesAreNull() {
		Resources.context = RuntimeEnvironment.getApplication();
		assertNull(Util.getRmsData("Continuelevel"));
		Util.updateRecord("Continuelevel", "3".getBytes());
		assertArrayEquals("3".getBytes(), Util.getRmsData("Continuelevel"));
		// Each record is a file in the app's files folder, named rms_ followed by the record's
		// name.
		assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "rms_Continuelevel").exists());
	}

	@Test
	public void aJumpRisesToItsApexThenFallsPastItsStart() {
		ProjectileMotion jump = new ProjectileMotion();
		jump.initFromHeight(0, 500, 100, 90);
		jump.setUpdateSpeed(80);
		int top = 500;
		// Screen y grows downward, so the apex is the smallest y seen until isOnHalf turns true,
		// expected 400 give or take 2, which is 100 above the start of 500.
		while (!jump.isOnHalf()) {
			jump.update();
			top = Math.min(top, jump.getY());
		}
		assertEquals(400, top, 2);
		// At most 100 more updates, so a jump that never comes back down fails instead of looping
		// forever.
		for (int i = 0; i < 100 && jump.getY() <= jump.getInitialY(); i++) {
			jump.update();
		}
		assertTrue(jump.getY() > jump.getInitialY());
	}
}
