/*
 * Handles the response to the GetTransactionDetailsAfterPayment request for PaymentCardsActivity.
 * Pending or failed statuses first store the transaction details in shared preferences. A gifted
 * purchase then shows a dialog with the recipient, contact lines, gift code, a tappable share link
 * and share buttons, and returns. Any other response dismisses the loaders. Only a successful one
 * goes on to log the purchase, show the success view, update or fetch the cached user, broadcast
 * the purchase locally and, for an unverified phone, start phone verification. Errors only close
 * the dialogs.
 */
package com.valmerix

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.Course.ActionClickListener2
import com.valmerix.Course.CourseClickListener3
import com.valmerix.Course.MultiActionClickListener
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.CourseCategoryBinding
import com.valmerix.databinding.GiftSuccessDialogBinding
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import com.truecaller.android.sdk.oAuth.TcSdk
import java.util.ArrayList

class TransactionDetailsCallback(
    val activity: PaymentCardsActivity,
    tag: String,
    loaderVisible: String
) : ResponseResolver<TransactionDetails?>(activity, true, false, "GetTransactionDetailsAfterPayment", loaderVisible) {

    override fun onError(error: APIError) {
        activity.dismissDialog()
        LoadingDialog.hide()
    }

    override fun success(data: TransactionDetails?) {
        // A null body returns before any dialog or loader is dismissed.
        if (data == null) return
        val isPending = data.getStatus().equals("pending", ignoreCase = true)
        // A null gift name or icon becomes an empty string, so the checks below choose the generic
        // wording and the verification extras are never null.
        val giftName = data.getGiftName() ?: ""
        val bundleIcon = data.getBundleIcon() ?: ""

        // Status is compared case-insensitively, so "PENDING" or "Fail" both save, and the !! on
        // sharedPreferences and transactionId throws if either is null.
        if (isPending || data.getStatus().equals("fail", ignoreCase = true)) {
            CommonUtil.saveTxnDetails(activity.sharedPreferences!!, activity.firebaseParams, activity.transactionId!!)
        }

        // The gift branch ends with return, so none of the non-gift steps below run for gifts,
        // even successful ones; both paths log the purchase on success.
        if (data.isGifted()) { // gift case
            if (data.isSuccessful()) activity.logPurchaseEvent()
            activity.dismissDialog()
            if (LoadingDialog.isShowing() && !activity.isFinishing && !activity.isDestroyed)
                LoadingDialog.hide()
            val giftDialog = Dialog(activity)
            val giftBinding = GiftSuccessDialogBinding.inflate(activity.layoutInflater)
            giftDialog.setCancelable(true)
            giftDialog.setContentView(giftBinding.root)
            val key = activity
            val key2 = giftName
            // With a gift name, the HTML message wraps it in bold quotes: name N and recipient R
            // give the gift_success text, then a bold "N", then "to R!". Without a gift name, a
            // fixed sentence names only the recipient.
            if (key2.isNotEmpty()) {
                val msg = java.lang.String.format(
                    key.getString(StringRes.gift_success) + "<b>“%s”</b> to %s!",
                    key2, data.getRecipientName()
                )
                giftBinding.giftedToText.setText(CommonUtil.fromHtmlCompat(msg))
            } else {
                androidx.compose.ui.graphics.colorspace.e.n(arrayOf<Any?>(data.getRecipientName()), 1,
                    "You have successfully gifted ValmeRix Infinity subscription to %s!", giftBinding.giftedToText)
            }
            // each helper call sets the previous line on its view and starts the next one
            val emailLine = java.lang.String.format(key.getString(StringRes.email) + ": %s", data.getEmail())
            val phoneLine = java.lang.String.format(
                run { giftBinding.emailText.setText(emailLine); StringBuilder() }.append(key.getString(StringRes.ph)).append(": %s").toString(),
                data.getPhone()
            )
            val codeLine = java.lang.String.format(
                run { giftBinding.phoneText.setText(phoneLine); StringBuilder() }.append(key.getString(StringRes.gifting_code)).append(": %s ").toString(),
                data.getGiftCode()
            )
            giftBinding.useCodeText.setText(codeLine)
            // purchasedType picks the validity: 1 gives 1 Month, 2 gives 1 Year, 3 gives 2 Years,
            // and any other value leaves the message empty. Each message inserts the gift name
            // when there is one, then the gift code and the share link.
            val giftMessage = when (activity.purchasedType) {
                1 -> if (key2.isNotEmpty())
                    java.lang.String.format("I am gifting you %s for your better understanding of concepts. You can use this gift code: %s valid for 1 Month and be a part of ValmeRix Infinity.  %s", key2, data.getGiftCode(), data.getShareLink())
                else
                    java.lang.String.format("I am gifting you ValmeRix Infinity for your better understanding of concepts. You can use this gift code: %s valid for 1 Month and be a part of ValmeRix Infinity.  %s", data.getGiftCode(), data.getShareLink())
                2 -> if (key2.isNotEmpty())
                    java.lang.String.format("I am gifting you %s for your better understanding of concepts. You can use this gift code: %s valid for 1 Year and be a part of ValmeRix Infinity.  %s", key2, data.getGiftCode(), data.getShareLink())
                else java.lang.String.format("I am gifting you ValmeRix Infinity for your better understanding of concepts. You can use this gift code: %s valid for 1 Year and be a part of ValmeRix Infinity.  %s", data.getGiftCode(), data.getShareLink())
                3 -> if (key2.isNotEmpty())
                    java.lang.String.format("I am gifting you %s for your better understanding of concepts. You can use this gift code: %s valid for 2 Years and be a part of ValmeRix Infinity.  %s", key2, data.getGiftCode(), data.getShareLink())
                else java.lang.String.format("I am gifting you ValmeRix Infinity for your better understanding of concepts. You can use this gift code: %s valid for 2 Years and be a part of ValmeRix Infinity.  %s", data.getGiftCode(), data.getShareLink())
                else -> ""
            }.toString()
            // The share and login lines insert the recipient name, and the visit line inserts the
            // share link that the span below targets.
            val shareLine = java.lang.String.format(key.getString(StringRes.share_code) + " %s ", data.getRecipientName())
            val loginLine = java.lang.String.format(
                run { giftBinding.shareCodeText.setText(shareLine); StringBuilder() }.append(key.getString(StringRes.tell1)).append(" %s ")
                    .append(key.getString(StringRes.login_email)).toString(),
                data.getRecipientName()
            )
            val visitLine = java.lang.String.format(
                run { giftBinding.loginEmailText.setText(loginLine); StringBuilder() }.append(key.getString(StringRes.open2)).append(" %s ")
                    .append(key.getString(StringRes.go_subs)).toString(),
                data.getShareLink()
            )
            // The link span covers exactly the inserted share link. A missing or empty link gets
            // no span. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            val visitText = SpannableString(visitLine)
            val shareLink = data.getShareLink() ?: ""
            // indexOf takes the first match, so the span lands on the link's first appearance in
            // the formatted text.
            val linkStart = visitLine.indexOf(shareLink)
            if (shareLink.isNotEmpty() && linkStart >= 0) visitText.setSpan(
                UrlClickableSpan(data, key),
                linkStart,
                linkStart + shareLink.length,
                33
            )
            giftBinding.visitAppText.setText(visitText)
            giftBinding.visitAppText.setMovementMethod(LinkMovementMethod.getInstance())
            // Highlight color 0 is transparent, so tapping the link does not tint the text.
            giftBinding.visitAppText.setHighlightColor(0)

            // Each button listener receives the activity plus either the prepared giftMessage or
            // the dialog, so an empty message from an unmatched purchasedType is passed on as it
            // is.
            giftBinding.shareImage.setOnClickListener(
                MultiActionClickListener(2, giftMessage, key)
            )
            giftBinding.whatsappImage.setOnClickListener(
                CourseClickListener3(2, giftMessage, key)
            )
            giftBinding.continueButton.setOnClickListener(
                ActionClickListener2(2, giftDialog, key)
            )
            giftBinding.closeImage.setOnClickListener(
                DismissClickListener(giftDialog, 0)
            )
            // A transparent window background leaves only the inflated layout visible.
            giftDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
            giftDialog.show()
            return
        }
        // On the non-gift path, loaders close for every status, and only a successful one
        // continues.
        activity.dismissDialog()
        if (LoadingDialog.isShowing() && !activity.isFinishing && !activity.isDestroyed)
            LoadingDialog.hide()

        if (data.isSuccessful()) {
            activity.logPurchaseEvent()
            activity.sharedPreferences!!.edit().putBoolean("failed_status", false).apply()
            Toast.makeText(activity, "Transaction Successful", Toast.LENGTH_LONG).show()
            TextUtils.isEmpty(activity.currencySymbol)
            val contentView = (activity.getBinding().content as CourseCategoryBinding).cvViewLesssCourses as NestedScrollView
            contentView.setVisibility(View.VISIBLE)
            // Both subscribed arguments take the same value, and bundleId!!.toInt() throws if the
            // bundle id is null or not numeric.
            CommonUtil.showPurchaseSuccess(
                activity.subscriptionPaymentData?.getBundleId()!!.toInt(),
                activity.userProfile?.isSubscribed() ?: false,
                activity.userProfile?.isSubscribed() ?: false,
                data.getGiftName(),
                activity.getBinding().content as CourseCategoryBinding,
                ArrayList<CourseItem>(),
                activity
            )
            // Returned user data is saved at once, with its current subscription cleared first;
            // without it, fetchUserInfo requests the profile using the response's refresh and
            // cache flags.
            data.getUserData()?.let {
                activity.userCacheManager!!.apply {
                    if (getUserData() != null) saveUserData()
                    if (it.getCurrentSubscription() != null) it.setCurrentSubscription(null)
                    saveUser(it)
                }
            } ?: run {
                PaymentCardsActivity.fetchUserInfo(activity, data.shouldForceRefresh(), data.shouldFetchFromCache())
            }
            // Handler() binds to the current thread's looper, so the runnable runs on this thread
            // about 5000 ms later, holding activity and data.
            Handler().postDelayed(
                androidx.credentials.playservices.controllers.GetSignInIntent.TaskRunnable(1, activity, data),
                5000L
            )
            // Both local broadcasts are limited to this app's package, and the partner one carries
            // bundleId as an Int, parsed the same throwing way as above.
            val purchasedIntent = Intent("content_purchased").setPackage(activity.getPackageName())
            LocalBroadcastManager.getInstance(activity).sendBroadcast(purchasedIntent)
            val partnerIntent = Intent("partner_course_purchased").setPackage(activity.getPackageName())
            partnerIntent.putExtra("bundleId", activity.subscriptionPaymentData?.getBundleId()!!.toInt())
            LocalBroadcastManager.getInstance(activity).sendBroadcast(partnerIntent)
            activity.firebaseAnalytics?.logEvent("Success_Screen_Visit", Bundle().apply {
                putString("catName", activity.catName)
            })
            // Re-reads the cached profile so the phone check uses what was just saved; on the
            // fetch path it reads whatever the cache holds at this moment.
            val updatedProfile = activity.userCacheManager!!.getUserData()
            activity.userProfile = updatedProfile
            if (updatedProfile != null && !updatedProfile.isPhoneVerified()) {
                // The TcSdk OAuth flow is tried first when it is usable; otherwise
                // PhoneVerifyActivity opens with the bundle title and icon, which may be empty
                // strings.
                if (TcSdk.getInstance().isOAuthFlowUsable()) {
                    activity.firebaseAnalytics?.logEvent("Phone_truecaller_view", null)
                    TcSdk.getInstance().getAuthorizationCode(activity)
                } else {
                    activity.startActivity(Intent(activity, PhoneVerifyActivity::class.java).apply {
                        putExtra("isSuccess", true)
                        putExtra("header", "Please share your contact details to receive the confirmation message")
                        putExtra("BundleTitle", giftName)
                        putExtra("BundleIcon", bundleIcon)
                    })
                }
            }
        }
    }
}
