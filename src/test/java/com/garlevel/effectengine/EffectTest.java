/*
 * Tests the effect player built from a small effect script. A listener hears each time frame and
 * then the end, players made from one group advance independently, and named shapes scale with the
 * global resize percent.
 */
package com.garlevel.effectengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The effect player's rules that the hero's attacks, bullets and stars rest on. */
@RunWith(RobolectricTestRunner.class)
public class EffectTest {
	/**
	 * Effect 0 has two time frames, and the erect line gives shape 213 a size of 120 by 150.
	 */
	private static final String FILE = "effect 0\ntime 1\nrect 0 0 4 4 ffff0000\ntime 2\ncircle 0 0 3 ff00ff00\nerect 213 120 150\n";
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
	private final Paint paint = new Paint();

	@After
	public void asDrawn() {
		// The resize percent is static, so it is set back to 0 after each test.
		Util.setResizePercent(0);
	}

	@Test
	public void listenerHearsEachTimeFrameOnceThenTheEndAndMayReplayFromIt() {
		final List<String> heard = new ArrayList<String>();
		final Effect effect = Util.loadEffect(FILE.getBytes()).createEffect(0);
		effect.setListener(new EffectListener() {
			@Override
			public void effectOver(Effect over) {
				heard.add("over");
				// Resetting inside effectOver restarts the effect, which is why it is not over
				// after the loop.
				over.reset();
			}

			@Override
			public void effectTimeFrameChanged(int index, Effect changed) {
				heard.add("frame " + index);
			}
		});
		for (int i = 0; i < 3; i++) {
			// Each paint moves one step: frame 0, then frame 1, then the end.
			effect.paintOnPause(canvas, 8, 8, false, paint);
		}
		assertEquals("[frame 0, frame 1, over]", heard.toString());
		assertFalse(effect.isEffectOver());
	}

	@Test
	public void createdPlayersAreIndependentAndLoopingNeverEnds() {
		EffectGroup group = Util.loadEffect(FILE.getBytes());
		Effect first = group.createEffect(0), second = group.createEffect(0);
		for (int i = 0; i < 3; i++) {
			first.paintOnPause(canvas, 8, 8, false, paint);
			second.paintOnPause(canvas, 8, 8, true, paint);
		}
		assertTrue(first.isEffectOver());
		assertFalse(second.isEffectOver());
		assertFalse(group.createEffect(0).isEffectOver());
	}

	@Test
	public void shapesScaleWithTheScreen() {
		// A percent of -40 leaves 60 % of the size: 120 × 0.6 = 72 wide and 150 × 0.6 = 90 high.
		Util.setResizePercent(-40);
		ERect reach = Util.findShape(Util.loadEffect(FILE.getBytes()), 213);
		assertEquals(72, reach.getWidth());
		assertEquals(90, reach.getHeight());
	}
}
