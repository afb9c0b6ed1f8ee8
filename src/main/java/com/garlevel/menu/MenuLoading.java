/*
 * Builds and draws a static loading screen. load puts four popup border images in ResourceManager
 * image slots 0–3, combines them into a corner box in box slot 0, parses the loading layout with
 * its 480x320 size and the screen size, and then realigns it. The event handler and every input
 * method are empty, so the screen only paints. One shared instance is reached through getInstance,
 * and unload calls clear on the shared ResourceManager, so load has to run again before the screen
 * is shown.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.princethewarrior.Constant;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuLoading {

	private ScrollableContainer menuLoadingContainer;
	/**
	 * Assigned only inside getInstance, so once set it is never replaced.
	 */
	private static MenuLoading menuLoading;

	/**
	 * Private so that every caller goes through getInstance and shares the one instance.
	 */
	private MenuLoading() {

	}

	public static MenuLoading getInstance() {
		if (menuLoading == null) {
			menuLoading = new MenuLoading();
		}
		return menuLoading;
	}

	/**
	 * Called at the end of load, once the container has been parsed.
	 */
	public void reset() {
		Util.reallignContainer(menuLoadingContainer);
	}

	public void load() {
		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_POPUP_B9.getImage());
		// The box reads back the slots filled just above, so those four setImageResource calls
		// must run first.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(0),
				ResourceManager.getInstance().getImageResource(1),
				ResourceManager.getInstance().getImageResource(2), -1,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		try {
			// If reading or parsing throws, the catch below leaves the container unchanged, which
			// is null on the first load.
			menuLoadingContainer = Util.loadContainer(GTantra
					.getFileByteData("/menuloading.menuex",
							PrinceTheWarriorMidlet.getInstance()), 480, 320,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			menuLoadingContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}
		reset();
	}

	/**
	 * Needs a container from an earlier load; it then clears the shared resource slots as well.
	 */
	public void unload() {
		menuLoadingContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g, Paint paintObject) {
		if (menuLoadingContainer != null) {
			menuLoadingContainer.paintUI(g, paintObject);
		}
	}

	public void pointerReleased(int x, int y) {

	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerPressed(int x, int y) {

	}

	public void keyPressed(int keyCode, int gameKey) {

	}

	public void keyReleased(int keyCode, int gameKey) {

	}
}
