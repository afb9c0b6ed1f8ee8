/*
 * Shows a title above a scrollable text box on a black screen. The constructor builds the box once
 * from the given text, font and arrow image; paint draws it each frame below
 * HandleMenu.MAIN_MENU_START_Y plus padding, then the title on that row. Key presses, pointer
 * presses and drags go to the box, and soft key 1 or item 1 switches the game state to 3.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.adaptor.CustomEventListener;
import com.garlevel.util.ScrollableBox;

public class Credits extends CustomCanvas implements CustomEventListener {
	/**
	 * Vertical gap between the title row and the top of the box.
	 */
	public static final int MENU_PADDING_Y = 25;
	private String str, title;
	ScrollableBox scrollableBox;

	private int _x, _y;

	public Credits(GFont gfont, String lsk, String rsk, String title,
			String str) {
		super(lsk, rsk);
		// The arrow image has to be loaded before getImage is passed to the ScrollableBox below.
		load();
		this.str = str;
		this.title = title;
		Constant.IMG_PAUSE_ARROW.loadImage();
		// Box height is the screen height minus the title's start row and
		// the padding.
		scrollableBox = new ScrollableBox(str, gfont, Constant.WIDTH,
				(Constant.HEIGHT
						- HandleMenu.MAIN_MENU_START_Y - MENU_PADDING_Y),
				Constant.IMG_PAUSE_ARROW.getImage(), 272);
		setListener(this);
		unload();

	}

	@Override
	public void listenMenu(int menuIndex) {

	}

	@Override
	public void itemClicked(int index) {
		switch (index) {
		case 1:
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 3);
			break;
		}
	}

	public void load() {
		Constant.IMG_PAUSE_ARROW.loadImage();
	}

	public void unload() {
	}

	@Override
	protected void paint(Canvas g, Paint paintObject) {

		paintObject.setColor(0xff000000);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,
				paintObject);

		int i = (Constant.HEIGHT)
				- (HandleMenu.MAIN_MENU_START_Y + getSoftKeyHeight());
		_x = 0;
		_y = HandleMenu.MAIN_MENU_START_Y;
		// The box is drawn before the title, so the title stays on top of it.
		scrollableBox.paint(g, _x, _y + MENU_PADDING_Y, paintObject);

		Constant.GFONT_MAIN.setColor(2);
		// The title is centered horizontally at x = WIDTH / 2, on the start row.
		Constant.GFONT_MAIN.drawString(g, title, Constant.WIDTH >> 1, _y,
				20, paintObject);

	}

	protected void keyPressed(int keyCode, int gameKey) {
		// Only the game key is passed on; the raw key code is not used.
		scrollableBox.keyPressed(gameKey);
	}

	@Override
	protected void pointerDragged(int x, int y, int ptrId) {
		scrollableBox.pointerDragged(x, y);
	}

	@Override
	protected void pointerPressed(int x, int y, int ptrId) {
		scrollableBox.pointerPressed(x, y);
	}

	/**
	 * Releases are ignored; the box reacts to presses and drags only.
	 */
	@Override
	protected void pointerReleased(int x, int y, int ptrId) {

	}

	@Override
	public void listenSoftKeys(int key) {
		switch (key) {
		case 1:
			PrinceTheWarriorCanvas.getInstance().setGameState((byte) 3);
			// unload runs after the state change and currently does nothing.
			unload();
			break;
		}
	}
}
