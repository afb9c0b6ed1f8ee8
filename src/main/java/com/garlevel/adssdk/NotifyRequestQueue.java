/*
 * Fetches queued URLs one at a time on a single background thread and discards the responses.
 * getInstance creates the only instance on first use, and its constructor starts the worker
 * thread. addJob enqueues items and wakes the worker, which waits on the synce lock while the
 * queue is empty, then dequeues an item and fetches it while still holding the lock. A failed
 * fetch is dropped without a retry.
 */
package com.garlevel.adssdk;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class NotifyRequestQueue implements Runnable {
	public static final int DEFAULT_CONTEXT = -1;
	public static final int DEFAULT_TIME_OUT = 3000;

	/**
	 * Queue of pending request URLs
	 */
	private Queue<Object> requestQueue = null;

	private static NotifyRequestQueue instance;

	/**
	 * lock guarding the queue and waking the worker thread
	 */
	private Object synce = null;

	/**
	 * boolean value to control whether shutdown or keep running
	 */

	private boolean shutdown = false;

	private boolean jobBeingProcessed = false;
	
	private boolean forceClosed = false;

	/**
	 * A 51,200-byte scratch buffer reused by every fetch; only the worker thread's process reads
	 * into it.
	 */
	private byte[] data = null;
 
	private NotifyRequestQueue() {
		requestQueue = new Queue<Object>();
		synce = new Object();
		shutdown = false;
		jobBeingProcessed = false;
		data = new byte[1024 * 50];
		new Thread(this).start();
	}
 
	public static synchronized NotifyRequestQueue getInstance() {
		if (instance == null) {
			instance = new NotifyRequestQueue();
		}
		return instance;
	}
 
	/**
	 * The item must be a String URL; anything else throws, and run drops that item. The connect
	 * and read timeouts are 3000 ms each.
	 */
	private void process(Object object) throws Exception {
		
		 URL url = new URL((String)object);
	        URLConnection conexion = url.openConnection();
			 conexion.setRequestProperty("Connection", "keep-alive");
	        conexion.setConnectTimeout(DEFAULT_TIME_OUT);
	        conexion.setReadTimeout(DEFAULT_TIME_OUT); 
	        conexion.connect();
	 
	        // read and discard the response
	        BufferedInputStream input = new BufferedInputStream(conexion.getInputStream());
	 
	        long total = 0;
	        int count;
	        try {
	        while ((count = input.read(data)) != -1) {
	            total += count;
	        }
	 
	        } finally {
	            input.close();
	        }
		
	}

	public void run() { 
		while (!shutdown) {
			synchronized (synce) {
				Object packet = null;
				try {
					// The wait happens only when the queue is empty; the second check handles
					// wake-ups from shutDown or an empty notify.
					if (requestQueue.isEmpty()) {
						synce.wait();
					}
					if (!requestQueue.isEmpty()) {
						jobBeingProcessed = true;
						packet = requestQueue.dequeue();
						try {
							// The fetch runs while synce is held, so an addJob or shutDown that
							// needs to notify blocks until the fetch ends.
							process(packet);
						} catch (Exception e) {
							// continue moves to the next item, and the finally block still resets
							// both flags.
							continue;
						}
					}
				} catch (Throwable b) {
					b.printStackTrace();
				} finally {
				    jobBeingProcessed=false;	
					forceClosed =false;
				}
			}
		}
	}

	public void clearAllRequests() {
		
		forceClosed = true;
		
		requestQueue.clear();
		
		forceClosed = false;
		jobBeingProcessed = false;
	}

	

	public void addJob(ArrayList<String> packet) {
		if (packet == null || packet.size() ==0)
			return;
			for (int i = 0; i < packet.size(); i++) {
				requestQueue.enqueue(packet.get(i));
			}
			// The notify is skipped while a job runs; the worker checks the queue again on each
			// pass, so items added meanwhile are still picked up.
			if (!jobBeingProcessed) {
				synchronized (synce) {
					synce.notify();
				}
			}
			
		}

	/**
	 * After the current fetch, the worker sees the flag and its loop ends; items still queued are
	 * not fetched.
	 */
	public void shutDown() {
		shutdown = true;
		
		synchronized (synce) {
			synce.notify();
		}
	}

	

	public void addJob(Object packet) {
		if (packet != null) {
			requestQueue.enqueue(packet);
			if (!jobBeingProcessed) {
				synchronized (synce) {
					synce.notify();
				}
			}
		}
	}

}
