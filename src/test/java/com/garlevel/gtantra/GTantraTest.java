/*
 * Tests that a sprite sheet loaded at a global resize percentage scales its frame sizes and
 * collision rectangles by the same factor.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garlevel.util.Resources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sheet loader's rules: sizes and rectangles scale together with the screen. */
@RunWith(RobolectricTestRunner.class)
public class GTantraTest {

	private GTantra load(int percent) {
		Resources.context = RuntimeEnvironment.getApplication();
		// The percentage is static and must be set before Load for it to take effect; asDrawn puts
		// it back to 0.
		GTantra.setResizeGlobalPercentage(percent);
		GTantra prem = new GTantra();
		prem.Load("prem.GT", GTantra.getFileByteData("/prem.GT", RuntimeEnvironment.getApplication()), true);
		return prem;
	}

	@After
	public void asDrawn() {
		GTantra.setResizeGlobalPercentage(0);
	}

	@Test
	public void framesAndRectanglesScaleTogether() {
		GTantra asDrawn = load(0);
		int[] rect = new int[4];
		asDrawn.getCollisionRect(81, rect, 0);
		assertArrayEquals(new int[] { 40, -60, 16, 16 }, rect);
		assertEquals(90, asDrawn.getFrameWidth(11));
		assertEquals(150, asDrawn.getFrameHeight(11));

		GTantra hres = load(60);
		hres.getCollisionRect(81, rect, 0);
		// At 60, each value becomes 60 % of its unscaled one: 40 → 24, -60 → -36, 16 → 10 (9.6
		// rounded), 90 → 54 and 150 → 90.
		assertArrayEquals(new int[] { 24, -36, 10, 10 }, rect);
		assertEquals(54, hres.getFrameWidth(11));
		assertEquals(90, hres.getFrameHeight(11));
		assertEquals(12, hres.getModuleImage(54).getWidth());
	}

	@Test
	public void aMissingRectangleIsEmpty() {
		int[] rect = { 1, 2, 3, 4 };
		load(0).getCollisionRect(11, rect, 5);
		// When no rectangle is found, all four slots are zeroed, overwriting the values passed in.
		assertArrayEquals(new int[4], rect);
	}
}
