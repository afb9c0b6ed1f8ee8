package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The View that shows the GameCanvas. A loop thread calls GameCanvas.update() (loading) and asks
 * for a redraw every FRAME_TIME ms; onDraw calls paint() (drawing, then the game logic). Touches
 * go to pointerPressed/Dragged/Released with the pointer's id. update, paint and the touches all
 * hold one lock, so loading and game logic never run at the same time.
 * Nothing depends on the thread: after threadStop() the owner may call getCanvas().update() and
 * draw(canvas) itself, frame by frame.
 */
public class DrawView extends View implements Runnable {

	private static final int FRAME_TIME = 40;

	private final Object lock = new Object();
	private GameCanvas gameCanvas;
	private Thread thread;
	private volatile boolean running;

	/**
	 * @param saved a GameCanvas kept from an earlier activity, or null for the game's own one
	 */
	public DrawView(Context context, Object saved) {
		super(context);
		if (saved != null) {
			gameCanvas = (GameCanvas) saved;
		} else {
			gameCanvas = GameCanvas.getNewInstance(context);
		}
		gameCanvas.setParent(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public GameCanvas getCanvas() {
		return gameCanvas;
	}

	/**
	 * Starts the loop; does nothing while it runs. It can start again after threadStop().
	 */
	public synchronized void threadStart() {
		if (thread != null || GameCanvas.shutDown) {
			return;
		}
		running = true;
		thread = new Thread(this, "GameLoop");
		thread.start();
	}

	/**
	 * Ends the loop and waits for it, so no update runs after this returns.
	 */
	public synchronized void threadStop() {
		running = false;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
			thread = null;
		}
	}

	@Override
	public void run() {
		while (running && !GameCanvas.shutDown) {
			long start = System.currentTimeMillis();
			synchronized (lock) {
				gameCanvas.update();
			}
			postInvalidate();
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(Math.max(1, wait));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (lock) {
			gameCanvas.paint(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		synchronized (lock) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				gameCanvas.pointerPressed((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					gameCanvas.pointerDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				gameCanvas.pointerReleased((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < event.getPointerCount(); i++) {
					gameCanvas.pointerReleased((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
				}
				break;
			}
		}
		return true;
	}
}
