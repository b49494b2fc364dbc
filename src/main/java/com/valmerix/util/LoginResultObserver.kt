/*
 * Handles the result of a sign-in request delivered as an RxJava stream for SubCourseActivity. A
 * UserData value with a positive userId and a non-empty token is saved to shared preferences and
 * logged to analytics, and then the activity refreshes on the main thread. Any other value shows a
 * credentials warning. Errors are split by their message: those that mention email or password
 * offer phone number login through LoginOptionListener, and all others show their message in a
 * plain alert.
 */
package com.valmerix.util

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.valmerix.Course.SubCourseActivity
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.datamodels.UserData
import com.valmerix.signin_signup.ui.LoginOtpActivity
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class LoginResultObserver(
    private val activity: SubCourseActivity,
    private val analytics: FirebaseAnalytics,
    private val prefs: SharedPreferences
) :
    Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(data: Any) {
        // The cast throws ClassCastException if the stream emits anything other than UserData. The
        // shadowing parameter lets the rest of onNext use the typed value.
        val data: UserData = data as UserData
        // Both checks must pass. For example, userId 0 with a token, or userId 7 with a null or
        // empty token, goes to the warning branch and writes nothing.
        if (data.userId > 0 && !TextUtils.isEmpty(data.token)) {
            // Each value uses its own editor and apply(), so the four writes are queued as
            // separate asynchronous commits rather than one change.
            prefs.edit().putString("last_active_seesion", data.lastActiveSession).apply()
            prefs.edit().putBoolean("is_from_sign_in", true).apply()
            // Stores the login moment as wall-clock epoch milliseconds.
            prefs.edit().putLong(
                "LOGIN_DATE_TIME",
                System.currentTimeMillis()
            ).apply()
            prefs.edit().putString("primary_cat_name", data.primaryCategoryName).apply()
            analytics.logEvent("LoginScr_login_successful", null)
            // runOnUiThread ensures refreshData touches views on the main thread even if the
            // result arrives on another thread.
            activity.runOnUiThread({
                activity.refreshData()
            })
        } else {
            CommonDialog(activity).showDialog(
                activity.getString(StringRes.warning),
                activity.getString(StringRes.error_credentials),
                activity.getString(StringRes.ok),
                false,
                {}
            )
        }
    }

    /**
     * The match ignores case because the message is lowercased with the default locale. For
     * example, "Invalid Password" takes this branch and "Network timeout" does not. A null or
     * empty message also falls through to the plain alert.
     */
    override fun onError(e: Throwable) {
        // Credential errors offer the phone number login instead of a plain message
        if (!TextUtils.isEmpty(e.message) && (e.message!!.lowercase(
                Locale.getDefault()
            ).contains(
                "email"
            ) || e.message!!.lowercase(
                Locale.getDefault()
            ).contains("password"))
        ) {
            // LoginOptionListener handles the user's choice: its positive callback opens OTP login
            // and its negative callback does nothing.
            CommonDialog2(activity).showDialog(
                null,
                "Please valid enter a valid email address",
                "Try with Phone Number",
                "Try with another Email Id",
                true,
                LoginOptionListener(analytics, activity)
            )
        } else {
            val alertDialog = AlertDialog.Builder(
                activity
            )
            alertDialog.setMessage(e.message)
            alertDialog.setPositiveButton(
                StringRes.okay
            ) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.setCancelable(true)
            val dialog = alertDialog.create()
            try {
                // A dialog is shown only while the activity is alive, and any exception from
                // show() is printed rather than propagated.
                if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onComplete() {}

    /**
     * Callback for the credential-error dialog. A positive click logs an analytics event and
     * starts LoginOtpActivity from the same activity.
     */
    class LoginOptionListener(
        private val analytics: FirebaseAnalytics,
        private val activity: SubCourseActivity
    ) : CommonDialog2.DialogCallback {
        override fun onNegativeClick() {}

        override fun onPositiveClick() {
            analytics.logEvent("LoginScr_login_otp_click", null)
            activity.startActivity(Intent(activity, LoginOtpActivity::class.java))
        }
    }
}
