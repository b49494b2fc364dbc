/*
 * Copies the result shown in the activity's attempted label to the clipboard when the user
 * long-presses a view. It does this only when the label is not empty and the long-click-to-copy
 * preference is on. It returns true only after copying, so in every other case the long press is
 * left for other handling.
 */
package com.valmerix.opencalculator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes

class CopyResultLongClickListener(@JvmField val activity: MainActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // An empty label means there is nothing to copy, so the press is not consumed.
        if (activity.binding.attemptedLabel.text.toString() != "") {
            val sharedPreferences =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)

            // Get values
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
            // This defaults to true, so copying works until the user turns the setting off.
            val longClickToCopyValue =
                sharedPreferences.getBoolean("darkempire78.opencalculator.LONG_CLICK_TO_COPY_VALUE", true)
            val showModuloButton =
                sharedPreferences.getBoolean("darkempire78.opencalculator.ADD_MODULO_BUTTON", true)
            val splitParenthesis =
                sharedPreferences.getBoolean("darkempire78.opencalculator.SPLIT_PARENTHESIS_BUTTON", false)

            if (longClickToCopyValue) {
                // The copied clip holds the label's current text.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(StringRes.copied_result.toString(), activity.binding.attemptedLabel.text)
                clipboard.setPrimaryClip(clip)
                // On API 33 and above no toast is shown.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) { // Only show a toast for Android 12 and lower.
                    Toast.makeText(activity, StringRes.value_copied, Toast.LENGTH_SHORT).show()
                }
                // Returning true consumes the long press, so no further long-click handling runs
                // for this view.
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }
}
