/*
 * Runs one of several callbacks chosen by an integer kind. These are: opening a document url
 * through a web viewer, closing a payment screen with its result, setting up Google sign-in on the
 * sign-up screen, or reading a regex match group. downloadCertificateCoroutine passes kind 0 with
 * its CourseActivity, so a certificate url opens in LoadUrlActivity.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valmerix.customViews.LoadingDialog
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.valmerix.util.CommonUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import retrofit2.Response

// Callback shared by several screens; `kind` selects the behaviour and `target` is the captured receiver.
class CourseActionHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * kind 0 expects a String on a CourseActivity, 1 a nullable Response on a
     * PaymentOtherOptionActivity, 2 a Boolean on a NewSignUpActivity; a mismatched pair throws
     * ClassCastException. Other kinds read a regex match's group by index.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val baseUrl = p1 as String
            val activity = target as CourseActivity
            activity.startActivity(
                Intent(activity, LoadUrlActivity::class.java).putExtras(
                    androidx.compose.ui.text.font.H.e("baseurl", baseUrl).apply {
                        putString("url", "https://drive.google.com/viewerng/viewer?url=" + baseUrl)
                    }
                )
            )
            Unit
        }
        1 -> {
            val response = p1 as Response<*>?
            LoadingDialog.dismiss()
            // A null response leaves the activity open with no result set.
            if (response != null) {
                val activity = target as PaymentOtherOptionActivity
                if (response.isSuccessful) {
                    // A successful reply with IsPaymentDone false leaves the screen open. A null
                    // body throws NullPointerException.
                    if ((response.body()!! as CommonResponse).IsPaymentDone) {
                        Intent().putExtra("txnId_Edu", activity.subscriptionViewModel.transactionId).apply {
                            // The transaction id goes back to the caller under txnId_Edu together
                            // with RESULT_OK.
                            activity.setResult(Activity.RESULT_OK, this)
                        }
                        activity.finish()
                    }
                } else {
                    // Any unsuccessful HTTP status finishes the screen with RESULT_CANCELED.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            Unit
        }
        2 -> {
            val isShow = p1 as Boolean
            val activity = target as NewSignUpActivity
            if (isShow) {
                if (CommonUtil.checkGooglePlayServices(activity)) {
                    // The preference key of the id token depends on the range the fixed number falls in.
                    val isAfter1107 = "32".toInt() >= 1108
                    val isAfter107 = "32".toInt() in 79..1107
                    // With 32: it is not at least 1108, not in 79..1107, and not 40 to 43, and it
                    // is at most 46. That selects server_key_1.
                    val useFirstServerKey = "32".toInt().let {
                        it != 40 && it != 41 && it != 42 && it != 43 &&
                            (it <= 46 || it in 62..68 || it in 71..75)
                    }
                    activity.googleSignInClient = GoogleSignIn.getClient(
                        activity,
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestProfile().requestEmail()
                            .requestIdToken(
                                when {
                                    // A missing key gives an empty string, and null preferences
                                    // throw NullPointerException.
                                    isAfter1107 -> activity.preferences!!.getString("server_key_4", "")!!
                                    isAfter107 -> activity.preferences!!.getString("server_key_3", "")!!
                                    useFirstServerKey -> activity.preferences!!.getString("server_key_1", "")!!
                                    else -> activity.preferences!!.getString("server_key_2", "")!!
                                }
                            ).build()
                    )
                } else {
                    // Without Play Services, the Google button is hidden and no sign-in client is
                    // created.
                    activity.binding.rlGoogleButton.visibility = View.GONE
                }
            }
            // Kind 2 returns null, while kinds 0 and 1 return Unit.
            null
        }
        else -> {
            (target as kotlin.text.MatchGroupCollection)[p1 as Int]
        }
    }
}
