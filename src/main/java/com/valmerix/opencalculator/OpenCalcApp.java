package com.valmerix.opencalculator;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Reads the calculator's stored settings at startup. Of these, only the forced day/night value is
 * acted on here.
 */
public final class OpenCalcApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        int THEME = sharedPreferences.getInt("exampledev.opencalculator.THEME", -1);
        // -100 is the marker for no night-mode choice ever saved.
        int FORCE_DAY_NIGHT = sharedPreferences.getInt("exampledev.opencalculator.FORCE_DAY_NIGHT", -100);
        boolean KEY_VIBRATION_STATUS = sharedPreferences.getBoolean("exampledev.opencalculator.KEY_VIBRATION_STATUS", true); // default value is true -> vibration on
        boolean SCIENTIFIC_MODE_ENABLED_BY_DEFAULT = sharedPreferences.getBoolean("exampledev.opencalculator.SCIENTIFIC_MODE_ENABLED_BY_DEFAULT", false); // default value is false
        boolean RADIANS_INSTEAD_OF_DEGREES_BY_DEFAULT = sharedPreferences.getBoolean("exampledev.opencalculator.RADIANS_INSTEAD_OF_DEGREES_BY_DEFAULT", false); // default value is false
        String HISTORY = sharedPreferences.getString("exampledev.opencalculator.HISTORY", null);
        boolean PREVENT_PHONE_FROM_SLEEPING = sharedPreferences.getBoolean("exampledev.opencalculator.PREVENT_PHONE_FROM_SLEEPING", false); // default value is false
        // History size and precision are stored as strings, so any reader must parse them, e.g.
        // "100" to 100.
        String HISTORY_LIST_SIZE = sharedPreferences.getString("exampledev.opencalculator.HISTORY_SIZE", "100"); // default value is 100
        String NUMBER_PRECISION = sharedPreferences.getString("exampledev.opencalculator.NUMBER_PRECISION", "10"); // default value is 10
        boolean WRITE_NUMBER_INTO_SCIENTIC_NOTATION = sharedPreferences.getBoolean("exampledev.opencalculator.WRITE_NUMBER_INTO_SCIENTIC_NOTATION", false); // default value is false
        boolean LONG_CLICK_TO_COPY_VALUE = sharedPreferences.getBoolean("exampledev.opencalculator.LONG_CLICK_TO_COPY_VALUE", true); // default value is true
        boolean ADD_MODULO_BUTTON = sharedPreferences.getBoolean("exampledev.opencalculator.ADD_MODULO_BUTTON", true); // default value is true
        boolean SPLIT_PARENTHESIS_BUTTON = sharedPreferences.getBoolean("exampledev.opencalculator.SPLIT_PARENTHESIS_BUTTON", false); // default value is false

        // -100 means never saved. -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, already the
        // default, so both skip the call.
        if (FORCE_DAY_NIGHT != -100 && FORCE_DAY_NIGHT != -1) { // Apply the night mode chosen by the user
            // Set in Application.onCreate, so the mode is in place before any activity is created.
            AppCompatDelegate.setDefaultNightMode(FORCE_DAY_NIGHT);
        }
    }
}
