package com.garlevel.util;

/**
 * A jump straight up from a start point to a given height and back down, following a parabola
 * that keeps falling below the start once it gets there.
 * Time runs in ticks: the apex comes after height * 8 ticks and each update adds the update speed,
 * so the rise starts at speed / 4 pixels per update whatever the height.
 */
public class ProjectileMotion {

	private static final int TICKS_PER_PIXEL = 8;

	private int initialY;
	private int height = 1;
	private int apexTicks = TICKS_PER_PIXEL;
	private int ticks;
	private int updateSpeed;

	/**
	 * sin of deg degrees (any value) scaled by 16384.
	 */
	public static int sin(int deg) {
		deg = deg % 360;
		if (deg < 0)
			deg += 360;
		return Util.sin_tabel[deg];
	}

	/**
	 * cos of deg degrees (any value) scaled by 16384.
	 */
	public static int cos(int deg) {
		deg = deg % 360;
		if (deg < 0)
			deg += 360;
		return Util.cos_tabel[deg];
	}

	/**
	 * Starts a jump at (x, y) whose apex is height pixels above y. Only the vertical motion is
	 * kept (callers move x themselves), so x and angle (always 90, straight up) are not used.
	 */
	public void initFromHeight(int x, int y, int height, int angle) {
		initialY = y;
		this.height = Math.max(1, height);
		apexTicks = this.height * TICKS_PER_PIXEL;
		ticks = 0;
	}

	public void setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

	public void update() {
		ticks += updateSpeed;
	}

	/**
	 * initialY - height * (2u - u * u), where u = ticks / apexTicks.
	 */
	public int getY() {
		long t = ticks;
		return initialY - (int) (height * t * (2L * apexTicks - t) / ((long) apexTicks * apexTicks));
	}

	/**
	 * True once the apex is passed.
	 */
	public boolean isOnHalf() {
		return ticks > apexTicks;
	}

	public int getInitialY() {
		return initialY;
	}
}
