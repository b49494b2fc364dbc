/*
 * Turns one click into one of three actions: submitting feedback text, reporting a tapped top
 * result with its adapter position, or logging an analytics event and opening the phone input
 * screen. Each branch casts the three stored values to the types it needs, so a mismatch between
 * type and values fails with ClassCastException when the click happens.
 */
package com.valmerix.adapterk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.PhoneInputActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.databinding.BottomPdfFeedackDialogBinding
import com.valmerix.model.OtherUsersTopResultsItem
import com.valmerix.ui.activities.TopResultClickHandler
import com.valmerix.util.PhoneNumberPrompt
import com.google.firebase.analytics.FirebaseAnalytics

// Click listener shared by several screens; [type] selects the action and how the three values are read.
class ItemClickListener(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> ContentDisplay_old.submitFeedbackText(tertiary as ContentDisplay_old, secondary as BottomPdfFeedackDialogBinding, primary as kotlin.jvm.internal.Ref.ObjectRef<*>, v)
            // The position is read at click time, so moves after binding are reflected, and it is
            // NO_POSITION when the holder is no longer bound.
            0 ->
                (primary as TopResultClickHandler).invoke(
                    secondary as OtherUsersTopResultsItem,
                    ((tertiary as TopResultsAdapter.TopResultViewHolder).bindingAdapterPosition)
                )

            else -> {
                val activity = tertiary as Activity
                (primary as FirebaseAnalytics).logEvent("Phone_No_Popup_click", secondary as Bundle?)
                activity.startActivity(Intent(activity, PhoneInputActivity::class.java))
                // Closes the prompt dialog only if one is set; a null dialog is skipped.
                PhoneNumberPrompt.dialog?.dismiss()
            }
        }
    }
}
