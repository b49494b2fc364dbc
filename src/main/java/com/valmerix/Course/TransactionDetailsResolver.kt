/*
 * Handles the server's transaction details after a payment on the sub-course screen. success first
 * hides the loading dialog and clears the stored payment transaction id, then branches on the
 * response's isSuccessful and isSubscription flags. The subscription path that is not marked
 * successful logs the purchase and adds a payment-success panel to the activity's
 * paymentContainer. It also saves returned user data and schedules a delayed runnable. For a user
 * whose phone is not verified, it opens PhoneVerifyActivity unless the Truecaller OAuth flow is
 * usable.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.CourseCategoryBinding
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider
import com.valmerix.util.CommonUtil

class TransactionDetailsResolver(
        private val activity: SubCourseActivity,
        transactionId: String?,
        activity1: Activity,
        callerClassName: String
) : ResponseResolver<TransactionDetails?>(activity1, false, true, "GetTransactionDetailsAfterPayment", callerClassName) {
    override fun success(m: TransactionDetails?) {
        LoadingDialog.hide()
        // Cleared before the response is inspected, so the stored id is reset whatever the flags
        // say.
        activity.viewModel.defaultPreferences.edit().putString("payment_transactionId", "")
                .apply()

        var percent = 0f
        try {
            if(!TextUtils.isEmpty(null))
                percent = Math.round(percent).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val bundleTitle = m?.bundleTitle ?: ""
        val bundleIcon = m?.bundleIcon ?: ""
        // With isSuccessful true, subscriptions only log the purchase event; a null response, or
        // one with neither flag set, changes nothing beyond the cleared id.
        if (m?.isSuccessful == true) {
            if (m.isSubscription)
                activity.logPurchaseEvent()
        } else if (m?.isSubscription == true) {
            activity.logPurchaseEvent()
            val text = if (!TextUtils.isEmpty(null)) null else "5550100199"
            val tvHeader = activity.layoutInflater.inflate(
                    R.layout.layout_payment_success,
                    null,
                    false
            )
            val headerBinding = CourseCategoryBinding.bind(tvHeader)
            // The inflated layout is bound as CourseCategoryBinding, and its cvViewLesssCourses
            // view is what gets added to the container.
            activity.binding.paymentContainer.addView(headerBinding.cvViewLesssCourses as View)
            val htmlStatement = CommonUtil.fromHtmlCompat(
                    activity.getString(
                            R.string.success_statement,
                            text
                    )
            )
            headerBinding.tvContinueLearning.text = htmlStatement
            activity.binding.paymentContainer.visibility = View.VISIBLE
            CommonUtil.showPurchaseSuccess(
                    activity.paymentBundleId,
                    true,
                    true,
                    bundleTitle,
                    headerBinding,
                    ArrayList<Any>(),
                    activity.mActivity
            )
            Toast.makeText(activity.mActivity, "Transaction Successful", Toast.LENGTH_LONG).show()
            val user = m.userData
            if (user != null) {
                // Existing cached user data triggers saveUserData() before the new user is stored,
                // and the phone number is nulled on the returned object before saveUser keeps it.
                if (activity.userCacheManager!!.getUserData() != null) activity.userCacheManager!!.saveUserData()
                if (user.phoneNumber != null) user.phoneNumber = null
                activity.userCacheManager!!.saveUser(user)
            }
            // Posted on the main looper with a 5000 ms delay, so CourseDelayedRunnable(0) runs
            // five seconds after the panel appears.
            Handler(Looper.getMainLooper()).postDelayed(CourseDelayedRunnable(0), 5000)

            val params = Bundle()
            params.putString("CatName", null)
            activity.viewModel.firebaseAnalytics.logEvent("Success_Screen_Visit", params)
            val userData = activity.userCacheManager!!.getUserData()
            // This unbraced if governs the whole if/else below, so neither the phone screen nor
            // the Truecaller event happens once the phone is verified or number_already_verified
            // is true.
            if ((userData == null || !userData.isPhoneVerified)
                    && !activity.viewModel.defaultPreferences
                            .getBoolean("number_already_verified", false)
            )
                if (!TruecallerSdkProvider.getInstance(activity.mActivity).isOAuthFlowUsable) {
                    val phoneIntent = Intent(activity.mActivity, PhoneVerifyActivity::class.java).apply {
                        putExtra("isSuccess", true)
                        putExtra(
                                "header",
                                "Please share your contact details to receive the confirmation message"
                        )
                        putExtra("BundleTitle", bundleTitle)
                        putExtra("BundleIcon", bundleIcon)
                    }
                    activity.startActivity(phoneIntent)
                } else {
                    activity.viewModel.firebaseAnalytics
                            .logEvent("Phone_truecaller_view", null)
                }
        }
    }

    override fun onError(error: APIError) {
        // Only the loading dialog is dismissed on error; the pending transaction id stays in
        // preferences.
        LoadingDialog.hide()
    }
}
