/*
 * Passes every read and write straight to the PreferencesManager this object creates, with a fixed
 * key for the registration and first-call flags or the caller's own key for the typed accessors.
 */
package com.game.thewarriorprince;

import android.content.Context;

/** The screens' names for the values kept in PreferencesManager's one preferences file. */
public class Preferences {
	/**
	 * Fixed key strings; getBoolean and putBoolean reach the same entries when passed these
	 * strings, e.g. getBoolean("REGISTERED") equals getREGISTERED().
	 */
	private static final String REGISTERED = "REGISTERED";
	private static final String FIRST_TIME_CALL = "FirstTimeCall";
	private final PreferencesManager manager;

	public Preferences(Context context) {
		manager = new PreferencesManager(context);
	}

	public boolean getREGISTERED() {
		return manager.getBooleanValue(REGISTERED);
	}

	public void setREGISTERED(boolean registered) {
		manager.setBooleanValue(REGISTERED, registered);
	}

	/**
	 * Only written here; getBoolean("FirstTimeCall") reads it back.
	 */
	public void setFirstTimeCall(boolean firstTimeCall) {
		manager.setBooleanValue(FIRST_TIME_CALL, firstTimeCall);
	}

	/**
	 * Typed pairs share one key space, so a key should keep one type.
	 */
	public int getInt(String key) {
		return manager.getIntegerValue(key);
	}

	public void putInt(String key, int value) {
		manager.setIntegerValue(key, value);
	}

	public long getLong(String key) {
		return manager.getLongValue(key);
	}

	public void putLong(String key, long value) {
		manager.setLongValue(key, value);
	}

	public boolean getBoolean(String key) {
		return manager.getBooleanValue(key);
	}

	public void putBoolean(String key, boolean value) {
		manager.setBooleanValue(key, value);
	}

	public String getString(String key) {
		return manager.getStringValue(key);
	}

	public void putString(String key, String value) {
		manager.setStringValue(key, value);
	}
}
