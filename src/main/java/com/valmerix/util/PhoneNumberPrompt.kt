/*
 * Prompts the user for a phone number. showPhoneDialogIfEligible counts views in the "phonenumber"
 * preferences and decides whether to show a cancellable or non-cancellable prompt.
 * showVerificationDialog prefers the Truecaller OAuth flow and otherwise shows the same layout
 * with a different click listener. Both prompts log a shown event and give the window a
 * transparent inset background after show(). The single shared dialog field holds whichever prompt
 * was created last, and dismissDialog closes it.
 */
package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.valmerix.StringRes
import com.valmerix.adapter.MultiActionClickListener
import com.valmerix.databinding.FeedbackInputBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.truecaller.android.sdk.oAuth.TcSdk

object PhoneNumberPrompt {
    /**
     * Each show call overwrites this reference, so only the latest dialog can be reached through
     * dismissDialog.
     */
    @JvmField
    var dialog: AlertDialog? = null
    /**
     * Invoked by PhoneCancelListener. Nothing in this object assigns it.
     */
    @JvmField
    var dismissCallback: androidx.navigation.DeferredActionInvoker? = null

    @JvmStatic
    fun showPhoneDialogIfEligible(activity: Activity) {
        val prefs = activity.getSharedPreferences("phonenumber", Context.MODE_PRIVATE)

        // Once dontaskagain is true, the counter stops advancing as well.
        if (prefs.getBoolean("dontaskagain", false)) {
            return
        }
        val editor = prefs.edit()
        // The count is incremented and saved on every call past the dontaskagain check, whether or
        // not a dialog appears.
        val phoneViewCount = prefs.getLong("view_count", 0) + 1
        editor.putLong("view_count", phoneViewCount)
        // Cancellable prompt on every third view below 15, non-cancellable from then on
        if (phoneViewCount % 3 == 0L && phoneViewCount < 15)
            showPhoneDialog(activity, true)
        else if (phoneViewCount >= 15)
            showPhoneDialog(activity, false)
        editor.apply()
    }

    @JvmStatic
    fun dismissDialog() {
        try {
            // The finally block clears the reference even if dismiss() throws or the dialog was
            // not showing.
            if (dialog != null && dialog!!.isShowing)
                dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dialog = null
        }
    }

    @JvmStatic
    fun showVerificationDialog(activity: Activity, title: String?) {
        // Use Truecaller verification when it is available and the number is not verified yet
        try {
            // Reads the default preferences, a different store from the "phonenumber" file used
            // elsewhere in this object.
            val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
            if (TcSdk.getInstance().isOAuthFlowUsable && !prefs.getBoolean("number_already_verified", false)) {
                FirebaseAnalytics.getInstance(activity).logEvent("Phone_truecaller_view", null)
                // If the activity is not a FragmentActivity, the cast throws and the catch below
                // falls through to the dialog. When the call succeeds, no dialog is built.
                TcSdk.getInstance().getAuthorizationCode(activity as FragmentActivity)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        // The screen name bundle goes to both the click listener and the cancel listener for their
        // analytics events.
        bundle.putString("ScreenName", activity.localClassName)
        val popupBinding = FeedbackInputBinding.inflatePhoneNumber(activity.layoutInflater)
        (popupBinding.shareButton as TextView).text = if (TextUtils.isEmpty(title)) activity.getString(StringRes.phone_number_verification) else title
        (popupBinding.input as CardView).setOnClickListener(MultiActionClickListener(mFirebaseAnalytics, bundle, activity, 3))
        val builder = AlertDialog.Builder(activity)
        builder.setView(popupBinding.root)
        builder.setCancelable(true)
        dialog = builder.create()
        // Unlike showPhoneDialog, cancellation here goes through PhoneCancelListener, which also
        // runs dismissCallback.
        dialog!!.setOnCancelListener(PhoneCancelListener(activity, bundle))
        try {
            // dialog is assigned even when the activity is finishing and nothing is shown.
            if (!activity.isFinishing && !activity.isDestroyed) {
                mFirebaseAnalytics.logEvent("Phone_No_Popup_Shown", null)
                dialog!!.show()
                if (dialog!!.window != null) {
                    val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    // Replaces the window background with a transparent drawable inset by 20
                    // pixels on every side.
                    val insetDrawable = InsetDrawable(colorDrawable, 20)
                    dialog!!.window!!.setBackgroundDrawable(insetDrawable)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPhoneDialog(activity: Activity, isCancellable: Boolean) {
        // Returns early before anything is inflated, so the dialog field keeps its previous value.
        if (activity.isDestroyed || activity.isFinishing)
            return
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("ScreenName", activity.localClassName)
        val popupBinding = FeedbackInputBinding.inflatePhoneNumber(activity.layoutInflater)
        (popupBinding.shareButton as TextView).setText(StringRes.phone_number_verification_2)
        (popupBinding.input as CardView).setOnClickListener(PhoneInputClickListener(mFirebaseAnalytics, bundle, activity, isCancellable))
        val builder = AlertDialog.Builder(activity)
        builder.setView(popupBinding.root)
        // With false, back presses and outside touches cannot cancel, so the cancel handler below
        // never runs for prompts from count 15 onward.
        builder.setCancelable(isCancellable)
        dialog = builder.create()
        dialog!!.setOnCancelListener {
            try {
                FirebaseAnalytics.getInstance(activity).logEvent("Phone_No_Popup_Cancel", bundle)
                val editor = activity.getSharedPreferences("phonenumber", Context.MODE_PRIVATE).edit()
                editor.putLong("exclude_count", 3)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                mFirebaseAnalytics.logEvent("Phone_No_Popup_Shown", null)
                dialog!!.show()
                if (dialog!!.window != null) {
                    val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    val insetDrawable = InsetDrawable(colorDrawable, 20)
                    dialog!!.window!!.setBackgroundDrawable(insetDrawable)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
