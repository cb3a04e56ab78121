package com.ixletra.balloon_smasher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's stored values, such as the high score, in its SharedPreferences.
 */
public class SharedPreferenceManager {

    private static final String PREFERENCES_NAME = "balloon_smasher";

    private final Context context;
    private SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the preferences; call it before reading.
     */
    public void connectDB() {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or 0 when none is stored.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
