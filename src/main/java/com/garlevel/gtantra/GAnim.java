/*
 * Plays one animation from a GTantra sheet, keeping its own current frame and tick timer. Each
 * render method draws the current frame and may then call updateFrame, which holds a frame for its
 * frameTimer count of calls, then steps forward, wraps or stops at the end, and notifies a
 * GAnimListener. render, paintAnimRotate and updateRender only advance while the canvas game state
 * is 4. renderOnPause and SpcialStaterender advance regardless of game state, and
 * renderWithoutUpdate never advances.
 */
package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;

public class GAnim {

	public GTantra gTantra;
	private int animId;
	private int animUID;
	private boolean doUpdate = false;
	private boolean isAnimOver = false;
	private int timer;
	private int currentFrame;
	private GAnimListener animListener;
	private Object userData;
	private int randomizeCounter = 0;
	int cellId = -1;
	private int lastFrame;

	public GAnim(GTantra gTantra, int animId) {
		this.gTantra = gTantra;
		this.animId = animId;

	}

	public GAnim(GTantra gTantra, int animId, int UID) {
		this(gTantra, animId);
		this.animUID = UID;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object o) {
		this.userData = o;
	}

	public int getCurrentFrameWidth() {
		return gTantra.getFrameWidth(gTantra.getFrameId(animId, currentFrame));
	}

	public int getCurrentFrameHeight() {
		return gTantra.getFrameHeight(gTantra.getFrameId(animId, currentFrame));
	}

	public int getCurrentFrameIdInGt() {
		return gTantra.getFrameId(animId, currentFrame);
	}

	/**
	 * Looks ahead animFrameNo frames from the current one without wrapping, so the sum must stay
	 * inside the animation's frame count.
	 */
	public int getAnimFrameNoWidth(int animFrameNo) {
		return gTantra.getFrameWidth(gTantra.getFrameId(animId, currentFrame
				+ animFrameNo));
	}

	public int getAnimFrameNoHeight(int animFrameNo) {
		return gTantra.getFrameHeight(gTantra.getFrameId(animId, currentFrame
				+ animFrameNo));
	}

	public int getCurrentFrameMinimumX() {
		return gTantra.getFrameMinimumX(gTantra.getFrameId(animId, currentFrame));
	}
	
	public int getCurrentFrameMinimumY() {
		return gTantra.getFrameMinimumY(gTantra.getFrameId(animId, currentFrame));
	}
	/**
	 * Draws and advances on every call, ignoring the game state. On every 26th call, or when no
	 * cell is remembered, it remembers cellId and the current frame. If a later call passes the
	 * same cellId while the frame is still the remembered one, it forgets the cell and takes one
	 * extra frame step.
	 */
	public void randomRender(Canvas g, int x, int y, int flag, int cellId,
			Paint p) {
		gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, flag, p);

