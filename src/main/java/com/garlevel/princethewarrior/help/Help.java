package com.garlevel.princethewarrior.help;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An overlay kept by HelpManager; it is dropped from the list once it is set to exit.
 */
public abstract class Help {

	private boolean exit;

	public boolean isExit() {
		return exit;
	}

	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public abstract void paint(Canvas g, Paint paintObject);

	public abstract void update();

	public abstract byte pointerPressed(int pX, int pY);

	public abstract void pointerReleased(int pX, int pY);
}
