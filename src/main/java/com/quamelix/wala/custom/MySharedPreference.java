package com.quamelix.wala.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preference file: the signed-in user under "user" and the cached replies.
 */
public class MySharedPreference {

    private static final String PREF_NAME = "wala";
    private SharedPreferences sharedPreferences;

    public MySharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String readStringData(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void writeStringdata(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Removes the key, so that readStringData returns null for it again.
     */
    public void clearCount(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
