/*
 * Tracks elapsed play time on the thread whose looper the Handler was created on. startTimer
 * records a start moment and posts a runnable that reposts itself with no delay. On each pass the
 * runnable sets updatedTime to the earlier paused spans plus the current span.
 */
package com.game.thewarriorprince;

import android.os.Handler;

public class GameTimer {
	public long updatedTime = 0;
	long timeInMilliseconds = 0L;
	long timeSwapBuff = 0L;
	private long startTime = 0L;
	private Handler customHandler = new Handler();

	public void startTimer() {
		startTime = System.currentTimeMillis();
		customHandler.postDelayed(updateTimerThread, 0);
	}

	public void pauseTimer() {
		// The current span is folded into timeSwapBuff here because the next startTimer resets
		// startTime, and the total has to carry on from this value.
		timeSwapBuff += timeInMilliseconds;
		customHandler.removeCallbacks(updateTimerThread);
	}

	public void stopTimer() {
		customHandler.removeCallbacks(updateTimerThread);
	}

	private Runnable updateTimerThread = new Runnable() {

		public void run() {
			timeInMilliseconds = System.currentTimeMillis() - startTime;
			updatedTime = timeSwapBuff + timeInMilliseconds;
			customHandler.postDelayed(this, 0);
		}
	};

}
