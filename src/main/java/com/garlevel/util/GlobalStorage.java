package com.garlevel.util;

import android.content.Context;

/**
 * The public key-value store of the game, kept by SQLGlobalStorage. Values must be Serializable
 * (String, Boolean, Integer, Long are used). It opens itself from GameActivity's instance on the
 * first use if nobody called init before.
 */
public class GlobalStorage {

	private static final GlobalStorage instance = new GlobalStorage();

	public static GlobalStorage getInstance() {
		return instance;
	}

	/**
	 * Opens the store once; any Context works (Activity, receiver, application). Calling it again
	 * does nothing. The flag is not used.
	 */
	public synchronized void init(Context context, boolean flag) {
		if (SQLGlobalStorage.getInstance() == null) {
			SQLGlobalStorage.init(context);
		}
	}

	private synchronized SQLGlobalStorage storage() {
		if (SQLGlobalStorage.getInstance() == null) {
			init(GameActivity.getInstance(), false);
		}
		return SQLGlobalStorage.getInstance();
	}

	/**
	 * Returns null for an absent key.
	 */
	public Object getValue(String key) {
		return storage().getValue(key);
	}

	public void addValue(String key, Object value) {
		storage().addValue(key, value);
	}

	public void remove(String key) {
		storage().remove(key);
	}
}
