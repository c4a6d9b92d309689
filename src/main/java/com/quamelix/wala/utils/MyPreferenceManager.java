/*
 * Static helpers that each write one int, boolean or string into the default shared preferences,
 * which are a separate file from MySharedPreference's "wala" file.
 */
package com.quamelix.wala.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes single values into the app's default shared preferences.
 */
public class MyPreferenceManager {

    public static void setIntegerPreference(Context context, String key, int value) {
        // apply writes to disk in the background and returns at once, while reads made afterwards
        // already see the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
