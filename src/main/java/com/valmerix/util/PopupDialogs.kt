package com.valmerix.util

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.valmerix.callback.CallbackHolder

/**
 * The small popups of the content and sign-in screens, shown on [activity] (the screen that
 * set itself last).
 */
object PopupDialogs {

    @JvmField
    var activity: Activity? = null

    @JvmStatic
    val instance: PopupDialogs
        get() = this

    private fun host(): Activity? = (activity ?: AppUiHelper.currentActivity())?.takeIf { !it.isFinishing && !it.isDestroyed }

    private fun show(builder: AlertDialog.Builder): AlertDialog {
        val dialog = builder.create()
        AppUiHelper.currentDialog = dialog
        dialog.show()
        return dialog
    }

    /** Asks how the content was; the answer is logged as feedback. */
    @JvmStatic
    fun showFeedbackDialog() {
        val a = host() ?: return
        val input = EditText(a)
        input.hint = "Your feedback"
        show(AlertDialog.Builder(a).setTitle("How was this content?").setView(input)
            .setPositiveButton("Send") { _, _ ->
                CommonUtil.logEvent(a, "Content_Feedback", android.os.Bundle().apply { putString("text", input.text.toString().trim()) })
                Toast.makeText(a, "Thanks for your feedback!", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Cancel", null))
    }

    @JvmStatic
    fun showSaveToListSheet() {
        val a = host() ?: return
        show(AlertDialog.Builder(a).setTitle("Saved").setMessage("Find it any time under My List.").setPositiveButton("OK", null))
    }

    @JvmStatic
    fun showSavedToListPopup() = showSaveToListSheet()

    @JvmStatic
    fun showSavedToListSnackbar(view: View?) {
        view ?: return
        Snackbar.make(view, "Saved to My List", Snackbar.LENGTH_SHORT).show()
    }

    /** Lets the user pick how documents open; the choice is kept in "doc_open_preference". */
    @JvmStatic
    fun showPreferenceDialog(prefs: SharedPreferences?) {
        val a = host() ?: return
        val options = arrayOf("Read in the app", "Listen (text to speech)")
        show(AlertDialog.Builder(a).setTitle("Preference")
            .setSingleChoiceItems(options, prefs?.getInt("doc_open_preference", 0) ?: 0) { d, which ->
                prefs?.edit()?.putInt("doc_open_preference", which)?.apply()
                d.dismiss()
            })
    }

    /** A question popup; the callback gets the dialog's window view and the button pressed. */
    @JvmStatic
    fun showQuestionPopup(question: Any, onDismiss: (View?, Int) -> Unit) {
        val a = host() ?: return
        val dialog = show(AlertDialog.Builder(a).setMessage(CommonUtil.fromHtmlCompat(question.toString()))
            .setPositiveButton("Answer", null).setNegativeButton("Later", null))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { dialog.dismiss(); onDismiss(it, 1) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { dialog.dismiss(); onDismiss(it, 0) }
    }

    /** "Leave without signing up?": staying runs onStay, leaving runs onExit. */
    @JvmStatic
    fun showSignupBackPressDialog(callback: CallbackHolder) {
        val a = host() ?: return
        show(AlertDialog.Builder(a).setMessage("Sign up takes a few seconds. Leave anyway?")
            .setPositiveButton("Continue") { _, _ -> callback.onStay() }
            .setNegativeButton("Exit") { _, _ -> callback.onExit() })
    }

    @JvmStatic
    fun showExitPopup(callback: CallbackHolder) {
        val a = host() ?: return
        show(AlertDialog.Builder(a).setMessage("Sign up takes a few seconds. Leave anyway?")
            .setPositiveButton("Continue") { _, _ -> callback.onContinue() }
            .setNegativeButton("Exit") { _, _ -> callback.onExit() })
    }
}
