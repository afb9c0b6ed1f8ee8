/*
 * Stores app settings in one private SharedPreferences file named by SHARED_PREFERENCE_NAME,
 * reached through a single shared instance that init creates on first call. Typed setters write
 * with apply, which returns before the write reaches disk, while clear uses commit and reports
 * whether it succeeded. When a key is absent, getters return fixed defaults: null for strings and
 * string sets, 0 for long and int, false for booleans, and true for the settings variant.
 */
package com.game.thewarriorprince;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferencesManager {
    public static final String PREFERENCE_ROOT_APP_PATH = "root_app_path";

    public static final String SHARED_PREFERENCE_NAME = "WarriorPrince";


    /**
     * Created once by init, then handed back on every later call whatever context is passed.
     */
    private static PreferencesManager mInstance;

    private final SharedPreferences mPref;

    private String DEFAULT_STRING_VALUE = null;

    private long DEFAULT_LONG_VALUE = 0;

    private boolean DEFAULT_BOOLEAN_VALUE = false;

    /**
     * Makes unset settings toggles read as on.
     */
    private boolean DEFAULT_BOOLEAN_VALUE_FOR_SETTINGS = true;

    private int DEFAULT_INTEGER_VALUE = 0;

    /**
     * Package-private, so code outside the package has to go through init.
     */
    PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances; only the
     * first caller's context is used.
     */
    public static synchronized PreferencesManager init(Context context) {
        if (mInstance == null) {
            mInstance = new PreferencesManager(context);

        }
        return mInstance;
    }

    public void setLongValue(final String KEY_NAME, final long l) {
        mPref.edit().putLong(KEY_NAME, l).apply();
    }

    public long getLongValue(final String KEY_NAME) {
        return mPref.getLong(KEY_NAME, DEFAULT_LONG_VALUE);
    }

    public void remove(final String KEY_NAME) {
        mPref.edit().remove(KEY_NAME).apply();
    }

    /**
     * Unlike the setters, this blocks until the write finishes and returns its result.
     */
    public boolean clear() {
        return mPref.edit().clear().commit();
    }

    public void setStringValue(final String KEY_NAME, final String KEY_VALUE) {
        mPref.edit().putString(KEY_NAME, KEY_VALUE).apply();
    }

    public String getStringValue(final String KEY_NAME) {
        return mPref.getString(KEY_NAME, DEFAULT_STRING_VALUE);
    }

    public String getStringValue(final String KEY_NAME, final String defaultString) {
        return mPref.getString(KEY_NAME, defaultString);
    }

    public void setBooleanValue(final String KEY_NAME, final Boolean KEY_VALUE) {
        mPref.edit().putBoolean(KEY_NAME, KEY_VALUE).apply();
    }

    public boolean getBooleanValue(final String KEY_NAME) {
        return mPref.getBoolean(KEY_NAME, DEFAULT_BOOLEAN_VALUE);
    }

    public void setBooleanValueForSettings(final String KEY_NAME, final Boolean KEY_VALUE) {
        mPref.edit().putBoolean(KEY_NAME, KEY_VALUE).apply();
    }

    /**
     * Reads the same keys as getBooleanValue; only the default for a missing key differs, true
     * here and false there.
     */
    public boolean getBooleanValueForSettings(final String KEY_NAME) {
        return mPref.getBoolean(KEY_NAME, DEFAULT_BOOLEAN_VALUE_FOR_SETTINGS);
    }

    public void setIntegerValue(final String KEY_NAME, final int KEY_VALUE) {
        mPref.edit().putInt(KEY_NAME, KEY_VALUE).apply();
    }

    public int getIntegerValue(final String KEY_NAME) {
        return mPref.getInt(KEY_NAME, DEFAULT_INTEGER_VALUE);
    }

    public void setStringSetValue(final String KEY_NAME, final Set<String> KEY_VALUE) {
        mPref.edit().putStringSet(KEY_NAME, KEY_VALUE).apply();
    }

    public Set<String> getStringSetValue(final String KEY_NAME) {
        return mPref.getStringSet(KEY_NAME, null);
    }
}
