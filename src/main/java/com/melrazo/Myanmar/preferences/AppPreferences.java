/*
 * Hands out one shared instance that keeps no state. Each getter opens the default shared
 * preferences of the given context and returns the stored value, or the supplied default when the
 * key is unset, so writes made elsewhere are seen on the next call.
 */
package com.melrazo.Myanmar.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings from the default shared preferences, where the language picker and
 * the keyboard keep theirs.
 */
public class AppPreferences {
    private static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
