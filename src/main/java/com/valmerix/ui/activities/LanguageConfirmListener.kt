/*
 * On confirm, sets the locale from the index held in the shared IntRef, closes the sheet, restarts
 * at the splash screen and finishes this activity.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.util.LocaleHelper
import kotlin.jvm.internal.Ref

class LanguageConfirmListener(
    private val selectedLanguage: Ref.IntRef,
    private val activity: EditProfileActivityKot,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val prefs: SharedPreferences
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Apply new language logic
        when (selectedLanguage.element) {
            0 -> LocaleHelper.setLocale(activity, "en")
            1 -> LocaleHelper.setLocale(activity, "hi")
        }
        dialog.dismiss()
        activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
        // Lowers the stored launch_count by one. A missing count reads as 0 and becomes -1, and
        // the edit is applied asynchronously.
        val launchCount = prefs.getLong("launch_count", 0L) - 1
        prefs.edit().putLong("launch_count", launchCount).apply()
        activity.finish()
    }
}
