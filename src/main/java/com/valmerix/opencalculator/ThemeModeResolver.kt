/*
 * Works out which style resource the main activity should use from a theme index stored in the
 * default shared preferences. When no index has been saved yet, getTheme picks one from the
 * device's API level and whether dynamic colors are available. It saves that pick, so later calls
 * read the stored index instead of choosing again. The index is then looked up in themeStyles to
 * get the style id.
 */
package com.valmerix.opencalculator

import android.os.Build
import com.valmerix.StyleRes
import java.util.Locale

/**
 * Keeps the activity only as the Context for reaching its default SharedPreferences.
 */
class ThemeModeResolver(@JvmField val mainActivity: MainActivity) {

    companion object {
        @JvmField
        val themeStyles = mapOf(
                0 to StyleRes.AppTheme,
                1 to StyleRes.AmoledTheme,
                2 to StyleRes.MaterialYouTheme
        )
    }

    /**
     * Returns the style resource id for the saved or newly chosen theme index, or 0 when the index
     * has no entry in themeStyles.
     */
    fun getTheme(): Int {
        val sharedPreferences =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(mainActivity)

        // Get theme
        var theme =
                sharedPreferences.getInt("darkempire78.opencalculator.THEME", -1)
        val forceDayNight =
                sharedPreferences.getInt(
                        "darkempire78.opencalculator.FORCE_DAY_NIGHT",
                        -100
                )
        val vibrationStatus =
                sharedPreferences.getBoolean("darkempire78.opencalculator.KEY_VIBRATION_STATUS", true)
        val scientificModeEnabledByDefault =
                sharedPreferences.getBoolean("darkempire78.opencalculator.SCIENTIFIC_MODE_ENABLED_BY_DEFAULT", false)
        val radiansInsteadOfDegreesByDefault =
                sharedPreferences.getBoolean("darkempire78.opencalculator.RADIANS_INSTEAD_OF_DEGREES_BY_DEFAULT", false)
        val history =
                sharedPreferences.getString("darkempire78.opencalculator.HISTORY", null)
        val preventPhoneFromSleeping =
                sharedPreferences.getBoolean("darkempire78.opencalculator.PREVENT_PHONE_FROM_SLEEPING", false)
        val historySize =
                sharedPreferences.getString("darkempire78.opencalculator.HISTORY_SIZE", "100")
        val precisionNumber =
                sharedPreferences.getString("darkempire78.opencalculator.NUMBER_PRECISION", "10")
        val writeNumberIntoScientificNotation =
                sharedPreferences.getBoolean("darkempire78.opencalculator.WRITE_NUMBER_INTO_SCIENTIC_NOTATION", false)
        val longClickToCopyValue =
                sharedPreferences.getBoolean("darkempire78.opencalculator.LONG_CLICK_TO_COPY_VALUE", true)
        val showModuloButton =
                sharedPreferences.getBoolean("darkempire78.opencalculator.ADD_MODULO_BUTTON", true)
        val splitParenthesis =
                sharedPreferences.getBoolean("darkempire78.opencalculator.SPLIT_PARENTHESIS_BUTTON", false)

        // -1 is the default returned for a missing key, so this block runs only until a theme
        // index has been stored.
        if (theme == -1) {
            val sdkInt = Build.VERSION.SDK_INT
            // No theme saved yet: use Material You where dynamic colors are supported
            theme = (if (sdkInt >= Build.VERSION_CODES.S) {
                // Only API 31 and 32 reach this inner check; for example, API 30 gets 0 and API 33
                // gets 2 without any lookup.
                if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                    // On API 32, a Tiramisu preview build (BuildCompat.isAtLeastT) selects 2
                    // without the device lookup.
                    if (sdkInt >= Build.VERSION_CODES.S_V2 && androidx.core.os.BuildCompat.isAtLeastT()) {
                        2
                    } else {
                        // Material's own table of manufacturers and brands with dynamic colors
                        // decides; without an entry the default is 0.
                        if (com.google.android.material.color.DynamicColors.isDynamicColorAvailable()) 2 else 0
                    }
                } else {
                    // Tiramisu and later always get the Material You index.
                    2
                }
            } else {
                // Devices below API 31 fall back to index 0, AppTheme.
                0
            }).also {
                val sharedPreferences =
                        androidx.preference.PreferenceManager.getDefaultSharedPreferences(mainActivity)

                // Define values
                val theme =
                        sharedPreferences.getInt("darkempire78.opencalculator.THEME", -1)
                val forceDayNight =
                        sharedPreferences.getInt(
                                "darkempire78.opencalculator.FORCE_DAY_NIGHT",
                                -100
                        )
                val vibrationStatus =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.KEY_VIBRATION_STATUS", true)
                val scientificModeEnabledByDefault =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.SCIENTIFIC_MODE_ENABLED_BY_DEFAULT", false)
                val radiansInsteadOfDegreesByDefault =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.RADIANS_INSTEAD_OF_DEGREES_BY_DEFAULT", false)
                val history =
                        sharedPreferences.getString("darkempire78.opencalculator.HISTORY", null)
                val preventPhoneFromSleeping =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.PREVENT_PHONE_FROM_SLEEPING", false)
                val historySize =
                        sharedPreferences.getString("darkempire78.opencalculator.HISTORY_SIZE", "100")
                val precisionNumber =
                        sharedPreferences.getString("darkempire78.opencalculator.NUMBER_PRECISION", "10")
                val writeNumberIntoScientificNotation =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.WRITE_NUMBER_INTO_SCIENTIC_NOTATION", false)
                val longClickToCopyValue =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.LONG_CLICK_TO_COPY_VALUE", true)
                val showModuloButton =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.ADD_MODULO_BUTTON", true)
                val splitParenthesis =
                        sharedPreferences.getBoolean("darkempire78.opencalculator.SPLIT_PARENTHESIS_BUTTON", false)

                // Saving the pick means the -1 branch is skipped on the next call; apply() writes
                // asynchronously and does not report failure.
                sharedPreferences.edit().putInt("darkempire78.opencalculator.THEME", it).apply()
            }
        }
        // For example, a stored 1 gives AmoledTheme, while a stored 5 has no map entry and gives
        // 0.
        return themeStyles[theme] ?: 0
    }
}
