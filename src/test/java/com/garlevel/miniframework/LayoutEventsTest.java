/*
 * Loads a two-control layout scaled to twice its design size, feeds presses and releases to the
 * root container, and records each event's id and source id as it reaches the root's EventManager.
 * The test checks three things: a handler that cleans up the root still receives its event, the
 * toggle fires its own event, and a press released elsewhere fires nothing.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.garlevel.miniframework.controls.ToggleIconControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The layout loader's and event dispatch's rules that every menu rests on. */
@RunWith(RobolectricTestRunner.class)
public class LayoutEventsTest {
	/**
	 * The second field becomes a control's id and the third its event id, as the recorded "0/3"
	 * and "1/7" show.
	 */
	private static final String LAYOUT = "sc 2 -1 0 0 200 100 lt\n"
			+ "image 3 0 10 10 50 50 lt bg=0\n"
			+ "toggle 7 1 100 10 50 50 lt icon=0 icon2=1\n"
			+ "end\n";

	@Test
	public void aTapReachesTheRootsManagerWithTheControlsEventEvenWhenTheHandlerCleansUp() throws Exception {
		Bitmap square = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		ResourceManager.getInstance().setImageResource(0, square);
		ResourceManager.getInstance().setImageResource(1, square);
		// design 200x100 shown on 400x200: every position doubles
		final ScrollableContainer root = Util.loadContainer(LAYOUT.getBytes(), 200, 100, 400, 200, true);
		ResourceManager.getInstance().clear();
		final List<String> events = new ArrayList<String>();
		root.setEventManager(new EventManager() {
			@Override
			public void event(Event event) {
				events.add(event.getEventId() + "/" + event.getSource().getId());
				root.cleanup();
			}
		});
		assertTrue(Util.findControl(root, 7) instanceof ToggleIconControl);
		// At double scale the image covers 20 to 120 on both axes, so 60,60 lands on it.
		root.pointerPressed(60, 60);
		root.pointerReleased(60, 60);
		assertEquals("[0/3]", events.toString());

		root.setEventManager(new EventManager() {
			@Override
			public void event(Event event) {
				events.add(event.getEventId() + "/" + event.getSource().getId());
			}
		});
		root.pointerPressed(250, 60);
		root.pointerReleased(250, 60);
		assertEquals("[0/3, 1/7]", events.toString());
		root.pointerPressed(250, 60);
		// Releasing at 30,180 falls below both controls, so no event fires and the count stays at
		// two.
		root.pointerReleased(30, 180);
		assertEquals(2, events.size());
	}
}
