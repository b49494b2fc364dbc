/*
 * Turns the server's transaction lookup after a payment into what the user sees next, reading and
 * writing fields of the unattempted-tests screen it holds. A failure only closes the progress
 * indicators. A gift opens a dialog with the gifting code, contact details, a share message and a
 * link over the validity text. Any other purchase shows the success view, broadcasts the purchase,
 * updates or refetches the cached user, logs a visit event, and then opens either the phone-verify
 * screen or the TcSdk authorization flow.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.valmerix.Course.CourseClickListener3;
import com.valmerix.Course.MultiActionClickListener;
import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.GiftSuccessDialogBinding;
import com.valmerix.databinding.PaymentSuccessBinding;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.util.ArrayList;

/**
 * UnAttemptedTestActivity's transaction lookup after payment (its fetchTransactionDetails), the same job as
 * GiftPurchaseResolver on the recommended-tests screen. A gift shows the gifting code with share
 * (MultiActionClickListener kind 6), WhatsApp (CourseClickListener3 kind 5) and the link (ClickableLinkSpan);
 * any other purchase shows the success view, refreshes the cached user and starts the phone-contact step.
 */
public final class UnAttemptedTestTransactionResolver extends ResponseResolver<TransactionDetails> {
    /**
     * Screen whose binding, caches, preferences, analytics and purchase fields every callback here
     * uses.
     */
    public final UnAttemptedTestActivity activity;

    /**
     * activity1 goes to ResponseResolver with two true flags, the request name and the endpoint;
     * only activity is kept for the callbacks.
     */
    public UnAttemptedTestTransactionResolver(UnAttemptedTestActivity activity, UnAttemptedTestActivity activity1, String endpoint, String amount, String transactionId) {
        super(activity1, true, true, "GetTransactionDetailsAfterPayment", endpoint);
        this.activity = activity;
    }

    @Override
    public void onError(APIError error) {
        // Both the screen's progress view and the shared LoadingDialog are closed, so a failed
        // lookup does not leave the screen blocked.
        activity.dismissProgress();
        LoadingDialog.dismiss();
    }

