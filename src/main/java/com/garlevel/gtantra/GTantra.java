package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garlevel.util.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Sprite sheet. A .GT file is plain text, one entry a line; blank lines and lines starting with '#'
 * are skipped. Numbers are pixels at the 1280x800 master size, y grows downward.
 * <pre>
 * image &lt;file&gt;                      the sheet picture, found like any image (e.g. prem.GT.png)
 * module &lt;id&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt;        a region of the picture
 * frame &lt;id&gt; &lt;module&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt;  draws the module stretched into (x, y, w, h) from the
 *                                   anchor; more lines with the same id add more pieces
 * rect &lt;frame&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt;      the frame's next collision rectangle (index 0, 1, ...)
 * anim &lt;id&gt; &lt;frame&gt;,&lt;ticks&gt;[,&lt;dx&gt;,&lt;dy&gt;] ...   the animation's frames in order; ticks is how
 *                                   many updates a frame stays, (dx, dy) moves it from the anchor
 * </pre>
 * Ids missing between 0 and the highest one are empty frames (size 0) or animations (no frames).
 * Art faces as drawn (the hero right, the enemies left); flag 1 mirrors it about the anchor x.
 */
public class GTantra {

	private static int resizeGlobalPercentage = 0;

	private Bitmap image;
	private int[][] modules;
	private Bitmap[] moduleImages;
	/** frame -> pieces of {module, x, y, w, h} */
	private int[][][] framePieces;
	/** frame -> {minX, minY, width, height} */
	private int[][] frameBounds;
	/** frame -> rects of {x, y, w, h} */
	private int[][][] collisionRects;

	int[][] _iAnimFrames;
	int[][] _iAnimFrameX;
	int[][] _iAnimFrameY;
	int[] _iAnimFrameCnt;
	byte[][] frameTimer;

	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	/**
	 * Reads an asset the way Resources finds images: a leading '/' is dropped and the name is
	 * looked up in the screen's folders, then in all/. Returns null when it cannot be read.
	 */
	public static byte[] getFileByteData(String path, Context context) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		try {
			InputStream in = context.getAssets().open(Resources.getBasePath(path) + path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			System.out.println("Problem loading asset: " + path);
			return null;
		}
	}

	/**
	 * Percent of the drawn size that sheets loaded afterwards use; 0 keeps them as drawn.
	 */
	public static void setResizeGlobalPercentage(int percent) {
		resizeGlobalPercentage = percent;
	}

	private static int scale(int value) {
		if (resizeGlobalPercentage == 0) {
			return value;
		}
		return Math.round(value * resizeGlobalPercentage / 100f);
	}

	/**
	 * name is only for messages; loadImage is always true in this game.
	 */
	public void Load(String name, byte[] data, boolean loadImage) {
		ArrayList<int[]> moduleList = new ArrayList<>();
		ArrayList<int[]> pieceList = new ArrayList<>();
		ArrayList<int[]> rectList = new ArrayList<>();
		ArrayList<String[]> animList = new ArrayList<>();
		String imageName = null;
		int maxFrame = -1, maxModule = -1, maxAnim = -1;

		for (String line : new String(data).split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] t = line.split("\\s+");
			if (t[0].equals("image")) {
				imageName = t[1];
			} else if (t[0].equals("anim")) {
				animList.add(t);
				maxAnim = Math.max(maxAnim, Integer.parseInt(t[1]));
			} else {
				int[] v = new int[t.length - 1];
				for (int i = 0; i < v.length; i++) {
					v[i] = Integer.parseInt(t[i + 1]);
				}
				if (t[0].equals("module")) {
					moduleList.add(v);
					maxModule = Math.max(maxModule, v[0]);
				} else if (t[0].equals("frame")) {
					pieceList.add(v);
					maxFrame = Math.max(maxFrame, v[0]);
				} else if (t[0].equals("rect")) {
					rectList.add(v);
					maxFrame = Math.max(maxFrame, v[0]);
				} else {
					throw new IllegalArgumentException(name + ": unknown entry " + line);
				}
			}
		}

		modules = new int[maxModule + 1][];
		moduleImages = new Bitmap[maxModule + 1];
		for (int[] v : moduleList) {
			modules[v[0]] = new int[] { v[1], v[2], v[3], v[4] };
		}

		ArrayList<ArrayList<int[]>> pieces = new ArrayList<>();
		ArrayList<ArrayList<int[]>> rects = new ArrayList<>();
		for (int i = 0; i <= maxFrame; i++) {
			pieces.add(new ArrayList<int[]>());
			rects.add(new ArrayList<int[]>());
		}
		for (int[] v : pieceList) {
			pieces.get(v[0]).add(new int[] { v[1], scale(v[2]), scale(v[3]), scale(v[4]), scale(v[5]) });
		}
		for (int[] v : rectList) {
			rects.get(v[0]).add(new int[] { scale(v[1]), scale(v[2]), scale(v[3]), scale(v[4]) });
		}
		framePieces = new int[maxFrame + 1][][];
		frameBounds = new int[maxFrame + 1][];
		collisionRects = new int[maxFrame + 1][][];
		for (int i = 0; i <= maxFrame; i++) {
			framePieces[i] = pieces.get(i).toArray(new int[0][]);
			collisionRects[i] = rects.get(i).toArray(new int[0][]);
			int minX = 0, minY = 0, maxX = 0, maxY = 0;
			for (int p = 0; p < framePieces[i].length; p++) {
				int[] piece = framePieces[i][p];
				if (p == 0 || piece[1] < minX) minX = piece[1];
				if (p == 0 || piece[2] < minY) minY = piece[2];
				if (p == 0 || piece[1] + piece[3] > maxX) maxX = piece[1] + piece[3];
				if (p == 0 || piece[2] + piece[4] > maxY) maxY = piece[2] + piece[4];
			}
			frameBounds[i] = new int[] { minX, minY, maxX - minX, maxY - minY };
		}

