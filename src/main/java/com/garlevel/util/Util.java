package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.Point;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Static helpers of the game: hit tests, angles, scaling, bitmap drawing and the record store.
 * Coordinates are screen pixels with y pointing down; angles are degrees, clockwise on screen.
 */
public class Util {

	/**
	 * sin and cos of 0..359 degrees scaled by 16384, so sin_tabel[30] is 8192.
	 */
	public static int[] sin_tabel = new int[360];
	public static int[] cos_tabel = new int[360];

	static {
		for (int i = 0; i < 360; i++) {
			sin_tabel[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 16384);
			cos_tabel[i] = (int) Math.round(Math.cos(Math.toRadians(i)) * 16384);
		}
	}

	/**
	 * Touches are swapped for a rotated screen when true; the game runs in landscape, so it stays
	 * false.
	 */
	public static boolean isLandscapeMode = false;

	private static Random random = new Random();

	/**
	 * Edges count, so rectangles that only touch collide. No camera shift.
	 */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 <= x2 + w2 && x1 + w1 >= x2 && y1 <= y2 + h2 && y1 + h1 >= y2;
	}

	/**
	 * Edges count as inside.
	 */
	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/**
	 * Two nulls are equal; a null and a string are not.
	 */
	public static boolean equalsIgnoreCase(String a, String b) {
		if (a == null) {
			return b == null;
		}
		return a.equalsIgnoreCase(b);
	}

	/**
	 * pct percent of size: (200, 30) gives 60.
	 */
	public static int getPersentOnSize(int size, int pct) {
		return size * pct / 100;
	}

	/**
	 * part as a percent of total: (0.5, 0.05) gives 10.
	 */
	public static float getPersentOnSize(float total, float part) {
		return part * 100 / total;
	}

	/**
	 * pct percent of size: (10, 255) gives 25.
	 */
	public static int getPersentSizeOnPersent(int pct, int size) {
		return size * pct / 100;
	}

	/**
	 * Grows value by scale percent (negative shrinks): (20, 50) gives 30, scale 0 leaves it.
	 */
	public static int getScaleValue(int value, int scale) {
		return value + value * scale / 100;
	}

	/**
	 * A number from min to max, both included. The bounds may come in either order.
	 */
	public static int getRandomNumber(int min, int max) {
		int low = Math.min(min, max);
		int high = Math.max(min, max);
		return low + random.nextInt(high - low + 1);
	}

	public static boolean isCollisionCircleWithPoint(int cx, int cy, int r, int px, int py) {
		int dx = px - cx;
		int dy = py - cy;
		return dx * dx + dy * dy <= r * r;
	}

	public static boolean isPointInCircle(int cx, int cy, int r, int px, int py) {
		return isCollisionCircleWithPoint(cx, cy, r, px, py);
	}

	/**
	 * Direction from (x1,y1) to (x2,y2) in 0..359: 0 right, 90 down, 180 left, 270 up.
	 */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		int angle = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		return (angle + 360) % 360;
	}

	/**
	 * The point at distance r from (cx,cy) in direction deg (90 is straight down).
	 */
	public static Point getCircleBorderPointOnAngle(int cx, int cy, int r, float deg) {
		double rad = Math.toRadians(deg);
		return new Point(cx + (int) Math.round(r * Math.cos(rad)), cy + (int) Math.round(r * Math.sin(rad)));
	}

	/**
	 * Whether the segment touches the rectangle; both are in the same (screen) coordinates.
	 */
	public static boolean isCollisionLineToRectangle(int x1, int y1, int x2, int y2, int rx, int ry, int rw, int rh) {
		int right = rx + rw;
		int bottom = ry + rh;
		if ((x1 > right && x2 > right) || (x1 < rx && x2 < rx) || (y1 > bottom && y2 > bottom) || (y1 < ry && y2 < ry)) {
			return false;
		}
		// The segment's box overlaps the rectangle; it misses only if all corners lie on one side
		// of the line.
		long c1 = side(x1, y1, x2, y2, rx, ry);
		long c2 = side(x1, y1, x2, y2, right, ry);
		long c3 = side(x1, y1, x2, y2, rx, bottom);
		long c4 = side(x1, y1, x2, y2, right, bottom);
		if ((c1 < 0 && c2 < 0 && c3 < 0 && c4 < 0) || (c1 > 0 && c2 > 0 && c3 > 0 && c4 > 0)) {
			return false;
		}
		return true;
	}

	private static long side(int x1, int y1, int x2, int y2, int x, int y) {
		return (long) (y2 - y1) * x + (long) (x1 - x2) * y + ((long) x2 * y1 - (long) x1 * y2);
	}

	/**
	 * Draws the bitmap centred on (cx,cy), turned deg degrees clockwise.
	 */
	public static void drawBitmapRoteteCenter(Canvas g, Bitmap bitmap, int deg, int cx, int cy) {
		g.save();
		g.rotate(deg, cx, cy);
		g.drawBitmap(bitmap, cx - (bitmap.getWidth() >> 1), cy - (bitmap.getHeight() >> 1), null);
		g.restore();
	}

	/**
	 * Draws the bitmap with its top-left at (x,y), turned deg degrees clockwise about
	 * (x + pivX, y + pivY).
	 */
	public static void drawBitmapRotateFromPoint(Canvas g, Bitmap bitmap, int deg, int x, int y, int pivX, int pivY, Paint paint) {
		g.save();
		g.rotate(deg, x + pivX, y + pivY);
		g.drawBitmap(bitmap, x, y, paint);
		g.restore();
	}

	/**
	 * Red bar centred above the box whose left edge is x and bottom is y, with the green part cut
	 * to health / total.
	 */
	public static void drawHelthBarEnemie(Canvas g, int x, int y, int w, int h, int health, int total, Paint paint) {
		Bitmap red = Constant.IMG_HEALTH_BAR_RED.getImage();
		Bitmap green = Constant.IMG_HEALTH_BAR_GREEN.getImage();
		int xBar = x + ((w - red.getWidth()) >> 1);
		int yBar = y - h - red.getHeight() - 1;
		g.drawBitmap(red, xBar, yBar, paint);
		int widthGreen = total > 0 ? green.getWidth() * health / total : 0;
		g.save();
		g.clipRect(xBar, yBar, xBar + widthGreen, yBar + green.getHeight());
		g.drawBitmap(green, xBar, yBar, paint);
		g.restore();
	}

	/**
	 * A scaled copy that keeps the alpha channel; sizes below 1 become 1.
	 */
	public static Bitmap resizeImageWithTransperency(Bitmap bitmap, int w, int h) {
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, w), Math.max(1, h), true);
	}

	public static Bitmap getResizedBitmap(Bitmap bitmap, int w, int h) {
		return resizeImageWithTransperency(bitmap, w, h);
	}

	/**
	 * Scales each colour channel by 1 + factor and keeps alpha: (WHITE, -0.9f) gives 0xff1a1a1a.
	 */
	public static int ChangeColorBrightness(int color, float factor) {
		float m = 1 + factor;
		int r = Math.min(255, Math.max(0, Math.round(Color.red(color) * m)));
		int gr = Math.min(255, Math.max(0, Math.round(Color.green(color) * m)));
		int b = Math.min(255, Math.max(0, Math.round(Color.blue(color) * m)));
		return Color.argb(Color.alpha(color), r, gr, b);
	}

	public static boolean isUpPressed(int keyCode, int gameKey) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP || gameKey == KeyEvent.KEYCODE_DPAD_UP;
	}

	public static boolean isDownPressed(int keyCode, int gameKey) {
		return keyCode == KeyEvent.KEYCODE_DPAD_DOWN || gameKey == KeyEvent.KEYCODE_DPAD_DOWN;
	}

	public static boolean isLeftPressed(int keyCode, int gameKey) {
		return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || gameKey == KeyEvent.KEYCODE_DPAD_LEFT;
	}

	public static boolean isRightPressed(int keyCode, int gameKey) {
		return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || gameKey == KeyEvent.KEYCODE_DPAD_RIGHT;
	}

	public static boolean isFirePressed(int keyCode, int gameKey) {
		return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
				|| gameKey == KeyEvent.KEYCODE_DPAD_CENTER || gameKey == KeyEvent.KEYCODE_ENTER;
	}

	/**
	 * Stands in for a J2ME record store: each record is the file "rms_" + name in the app's files
	 * folder, so it survives a restart. Failures are only printed.
	 */
	public static void updateRecord(String name, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(getRecordFile(name));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bytes last stored under name, or null when there are none.
	 */
	public static byte[] getRmsData(String name) {
		File file = getRecordFile(name);
		if (!file.exists()) {
			return null;
		}
		try {
			byte[] data = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static File getRecordFile(String name) {
		return new File(Resources.context.getFilesDir(), "rms_" + name);
	}
}