    @Override
    public void success(TransactionDetails details) {
        activity.dismissProgress();
        // The shared dialog is touched only while it is showing and the screen is not finishing or
        // destroyed.
        if (LoadingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) LoadingDialog.dismiss();
        // A null recipient name becomes "", so later isEmpty checks tell a named gift from an
        // unnamed one.
        String giftedTo = details.getGiftName() != null ? details.getGiftName() : "";
        // A gift returns after its dialog: no success view, broadcast, cache change or phone step
        // follows.
        if (details.isGift()) {
            showGiftDialog(details, giftedTo);
            return;
        }
        Toast.makeText(activity, "Transaction Successful", Toast.LENGTH_LONG).show();
        PaymentSuccessBinding successBinding = (PaymentSuccessBinding) activity.binding.paymentSuccess;
        successBinding.cvViewLessCourses.setVisibility(View.VISIBLE);
        UserData user = activity.userCacheManager.getUserData();
        // With no cached user, the subscription flag is false and the plan null.
        CommonUtil.Companion.showPurchaseSuccess(activity.bundleId, user != null && user.isSubscribed(), user != null ? user.getSubscriptionPlan() : null,
                giftedTo, successBinding, new ArrayList<>(), activity);
        // A paid trial tells the partner-course screens; any other purchase the content screens.
        Intent update = details.isTrial() && !details.isFreeTrial() ? new Intent("partner_course_purchased").putExtra("bundleId", activity.bundleId)
                : new Intent("content_purchased");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(update);
        // A user in the response replaces the cache: the current user is saved first when one
        // exists, the new user's cached info is cleared, then it is stored; without one, the user
        // is fetched again with the trial flags.
        if (details.getUserData() != null) {
            if (activity.userCacheManager.getUserData() != null) activity.userCacheManager.saveUserData();
            details.getUserData().setCachedInfo(null);
            activity.userCacheManager.saveUser(details.getUserData());
        } else {
            UnAttemptedTestActivity.fetchUserInfo(activity, details.isFreeTrial(), details.isTrial());
        }
        Bundle params = new Bundle();
        params.putString("CatName", activity.catName);
        activity.firebaseAnalytics.logEvent("Success_Screen_Visit", params);
        UserData userData = activity.userCacheManager.getUserData();
        // The phone-verify screen opens when the number is verified in the cache or preferences,
        // or when the TcSdk OAuth flow cannot be used; only otherwise does the TcSdk flow start.
        if ((userData != null && userData.isNumberVerified()) || activity.prefs.getBoolean("number_already_verified", false)
                || !TcSdk.getInstance().isOAuthFlowUsable()) {
            Intent intent = new Intent(activity, PhoneVerifyActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("header", "Please share your contact details so that we can get back to you");
            intent.putExtra("BundleTitle", activity.bundleTitle != null ? activity.bundleTitle : "");
            intent.putExtra("BundleIcon", activity.bundleIcon != null ? activity.bundleIcon : "");
            activity.startActivity(intent);
        } else {
            activity.firebaseAnalytics.logEvent("Phone_truecaller_view", null);
            // The authorization result is delivered back to the screen passed here.
            TcSdk.getInstance().getAuthorizationCode(activity);
        }
    }

    private void showGiftDialog(TransactionDetails details, String giftedTo) {
        Dialog dialog = new Dialog(activity);
        GiftSuccessDialogBinding binding = GiftSuccessDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setCancelable(true);
        dialog.setContentView(binding.root);
        // With no recipient the line names only the product; with one, the HTML form shows the
        // quoted recipient in bold.
        if (giftedTo.isEmpty()) {
            binding.giftedToText.setText(String.format(activity.getString(StringRes.gifted) + " %s!", details.getName()));
        } else {
            binding.giftedToText.setText(CommonUtil.Companion.fromHtmlCompat(String.format(activity.getString(StringRes.gift_success)
                    + "<b>“%s”</b> " + activity.getString(StringRes.to) + " %s!", giftedTo, details.getName())));
        }
        binding.emailText.setText(String.format(activity.getString(StringRes.email) + ": %s", details.getEmail()));
        binding.phoneText.setText(String.format(activity.getString(StringRes.ph) + ": %s", details.getPhone()));
        binding.useCodeText.setText(String.format(activity.getString(StringRes.gifting_code) + ": %s ", details.getGiftingCode()));
        // Plan types 2 and 3 with a recipient name their own validity wording; every other case uses the plain one.
        int validity = giftedTo.isEmpty() || activity.purchasedType == 1 ? StringRes.validity
                : activity.purchasedType == 2 ? StringRes.validity2 : StringRes.validity3;
        // The share message is empty unless purchasedType is 1 to 3; for example type 2 with a
        // recipient picks validity2 and fills the recipient, code and validity into the i_gift
        // form, while type 0 gives "" to both share buttons.
        String message = activity.purchasedType < 1 || activity.purchasedType > 3 ? ""
                : giftedTo.isEmpty() ? String.format(activity.getString(StringRes.i_gift_edu) + activity.getString(StringRes.ur_understanding) + " %s "
                        + activity.getString(validity) + "  %s", details.getGiftingCode(), details.getValidity())
                : String.format(activity.getString(StringRes.i_gift) + " %s " + activity.getString(StringRes.ur_understanding) + " %s "
                        + activity.getString(validity) + "  %s", giftedTo, details.getGiftingCode(), details.getValidity());
        binding.shareCodeText.setText(String.format(activity.getString(StringRes.share_code) + " %s ", details.getName()));
        binding.loginEmailText.setText(String.format(activity.getString(StringRes.tell1) + " %s " + activity.getString(StringRes.login_email), details.getName()));
        String visitApp = String.format(activity.getString(StringRes.open2) + " %s " + activity.getString(StringRes.go_subs), details.getValidity());
        SpannableString link = new SpannableString(visitApp);
        String linkText = details.getValidity() != null ? details.getValidity() : "";
        // The span covers the first match of the validity text; for a validity of "6 months" at
        // index 20 it spans 20 to 28, and no span is set when the text is empty or absent.
        int start = visitApp.indexOf(linkText), end = start + linkText.length();
        if (!linkText.isEmpty() && start >= 0) link.setSpan(new ClickableLinkSpan(activity, details), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.visitAppText.setText(link);
        // Without LinkMovementMethod the span would not receive clicks; the transparent highlight
        // hides the tap colour.
        binding.visitAppText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.visitAppText.setHighlightColor(Color.TRANSPARENT);
        // Share and WhatsApp both send the same message; continue and close both just dismiss the
        // dialog.
        binding.shareImage.setOnClickListener(new MultiActionClickListener(6, activity, message));
        binding.whatsappImage.setOnClickListener(new CourseClickListener3(5, activity, message));
        binding.continueButton.setOnClickListener(new DialogDismissListener3(dialog, 0));
        binding.closeImage.setOnClickListener(new DialogDismissListener3(dialog, 0));
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        dialog.show();
    }
}