		_iAnimFrames = new int[maxAnim + 1][0];
		_iAnimFrameX = new int[maxAnim + 1][0];
		_iAnimFrameY = new int[maxAnim + 1][0];
		_iAnimFrameCnt = new int[maxAnim + 1];
		frameTimer = new byte[maxAnim + 1][0];
		for (String[] t : animList) {
			int anim = Integer.parseInt(t[1]);
			int count = t.length - 2;
			_iAnimFrameCnt[anim] = count;
			_iAnimFrames[anim] = new int[count];
			_iAnimFrameX[anim] = new int[count];
			_iAnimFrameY[anim] = new int[count];
			frameTimer[anim] = new byte[count];
			for (int i = 0; i < count; i++) {
				String[] v = t[i + 2].split(",");
				_iAnimFrames[anim][i] = Integer.parseInt(v[0]);
				frameTimer[anim][i] = Byte.parseByte(v[1]);
				if (v.length > 3) {
					_iAnimFrameX[anim][i] = scale(Integer.parseInt(v[2]));
					_iAnimFrameY[anim][i] = scale(Integer.parseInt(v[3]));
				}
			}
		}

		if (imageName != null) {
			image = Resources.createImage(imageName);
		}
	}

	public void unload() {
		image = null;
		moduleImages = new Bitmap[moduleImages.length];
	}

	/**
	 * Draws the frame with its anchor at (x, y); flag 1 mirrors it about x.
	 */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flag, Paint paint) {
		if (image == null) {
			return;
		}
		boolean mirror = (flag & 1) != 0;
		for (int[] piece : framePieces[frameId]) {
			int[] m = modules[piece[0]];
			src.set(m[0], m[1], m[0] + m[2], m[1] + m[3]);
			if (mirror) {
				g.save();
				g.scale(-1, 1, x, y);
			}
			dst.set(x + piece[1], y + piece[2], x + piece[1] + piece[3], y + piece[2] + piece[4]);
			g.drawBitmap(image, src, dst, paint);
			if (mirror) {
				g.restore();
			}
		}
	}

	/**
	 * The paint's alpha applies, as in DrawFrame.
	 */
	public void DrawFrameWithAlpha(Canvas g, int frameId, int x, int y, int flag, Paint paint) {
		DrawFrame(g, frameId, x, y, flag, paint);
	}

	public void DrawAnimationFrame(Canvas g, int animId, int frameIndex, int x, int y, int flag, Paint paint) {
		int dx = _iAnimFrameX[animId][frameIndex];
		DrawFrame(g, _iAnimFrames[animId][frameIndex], x + ((flag & 1) != 0 ? -dx : dx), y + _iAnimFrameY[animId][frameIndex], flag,
				paint);
	}

	/**
	 * Same, turned by angle degrees (clockwise) about (x + refX, y + refY).
	 */
	public void DrawAnimationFrame(Canvas g, int animId, int frameIndex, int x, int y, int angle, int refX, int refY, int flag,
			Paint paint) {
		g.save();
		g.rotate(angle, x + refX, y + refY);
		DrawAnimationFrame(g, animId, frameIndex, x, y, flag, paint);
		g.restore();
	}

	public int getFrameWidth(int frameId) {
		return frameBounds[frameId][2];
	}

	public int getFrameHeight(int frameId) {
		return frameBounds[frameId][3];
	}

	/** Left edge of the frame from its anchor. */
	public int getFrameMinimumX(int frameId) {
		return frameBounds[frameId][0];
	}

	/** Top edge of the frame from its anchor. */
	public int getFrameMinimumY(int frameId) {
		return frameBounds[frameId][1];
	}

	public int getFrameY(int frameId) {
		return frameBounds[frameId][1];
	}

	public int getFrameId(int animId, int frameIndex) {
		return _iAnimFrames[animId][frameIndex];
	}

	/**
	 * Copies collision rectangle rectIndex of frame frameId into out as {x, y, w, h} from the
	 * anchor, as drawn (not mirrored); a missing rectangle gives zeros.
	 */
	public void getCollisionRect(int frameId, int[] out, int rectIndex) {
		int[] r = rectIndex < collisionRects[frameId].length ? collisionRects[frameId][rectIndex] : new int[4];
		System.arraycopy(r, 0, out, 0, 4);
	}

	/**
	 * The module's region of the picture as its own bitmap, at the current size.
	 */
	public Bitmap getModuleImage(int moduleId) {
		if (moduleImages[moduleId] == null && image != null) {
			int[] m = modules[moduleId];
			Bitmap b = Bitmap.createBitmap(image, m[0], m[1], m[2], m[3]);
			moduleImages[moduleId] = Bitmap.createScaledBitmap(b, Math.max(1, scale(m[2])), Math.max(1, scale(m[3])), true);
		}
		return moduleImages[moduleId];
	}
}
