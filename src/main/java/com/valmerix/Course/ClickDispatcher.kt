/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor pairs a host
 * object with an integer clickType, and onClick switches on that integer, casts the host to the
 * one class that branch expects and runs its action. Most branches log an analytics event and
 * start another activity with extras. Others dismiss a dialog, go back, check a UPI entry or hand
 * the click to a static handler. Nothing is kept between clicks beyond the two constructor values,
 * and a clickType outside 0 to 10 does nothing.
 */
package com.valmerix.Course

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.NotificationActivity
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.SearchActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.commondialog.CommonDialog
import com.valmerix.fragment.UpiDialogFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Each clickType casts target to one fixed class, and a mismatched target throws
 * ClassCastException. The PayU browser's own bank-page click, which no app code constructs, is the
 * served SDK's and is not repeated here.
 */
class ClickDispatcher(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // Closes whatever dialog the course screen currently holds; a null dialog makes
                // this branch a no-op.
                val activity = target as CourseActivity
                activity.dialog?.dismiss()
            }

            1 -> {
                val activity = target as AskValmerixAi
                // The !! throws NullPointerException if analytics was never set, and this happens
                // before any navigation.
                activity.analytics!!.logEvent("AskAI_chatScr_video_clk", null)
                val intent = Intent(activity, AiMoreFeatureActivity::class.java)
                // The started screen receives a fixed CREATE_TYPE of 6 together with the current
                // chat group id.
                intent.putExtra("CREATE_TYPE", 6)
                intent.putExtra("GROUPID", activity.chatGroupId)
                activity.startActivity(intent)
            }

            2 -> {
                val activity = target as NotificationActivity
                val bundle = Bundle()
                // Screen_Name tags the search-click event with the screen it came from.
                bundle.putString("Screen_Name", "Notification")
                activity.analytics.logEvent("Search_Icon_Click", bundle)
                val intent = Intent(activity, SearchActivity::class.java)
                activity.startActivity(intent)
            }

            3 -> {
                val activity = target as PracticeReviseActivity
                // Delegates to the activity's own back handling, so any onBackPressed override
                // also applies to this click.
                activity.onBackPressed()
            }

            4 -> {
                val activity = target as SubscriptionPaymentActivity_Depricated
                CommonUtil.logInfinityScreenView(activity, "Learn Tab Renew Reminder")
                val bundle = Bundle().apply {
                    putString("catId", activity.catId)
                    putString("catName", activity.catName)
                    // courseId is always the string "0" here, while the category comes from the
                    // current screen.
                    putString("courseId", "0")
                    putString("source", "Learn Tab Renew Reminder")
                    putString("ad_text", "Your Plan expires in ")
                }
                val intent = Intent(activity, SubscriptionPaymentActivity_Depricated::class.java).apply {
                    putExtras(bundle)
                    // FLAG_ACTIVITY_REORDER_TO_FRONT is set only when REORDER_TASKS is granted.
                    // With the flag, an existing instance of this activity is brought forward
                    // instead of another being stacked.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED)
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                activity.startActivity(intent)
            }

            5 -> {
                val dialog = target as CommonDialog
                // The listener runs before dismiss, so its callback still sees the dialog open; a
                // null listener means the dialog is only dismissed.
                dialog.listener?.onPositiveClick()
                dialog.dismiss()
            }

            6 -> {
                val fragment = target as UpiDialogFragment
                Log.d("ccc", "sd${fragment.valid}_${fragment.emptyUpiMessage}")
                // valid decides whether the input layout's error is cleared or shown. The entered
                // UPI value is passed on and the dialog closed only when postData exists and its
                // code is 0. Otherwise the dialog stays open with the error cleared.
                if (fragment.valid) {
                    (fragment.binding.tvReport as TextInputLayout).error = ""
                    (fragment.binding.tvReport as TextInputLayout).isErrorEnabled = false
                    fragment.postData?.let {
                        if (it.code == 0) {
                            val result = (fragment.binding.ivImage as TextInputEditText).text.toString()
                            fragment.listener.onUpiEntered(result)
                            fragment.dismiss()
                            Log.d("ccc", "__${fragment.postData?.code}__${fragment.postData?.result}")
                        }
                    }
                } else {
                    (fragment.binding.tvReport as TextInputLayout).error = fragment.emptyUpiMessage
                    (fragment.binding.tvReport as TextInputLayout).isErrorEnabled = true
                }
            }

            7 -> {
                val activity = target as PaymentOtherOptionActivity
                activity.disableButtonClick(v)
                // Refreshes the view model's profile from the cache; the !! throws if
                // userCacheManager is null.
                activity.subscriptionViewModel.userProfile = activity.userCacheManager!!.getUserData()
                activity.paymentOptionString = "Pay via Card"
                activity.firebaseAnalytics!!
                    .logEvent("Sub_intnational_pay_card_click", null)
                // When Razorpay is supported, a phone number is collected first and the flow
                // continues in phoneNumberDoneClicked. Otherwise the card payment goes through
                // PayPal.
                if (activity.isRazorPaySupported) {
                    CommonUtil.showPhoneNumberDialog(
                        activity.defaultPreferences,
                        activity.userCacheManager,
                        activity
                    ) { activity.phoneNumberDoneClicked() }
                } else {
                    activity.subscriptionViewModel
                    activity.payWithPayPal()
                }
            }

            8 -> {
                val fragment = target as AnalysisFragNewKot
                // All handling for this click lives in the fragment's static handler, which also
                // receives the clicked view.
                AnalysisFragNewKot.handleOnCreateViewClick1(fragment, v)
            }

            9 -> {
                val activity = target as NewCompProfileActivity
                CommonUtil.logInfinityScreenView(activity, "Other Profile Infinity Text")
                val bundle = Bundle().apply {
                    // The category fields are null and courseId is "0", so the payment screen gets
                    // only the source and the membership text.
                    putString("catId", null)
                    putString("catName", null)
                    putString("courseId", "0")
                    putString("source", "Other User Profile")
                    putString("ad_text", activity.getString(R.string.valmerix_infinity_member))
                }
                val intent = Intent(activity, PaymentBaseActivity::class.java).apply {
                    putExtras(bundle)
                }
                activity.startActivity(intent)
                // startActivity only queues the launch, so this event is still logged on the same
                // click.
                activity.firebaseAnalytics.logEvent("OtherProfile_infinity_user_text", null)
            }

            10 -> {
                val activity = target as SubCourseActivity
                // Opens the login screen without extras or flags, so SubCourseActivity stays on
                // the back stack beneath it.
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
            }

        }
    }
}
