package com.valmerix.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.RawRes
import com.valmerix.contentLearn.InfinityOfferClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay

/**
 * Waits 500 ms before building the exit bottom sheet. Nothing is shown if the fragment was
 * detached during that wait.
 */
internal suspend fun LearnFragmentNew.showExitPopup(
    animationView: LottieAnimationView, exitButton: TextView,
    actionButton: TextView, dialog: BottomSheetDialog, popupView: View
) {
    delay(500)

    // Check if the fragment is added to the activity in which context it's currently associated
    if (!isAdded) return

    countCheckedPrefs()
    if (activationItems.size != 0) {
        activationItems[0]!!
    } else {
        activationStatusMap!!.size
    }

    // value becomes the first key whose stored boolean is false, and a missing key counts as
    // false. It stays empty when every key is true or the lookup throws, and then no case below
    // sets type.
    val keys: Set<String> = activationStatusMap!!.keys
    var value = ""
    try {
        // Get the first key where the SharedPreferences value is false
        value = keys.firstOrNull { key ->
            !viewModel.getDefaultPreferences()!!.getBoolean(key, false)
        } ?: ""

    } catch (e: Exception) {
        e.printStackTrace()
    }

    var type = ""
    when (value) {
        "user_activation_attempt_test" -> {
            viewModel.firebaseAnalytics.logEvent("Test_leavingSoon_popup_view", null)
            type = "Test"
        }
        "user_activation_dynamic_test" -> {
            type = "Dynamic Test"
        }
        "user_activation_course" -> {
            type = "Course"
        }
        "user_activation_explore_offer" -> {
            type = "Explore offer"
        }
        "user_activation_explore_course" -> {
            type = "Explore Course"
        }
        "user_activation_watch_video" -> {
            type = "Video"
        }
        "user_activation_read_doc" -> {
            type = "Document"
        }
    }

    // if the current value is true then bring it to the first
    val list1 = ArrayList<String>(activationStatusMap!!.keys) // Convert to ArrayList for mutation
    val list2 = ArrayList<String>(activationStatusMap!!.keys)

    // Each key stored as true is moved to index 0 in turn, so later true keys end up ahead of
    // earlier ones. For example, [a, b, c] with a and c true gives [c, a, b].
    for (key in list1) {
        val value = viewModel.getDefaultPreferences().getBoolean(key, false)
        if (value) {
            list2.remove(key) // Safe to modify list2 now
            list2.add(0, key) // Move the key to the beginning
        }
    }

    animationView.setAnimation(RawRes.streak_icon)
    animationView.playAnimation()

    exitButton.setOnClickListener(ShareDialogClickListener(dialog, 0))

    actionButton.setOnClickListener(InfinityOfferClickListener(this, type, dialog, 1))

    dialog.setContentView(popupView)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(true)

    // State is checked again because the fragment or activity may have ended while this function
    // was suspended. The view event is logged only when the dialog is actually shown.
    try {
        // Check if the activity and fragment are in a valid state before showing the dialog
        if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {

            val analyticsParams = Bundle().apply {
                putString("type", type)
            }
            viewModel.getFirebaseAnalytics()
                .logEvent("Act_checklist_Exitpop_view", analyticsParams)

            dialog.show()
        }
    } catch (e: Exception) {
        // Failures while showing the dialog are ignored
    }
}
