package com.android.wonderslate.appinapp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesManager {
    public static PreferencesManager instance;
    public SharedPreferences prefs;

    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesManager();
            // Only the first caller's context opens the file; later
            // contexts are ignored.
            instance.prefs = context.getSharedPreferences("WSSharedPrefs", Context.MODE_PRIVATE);
        }
        return instance;
    }
}
