package com.garlevel.effectengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.garlevel.gtantra.GTantra;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;

/**
 * One player of an effect: a list of time frames, each shown for a number of paint calls and
 * made of parts drawn relative to the anchor the caller passes (see Util.loadEffect for the
 * parts). The time frames are shared with every player of the same effect; the playback state is
 * its own.
 */
public class Effect {

	private int[] ticks;
	private int[][][] parts;
	private GTantra gt;
	private Bitmap image;

	private int current;
	private int tick;
	private boolean isStarted = false;
	private boolean isOver = false;
	private EffectListener listener;
	private Path path;

	Effect(int[] ticks, int[][][] parts, GTantra gt, Bitmap image) {
		this.ticks = ticks;
		this.parts = parts;
		this.gt = gt;
		this.image = image;
	}

	Effect(Effect effect) {
		this(effect.ticks, effect.parts, effect.gt, effect.image);
	}

	public void setListener(EffectListener listener) {
		this.listener = listener;
	}

	/**
	 * Back to the first time frame, not over. Safe to call from the listener during paint.
	 */
	public void reset() {
		current = 0;
		tick = 0;
		isStarted = false;
		isOver = false;
	}

	public boolean isEffectOver() {
		return isOver;
	}

	public void setEffectOver(boolean isOver) {
		this.isOver = isOver;
	}

	public void paint(Canvas g, int x, int y, boolean loop, Paint p) {
		paint(g, x, y, loop, 0, 0, 0, 0, p);
	}

	/**
	 * Draws the current time frame at (x, y), mirrored about x when flag is 1 and turned angle
	 * degrees clockwise about (x + refX, y + refY), then moves on one tick while the game is in
	 * state 4 (playing), like GAnim.render. An effect that is over draws nothing.
	 */
	public void paint(Canvas g, int x, int y, boolean loop, int angle, int refX, int refY, int flag, Paint p) {
		play(g, x, y, loop, angle, refX, refY, flag, p, PrinceTheWarriorCanvas.getInstance().getGameState() == 4);
	}

	/**
	 * As paint, but moves on whatever the game state.
	 */
	public void paintOnPause(Canvas g, int x, int y, boolean loop, Paint p) {
		play(g, x, y, loop, 0, 0, 0, 0, p, true);
	}

	private void play(Canvas g, int x, int y, boolean loop, int angle, int refX, int refY, int flag, Paint p, boolean advance) {
		if (isOver) {
			return;
		}
		if (!isStarted) {
			isStarted = true;
			if (listener != null) {
				listener.effectTimeFrameChanged(0, this);
			}
		}
		boolean turned = (angle % 360) != 0 || (flag & 1) != 0;
		if (turned) {
			g.save();
			g.rotate(angle, x + refX, y + refY);
			if ((flag & 1) != 0) {
				g.scale(-1, 1, x, y);
			}
		}
		draw(g, x, y, p);
		if (turned) {
			g.restore();
		}
		if (advance && ++tick >= ticks[current]) {
			tick = 0;
			if (current + 1 < ticks.length || loop) {
				current = (current + 1) % ticks.length;
				if (listener != null) {
					listener.effectTimeFrameChanged(current, this);
				}
			} else {
				// The listener may reset this effect from here.
				isOver = true;
				if (listener != null) {
					listener.effectOver(this);
				}
			}
		}
	}

	private void draw(Canvas g, int x, int y, Paint p) {
		int[][] list = parts[current];
		for (int i = 0; i < list.length; i++) {
			int[] a = list[i];
			switch (a[0]) {
			case Util.PART_FRAME:
				gt.DrawFrame(g, a[1], x + a[2], y + a[3], a[4], p);
				break;
			case Util.PART_IMAGE:
				g.drawBitmap(image, x + a[1] - (image.getWidth() >> 1), y + a[2] - (image.getHeight() >> 1), p);
				break;
			case Util.PART_RECT:
				g.drawRect(x + a[1], y + a[2], x + a[1] + a[3], y + a[2] + a[4], Util.shapePaint(p, a[5]));
				break;
			case Util.PART_CIRCLE:
				g.drawCircle(x + a[1], y + a[2], a[3], Util.shapePaint(p, a[4]));
				break;
			case Util.PART_POLY:
				// a = {PART_POLY, argb, x1, y1, x2, y2, ...}
				if (path == null) {
					path = new Path();
				}
				path.reset();
				path.moveTo(x + a[2], y + a[3]);
				for (int j = 4; j < a.length; j += 2) {
					path.lineTo(x + a[j], y + a[j + 1]);
				}
				path.close();
				g.drawPath(path, Util.shapePaint(p, a[1]));
				break;
			}
		}
	}
}