		randomizeCounter++;
		if (this.cellId == -1 || randomizeCounter > 25) {
			this.cellId = cellId;
			lastFrame = currentFrame;
			randomizeCounter = 0;
		} else {
			if (cellId == this.cellId) {
				if (this.lastFrame == currentFrame) {
					this.cellId = -1;
					updateFrame(true);
				}
			}
		}
		updateFrame(true);
	}

	public int getAnimUID() {
		return this.animUID;
	}

	public void setAnimUID(int animUID) {
		this.animUID = animUID;
	}

	public void setAnimListener(GAnimListener animListener) {
		this.animListener = animListener;
	}

	public boolean isAnimationOver() {
		return isAnimOver;
	}

	public void reset() {
		currentFrame = 0;
		isAnimOver = false;
		doUpdate = false;
	}

	public int getCurrentFrame() {
		// Returns the sheet's frame id stored at the current position, unlike
		// getAnimationCurrentFrame, which returns the position itself.
		return gTantra._iAnimFrames[animId][currentFrame];
	}

	public int getAnimationFrameX(int frameLocation) {
		return gTantra._iAnimFrameX[animId][frameLocation];
	}

	public int getAnimationFrameY(int frameLocation) {
		return gTantra._iAnimFrameY[animId][frameLocation];
	}

	public int getAnimationCurrentCycle(int animation) {
		return currentFrame;
	}

	public int getAnimationCurrentFrame() {
		return currentFrame;
	}

	public int getNumberOfFrames() {
		return gTantra._iAnimFrameCnt[animId];
	}

	public void render(Canvas g, int x, int y, int flag, boolean loop, Paint p) {
		boolean isOver = false;
		if (gTantra._iAnimFrameCnt[animId] != 0) {
			byte frameTime = gTantra.frameTimer[animId][currentFrame];
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, flag, p);

			// doUpdate is false right after construction or reset, so the first draw shows the
			// current frame without stepping past it.
			if (doUpdate) {

				// frames advance only while the game state is 4
				if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
					updateFrame(loop);
				}
			}
			if (isOver == false) {
				doUpdate = true;
			} else {
				doUpdate = false;
			}
		}
	}

	public void paintAnimRotate(Canvas g, int x, int y, int angale, int refPixelX,
			int refPixelY, int flag, boolean loop, Paint p) {
		boolean isOver = false;
		if (gTantra._iAnimFrameCnt[animId] != 0) {
			byte frameTime = gTantra.frameTimer[animId][currentFrame];
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, angale, refPixelX, refPixelY, flag, p);

			if (doUpdate) {

				if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
					updateFrame(loop);
				}
			}
			if (isOver == false) {
				doUpdate = true;
			} else {
				doUpdate = false;
			}
		}
	}

	
	
	
	
	/**
	 * Advances time without drawing, with the same first-call skip and game-state check as render.
	 */
	public void updateRender(boolean loop) {
		if (doUpdate) {

			if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {
				updateFrame(loop);
			}
		}
		doUpdate = true;
	}
	
	
	public void renderOnPause(Canvas g, int x, int y, int flag, boolean loop,
			Paint p) {
		boolean isOver = false;
		if (gTantra._iAnimFrameCnt[animId] != 0) {
			byte frameTime = gTantra.frameTimer[animId][currentFrame];
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, flag, p);

			if (doUpdate) {
				updateFrame(loop);
			}
			if (isOver == false) {
				doUpdate = true;
			} else {
				doUpdate = false;
			}
		}
	}

	public void SpcialStaterender(Canvas g, int x, int y, int flag,
			boolean loop, Paint p) {
		if (gTantra._iAnimFrameCnt[animId] != 0) {
			byte frameTime = gTantra.frameTimer[animId][currentFrame];
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, flag, p);
			updateFrame(loop);
		}
	}

	public boolean updateFrame(boolean loop) {
		boolean isOver = false;
		// Worked example: a frameTimer entry of 3 keeps the frame for three calls. Timer goes from
		// 0 to 1, then 1 to 2, and at 2 the test 2+1 >= 3 passes and the frame steps. Entries of 0
		// or 1 advance on every call.
		int currentTimer = gTantra.frameTimer[animId][currentFrame];
		if ((timer + 1) >= currentTimer) {
			timer = 0;
			currentFrame++;
			// Past the last frame, a looping animation wraps to 0. Otherwise the frame stays on
			// the last one, isAnimOver is set, and animationOver fires before frameChanged. The
			// return value is true only on that call.
			if (currentFrame >= gTantra._iAnimFrameCnt[animId]) {
				if (loop) {
					currentFrame = 0;
				} else {
					currentFrame = gTantra._iAnimFrameCnt[animId] - 1;
					isAnimOver = true;
					if (animListener != null) {
						animListener.animationOver(this);
					}
				}
				isOver = true;
			}
			if (animListener != null) {
				animListener.frameChanged(this);
			}
		} else {
			timer++;
		}

		return isOver;
	}

	public int getAnimId() {
		return animId;
	}

	public void setAnimId(int animId) {
		this.animId = animId;
	}

	public GTantra getgTantra() {
		return gTantra;
	}

	public int getAnimationCurrentCycle() {
		return currentFrame;
	}

	public int getCurrentFrameIndex() {
		return currentFrame;
	}

	public void setCurrentFrameIndex(int index) {
		this.currentFrame = index;
	}
	
	public void renderWithoutUpdate(Canvas g, int x, int y, int flag, boolean loop, Paint p) {
		gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, flag, p);
	}
	
	public boolean isAnimRendering()
	{
		// True for frame indexes from 1 up to the frame count, so frame 0 counts as not rendering.
		return (getAnimationCurrentCycle() >= 1 && getAnimationCurrentCycle() <= getNumberOfFrames());
	}

}
