/*
 * Handles the transaction details returned after a payment made on RecommendedTestActivity. A gift
 * purchase builds and shows a dialog listing the recipient, contact details and gifting code, with
 * share buttons whose text depends on activity.purchasedType. Any other purchase shows a success
 * toast and success view, sends a local purchase broadcast, and refreshes the cached user, either
 * from the reply or through fetchUserInfo. It then schedules a delayed task, logs analytics, and
 * routes the user to phone verification. Errors only hide the progress indicators.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.valmerix.Course.ActionClickListener;
import com.valmerix.Course.BoundClickListener;
import com.valmerix.Course.MultiActionClickListener;
import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.CourseCategoryBinding;
import com.valmerix.databinding.GiftSuccessDialogBinding;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider;
import com.valmerix.util.CommonUtil;

import java.util.Objects;

import java.util.ArrayList;

public final class GiftPurchaseResolver extends ResponseResolver<TransactionDetails> {
    public final RecommendedTestActivity activity;
    /**
     * Plan price as text; it is read at the start of success and may be null or empty.
     */
    public final String amount;

    /**
     * activity1 is stored and used for all later work, while activity is passed to the base
     * resolver.
     */
    public GiftPurchaseResolver(RecommendedTestActivity activity1, RecommendedTestActivity activity, String endpoint, String amount, String secret) {
        super(activity, true, true, "GetTransactionDetailsAfterPayment", endpoint);
        this.activity = activity1;
        this.amount = amount;
    }

    @Override
    public final void onError(final APIError error) {
        Objects.toString(error);
        // Errors only tear down the progress indicators; no message is shown.
        activity.hideProgress();
        LoadingDialog.dismiss();
    }

    @Override
    public void success(final TransactionDetails transactionDetails) {
        final String planPrice = amount;
        if (planPrice != null && !planPrice.isEmpty()) {
            Math.round(Float.parseFloat(planPrice));
        }

        // A null gift name becomes "", so the later null checks on giftedToNameStr never match and
        // only emptiness decides the branch.
        String giftedToNameStr = transactionDetails.getGiftName() != null ? transactionDetails.getGiftName() : "";
        if (transactionDetails.isGift()) {
            activity.hideProgress();

            // LoadingDialog is dismissed only if it is showing and the activity is still alive, so
            // no window work runs on a finishing or destroyed activity.
            if (LoadingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                LoadingDialog.dismiss();
            }

            final Dialog giftDialog = new Dialog(activity);
            GiftSuccessDialogBinding lBinding = GiftSuccessDialogBinding.inflate(activity.getLayoutInflater());
            giftDialog.setCancelable(true);

            giftDialog.setContentView(lBinding.root);


            TextView giftedToText = lBinding.giftedToText;

            String str;
            // Without a recipient name the plain gifted text is used. With one, the string carries
            // <b> markup and goes through fromHtmlCompat so the quoted name shows in bold.
            if (giftedToNameStr == null || giftedToNameStr.isEmpty()) {
                str = String.format(activity.getString(StringRes.gifted) + " %s!", transactionDetails.getName());
                giftedToText.setText(str);
            } else {
                str = String.format(activity.getString(StringRes.gift_success) + "<b>“%s”</b> " + activity.getString(StringRes.to) + " %s!", giftedToNameStr, transactionDetails.getName());
                giftedToText.setText(CommonUtil.Companion.fromHtmlCompat(str));
            }


            String emailTextStr = String.format(activity.getString(StringRes.email) + ": %s", transactionDetails.getEmail());
            lBinding.emailText.setText(emailTextStr);
            String phoneTextStr = String.format(new StringBuilder()
                    .append(activity.getString(StringRes.ph)).append(": %s").toString(), transactionDetails.getPhone());
            lBinding.phoneText.setText(phoneTextStr);
            String codeTextStr = String.format(new StringBuilder()
                    .append(activity.getString(StringRes.gifting_code)).append(": %s ").toString(), transactionDetails.getGiftingCode());
            lBinding.useCodeText.setText(codeTextStr);

            String messageStr = "";
            // Types 1, 2 and 3 differ only in the validity string used when a recipient name
            // exists: validity, validity2 or validity3. Without a name, all three use the same
            // text. Any other value leaves messageStr as "".
            switch (activity.purchasedType) {
                case 1:
                    if (giftedToNameStr != null && !giftedToNameStr.isEmpty()) {

                        messageStr = String.format(activity.getString(StringRes.i_gift) + " %s " + activity.getString(StringRes.ur_understanding) + " %s " + activity.getString(StringRes.validity) + "  %s", giftedToNameStr, transactionDetails.getGiftingCode(), transactionDetails.getValidity());
                    } else {
                        // This format takes two arguments, the code and then the validity, because
                        // the recipient placeholder is dropped.
                        messageStr = String.format(activity.getString(StringRes.i_gift_edu) + activity.getString(StringRes.ur_understanding) + " %s " + activity.getString(StringRes.validity) + "  %s", transactionDetails.getGiftingCode(), transactionDetails.getValidity());

                    }

                    break;
                case 2:

                    if (giftedToNameStr != null && !giftedToNameStr.isEmpty()) {

                        messageStr = String.format(activity.getString(StringRes.i_gift) + " %s " + activity.getString(StringRes.ur_understanding) + " %s " + activity.getString(StringRes.validity2) + "  %s", giftedToNameStr, transactionDetails.getGiftingCode(), transactionDetails.getValidity());
                    } else {
                        messageStr = String.format(activity.getString(StringRes.i_gift_edu) + activity.getString(StringRes.ur_understanding) + " %s " + activity.getString(StringRes.validity) + "  %s", transactionDetails.getGiftingCode(), transactionDetails.getValidity());

                    }
                    break;
                case 3:

                    if (giftedToNameStr != null && !giftedToNameStr.isEmpty()) {

                        messageStr = String.format(activity.getString(StringRes.i_gift) + " %s " + activity.getString(StringRes.ur_understanding) + " %s " + activity.getString(StringRes.validity3) + "  %s", giftedToNameStr, transactionDetails.getGiftingCode(), transactionDetails.getValidity());
                    } else {
                        messageStr = String.format(activity.getString(StringRes.i_gift_edu) + activity.getString(StringRes.ur_understanding) + " %s " + activity.getString(StringRes.validity) + "  %s", transactionDetails.getGiftingCode(), transactionDetails.getValidity());

                    }
                    break;
            }

            String shareTextStr = String.format(activity.getString(StringRes.share_code) + " %s ", transactionDetails.getName());
            lBinding.shareCodeText.setText(shareTextStr);
            String loginEmailStr = String.format(new StringBuilder()
                    .append(activity.getString(StringRes.tell1)).append(" %s ")
                    .append(activity.getString(StringRes.login_email)).toString(), transactionDetails.getName());
            lBinding.loginEmailText.setText(loginEmailStr);
            String visitAppStr = String.format(new StringBuilder()
                    .append(activity.getString(StringRes.open2)).append(" %s ").append(activity.getString(StringRes.go_subs))
                    .toString(), transactionDetails.getValidity());

            // The validity value inserted in the middle of visitAppStr is made tappable through
            // ClickableLinkSpan2, which gets the activity and these transaction details.
            SpannableString ss = new SpannableString(visitAppStr);
            ClickableLinkSpan2 clickableSpan = new ClickableLinkSpan2(activity, transactionDetails);
            // The link covers exactly the inserted value; a missing or empty one gets no link.
            final String linkText = transactionDetails.getValidity() != null ? transactionDetails.getValidity() : "";
            // indexOf returns the first occurrence; for example, validity "30" in "Open 30 go"
            // starts at 5 and ends at 7.
            final int startIndexOfLink = visitAppStr.indexOf(linkText);
            final int endIndexOfLink = startIndexOfLink + linkText.length();
            if (!linkText.isEmpty() && startIndexOfLink >= 0) {
                ss.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView textView = lBinding.visitAppText;
            textView.setText(ss);
            // LinkMovementMethod is what lets the span receive taps, and the transparent highlight
            // hides the pressed colour.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);

            // Both share buttons receive messageStr as built by the purchasedType switch above.
            lBinding.shareImage.setOnClickListener(new ActionClickListener(2, activity, messageStr));

            lBinding.whatsappImage.setOnClickListener(new BoundClickListener(2, activity, messageStr));

            // The continue button gets the dialog itself, along with the activity.
            lBinding.continueButton.setOnClickListener(new MultiActionClickListener(5,activity, giftDialog));

            lBinding.closeImage.setOnClickListener(new DialogDismissListener3(giftDialog, 0));
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            if (giftDialog.getWindow() != null) {
                giftDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            }
            giftDialog.show();
        } else {
            activity.hideProgress();

            if (LoadingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                LoadingDialog.dismiss();
            }

            Toast.makeText(activity, "Transaction Successful", Toast.LENGTH_LONG).show();

            TextUtils.isEmpty(activity.currencySymbol);
            // Uses a fixed fallback when the activity has no support contact number; the chosen
            // value fills the success_statement string.
            String number = !TextUtils.isEmpty(activity.supportContactNumber) ? activity.supportContactNumber : "5550100100";

            String gifter = giftedToNameStr;

            ((TextView) ((CourseCategoryBinding) activity.binding.courseCategory).tvContinueLearning).setText(CommonUtil.Companion.fromHtmlCompat(activity.getString(StringRes.success_statement, number)));
            ((NestedScrollView) ((CourseCategoryBinding) activity.binding.courseCategory).cvViewLessCourses).setVisibility(View.VISIBLE);
            // Shows the purchase success state from the cached subscription status and plan, the
            // gifter name and an empty course list.
            CommonUtil.Companion.showPurchaseSuccess(activity.bundleId, activity.userCacheManager.getUserData().isSubscribed(), activity.userCacheManager.getUserData().getSubscriptionPlan(), gifter, (CourseCategoryBinding) activity.binding.courseCategory, new ArrayList<>(), activity.selfActivity);

            boolean isFreeTrial = transactionDetails.isFreeTrial();
            boolean isTrial = transactionDetails.isTrial();

            // Only a paid trial (isTrial true, isFreeTrial false) sends partner_course_purchased
            // with the bundle id. Every other combination sends content_purchased; for example,
            // free trial and trial both true goes to the else branch.
            if (!isFreeTrial && isTrial) {
                Intent updateCourses = new Intent("partner_course_purchased");
                updateCourses.putExtra("bundleId", activity.bundleId);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(updateCourses);
            } else {
                Intent updateCourses = new Intent("content_purchased");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(updateCourses);
            }

            activity.hideProgress();

            // When the reply carries user data, that data replaces the cache after its cachedInfo
            // is cleared. Otherwise RecommendedTestActivity.fetchUserInfo is called with the two
            // trial flags.
            if (transactionDetails.getUserData() != null) {
                if (activity.userCacheManager.getUserData() != null) {
                    // The current cached user is saved first, before being replaced by saveUser
                    // below.
                    activity.userCacheManager.saveUserData();
                }
                if (transactionDetails.getUserData().getCachedInfo() != null)
                    transactionDetails.getUserData().setCachedInfo(null);
                activity.userCacheManager.saveUser(transactionDetails.getUserData());
            } else
                RecommendedTestActivity.fetchUserInfo(activity, isFreeTrial, isTrial);
            // Posts a task built from this resolver and the transaction details to run 5000 ms
            // later, on a Handler bound to the current thread's looper.
            new Handler().postDelayed(new androidx.compose.ui.contentcapture.j(3, this, transactionDetails), 5000L);
            Bundle params = new Bundle();
            params.putString("CatName", activity.catName);
            activity.firebaseAnalytics.logEvent("Success_Screen_Visit", params);

            UserData userData = activity.userCacheManager.getUserData();
            // A verified number, on the cached user or in the number_already_verified preference,
            // opens PhoneVerifyActivity directly. Otherwise the SDK's OAuth flow is tried first,
            // falling back to the same screen.
            if ((userData != null && userData.isNumberVerified()) || activity.prefs.getBoolean("number_already_verified", false)) {
                Intent intent = new Intent(activity, PhoneVerifyActivity.class);
                intent.putExtra("isSuccess", false);
                intent.putExtra("header", "Please share your contact details so that we can get back to you");
                intent.putExtra("BundleTitle", activity.bundleTitle != null ? activity.bundleTitle : "");
                intent.putExtra("BundleIcon", activity.bundleIcon != null ? activity.bundleIcon : "");
                activity.startActivity(intent);
            } else {
                activity.truecallerSdk = TruecallerSdkProvider.getInstance(activity);
                if (activity.truecallerSdk.isOAuthFlowUsable()) {
                    activity.firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                    activity.truecallerSdk.getAuthorizationCode(activity);
                } else {
                    // Uses the same extras as the verified branch; a null bundle title or icon is
                    // sent as "".
                    Intent intent = new Intent(activity, PhoneVerifyActivity.class);
                    intent.putExtra("isSuccess", false);
                    intent.putExtra("header", "Please share your contact details so that we can get back to you");
                    intent.putExtra("BundleTitle", activity.bundleTitle != null ? activity.bundleTitle : "");
                    intent.putExtra("BundleIcon", activity.bundleIcon != null ? activity.bundleIcon : "");
                    activity.startActivity(intent);
                }
            }
        }
    }
}
