/*
 * Counts one sound request per quiet period: the first call starts a timer and raises couter, and
 * each call while it is pending restarts it for time milliseconds.
 */
package com.garlevel.helper;

import java.util.Timer;
import java.util.TimerTask;

public class GunBulletTimerSound {
	
	private int soundId;
	private int time;

	public GunBulletTimerSound(int id, int Time) {
		soundId = id;
		time = Time;
	}

	Timer timer;

	int couter;

	public synchronized void playZombieDieSound(int zombieTypeId) {
		if (timer == null) {
			timer = new Timer();
			sheduleNew();
			starCallToPlaySound(zombieTypeId);
		} else {
			timer.cancel();
			timer = new Timer();
			sheduleNew();
		}
	}

	private void sheduleNew() {
		final Timer owner = timer;
		TimerTask timtask = new TimerTask() {
			@Override
			public void run() {
				synchronized (GunBulletTimerSound.this) {
					// Ignores a task from a timer already replaced.
					if (timer == owner) {
						timer = null;
						couter--;
					}
				}
			}
			
		};

		timer.schedule(timtask, time);

	}

	private void starCallToPlaySound(int zombieTypeId) {
		couter++;
	}
}
