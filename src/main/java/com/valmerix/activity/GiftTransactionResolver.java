/*
 * Handles the "GetTransactionDetailsAfterPayment" response for HomeActivity_Depriicated after a
 * purchase. onError only dismisses the progress and loading dialogs. success first saves the
 * transaction details for a pending or failed status and then takes one of two paths. A gift
 * builds and shows a dialog with the recipient's details, the gift code, a share message and an
 * app link. A non-gift success shows the purchase-success layout, refreshes the cached user,
 * schedules a delayed follow-up, sends local broadcasts, logs analytics and may start phone
 * verification.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.android.wonderslate.appinapp.views.ActionClickListener;
import com.android.wonderslate.appinapp.views.MultiActionClickListener;
import com.valmerix.Course.CourseActionListener;
import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.GiftSuccessDialogBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.util.ArrayList;

public final class GiftTransactionResolver extends ResponseResolver<TransactionDetails> {
    public final HomeActivity_Depriicated activity;
    public final String amount;

    /**
     * The first activity is the one read and updated in the callbacks. The second goes to the base
     * class with two flags, the endpoint name and the request params. amount is kept for success.
     */
    public GiftTransactionResolver(HomeActivity_Depriicated homeActivity, HomeActivity_Depriicated homeActivity2, String requestParams, String amount, String extraValue) {
        super(homeActivity2, true, false, "GetTransactionDetailsAfterPayment", requestParams);
        this.activity = homeActivity;
        this.amount = amount;
    }

    @Override
    public final void onError(APIError error) {
        // The progress dialog is dismissed only while the activity is not finishing. LoadingDialog
        // is dismissed on every error.
        if (this.activity.progressDialog != null && !this.activity.isFinishing()) {
            this.activity.progressDialog.dismiss();
        }
        LoadingDialog.dismissDialog();
    }

    @Override
    public void success(TransactionDetails transactionDetails) {
        String amount = this.amount;
        if (!amount.isEmpty()) {
            Math.round(Float.parseFloat(amount));
        }
        if (!TextUtils.isEmpty(transactionDetails.getStatus())) {
            transactionDetails.getStatus().equalsIgnoreCase("pending");
        }
        HomeActivity_Depriicated homeActivity = this.activity;
        // The literal is the receiver, so a null status is handled and the match ignores case. For
        // example, "PENDING" or "Fail" saves prefs, eventParams and transactionId, while a success
        // or null status saves nothing.
        if ("pending".equalsIgnoreCase(transactionDetails.getStatus()) || "fail".equalsIgnoreCase(transactionDetails.getStatus())) {
            CommonUtil.Companion.saveTxnDetails(homeActivity.prefs, homeActivity.eventParams, homeActivity.transactionId);
        }
        // A null title or icon becomes "", so the isEmpty checks and intent extras below never
        // receive null.
        String bundleTitle = transactionDetails.getBundleTitle() != null ? transactionDetails.getBundleTitle() : "";
        String bundleIcon = transactionDetails.getBundleIcon() != null ? transactionDetails.getBundleIcon() : "";
        // The gift path ends with a return, so none of the non-gift steps run for gifts: no cache
        // refresh, no broadcasts and no phone verification.
        if (transactionDetails.isGift()) {
            if (transactionDetails.isSuccess()) {
                // Only a successful gift is tracked as a purchase, but the dialog below is shown
                // whatever the success state.
                homeActivity.trackPurchase();
            }
            if ((homeActivity.progressDialog != null) && !homeActivity.isFinishing()) {
                homeActivity.progressDialog.dismiss();
            }
            if (LoadingDialog.isShowing() && !homeActivity.isFinishing() && !homeActivity.isDestroyed()) {
                LoadingDialog.dismissDialog();
            }
            // The dialog is cancelable, so the back key can dismiss it without using its buttons.
            Dialog dialog = new Dialog(homeActivity);
            GiftSuccessDialogBinding binding = GiftSuccessDialogBinding.inflate(homeActivity.getLayoutInflater());
            dialog.setCancelable(true);
            dialog.setContentView(binding.rootView);
            TextView textView = binding.giftedToText;
            // bundleTitle cannot be null after the defaulting above, so only emptiness matters
            // here. A title such as Physics is bolded inside quotes after the gift_success text,
            // and the HTML is then rendered.
            if (bundleTitle != null && !bundleTitle.isEmpty()) {
                String giftText = String.format(homeActivity.getString(StringRes.gift_success) + "<b>“%s”</b> to %s!", bundleTitle, transactionDetails.getRecipientName());
                textView.setText(CommonUtil.Companion.fromHtmlCompat(giftText));
            } else {
                androidx.compose.animation.c.p("You have successfully gifted ValmeRix Infinity subscription to ", transactionDetails.getRecipientName(), "!", textView);
            }
            // Each detail line is a localized label followed by a %s placeholder. String.format
            // prints a null value as the text "null".
            String emailLine = String.format(homeActivity.getString(StringRes.email) + ": %s", transactionDetails.getRecipientEmail());
            binding.emailText.setText(emailLine);
            String phoneLine = String.format(new StringBuilder()
                    .append(homeActivity.getString(StringRes.ph)).append(": %s").toString(), transactionDetails.getRecipientPhone());
            binding.phoneText.setText(phoneLine);
            String codeLine = String.format(new StringBuilder()
                    .append(homeActivity.getString(StringRes.gifting_code)).append(": %s ").toString(), transactionDetails.getGiftCode());
            binding.useCodeText.setText(codeLine);
            String str = "";
            // The share message names the validity of the gifted plan
            int failedPurchaseType = homeActivity.failedPurchaseType;
            // Share-message validity by failedPurchaseType: 1 gives 1 Month, 2 gives 1 Year and 3
            // gives 2 Years, with or without a bundle title. Any other value leaves str as "", and
            // that empty text is what the share buttons send.
            if (failedPurchaseType != 1) {
                if (failedPurchaseType != 2) {
                    if (failedPurchaseType == 3) {
                        if (bundleTitle != null && !bundleTitle.isEmpty()) {
                            str = "I am gifting you " + bundleTitle + " for your better understanding of concepts. You can use this gift code: " + transactionDetails.getGiftCode() + " valid for 2 Years and be a part of ValmeRix Infinity.  " + transactionDetails.getAppLink();
                        } else {
                            str = "I am gifting you ValmeRix Infinity for your better understanding of concepts. You can use this gift code: " + transactionDetails.getGiftCode() + " valid for 2 Years and be a part of ValmeRix Infinity.  " + transactionDetails.getAppLink();
                        }
                    }
                } else if (bundleTitle != null && !bundleTitle.isEmpty()) {
                    str = "I am gifting you " + bundleTitle + " for your better understanding of concepts. You can use this gift code: " + transactionDetails.getGiftCode() + " valid for 1 Year and be a part of ValmeRix Infinity.  " + transactionDetails.getAppLink();
                } else {
                    str = "I am gifting you ValmeRix Infinity for your better understanding of concepts. You can use this gift code: " + transactionDetails.getGiftCode() + " valid for 1 Year and be a part of ValmeRix Infinity.  " + transactionDetails.getAppLink();
                }
            } else if (bundleTitle != null && !bundleTitle.isEmpty()) {
                str = "I am gifting you " + bundleTitle + " for your better understanding of concepts. You can use this gift code: " + transactionDetails.getGiftCode() + " valid for 1 Month and be a part of ValmeRix Infinity.  " + transactionDetails.getAppLink();
            } else {
                str = "I am gifting you ValmeRix Infinity for your better understanding of concepts. You can use this gift code: " + transactionDetails.getGiftCode() + " valid for 1 Month and be a part of ValmeRix Infinity.  " + transactionDetails.getAppLink();
            }
            String shareCodeLine = String.format(homeActivity.getString(StringRes.share_code) + " %s ", transactionDetails.getRecipientName());
            binding.shareCodeText.setText(shareCodeLine);
            String tellLine = String.format(new StringBuilder()
                    .append(homeActivity.getString(StringRes.tell1)).append(" %s ")
                    .append(homeActivity.getString(StringRes.login_email)).toString(), transactionDetails.getRecipientName());
            binding.tellText.setText(tellLine);
            // The app link is placed between the open2 and go_subs strings, giving "open2 <link>
            // go_subs".
            String openLine = String.format(new StringBuilder()
                    .append(homeActivity.getString(StringRes.open2)).append(" %s ").append(homeActivity.getString(StringRes.go_subs))
                    .toString(), transactionDetails.getAppLink());
            SpannableString spannableString = new SpannableString(openLine);
            // The link span covers exactly the inserted app link; an empty link gets no span. 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not linked.
            String appLink = transactionDetails.getAppLink() == null ? "" : transactionDetails.getAppLink();
            // indexOf returns the first match, or -1 when the link does not appear in the line.
            int linkStart = openLine.indexOf(appLink);
            if (!appLink.isEmpty() && linkStart >= 0)
                spannableString.setSpan(new UrlClickableSpan(homeActivity, transactionDetails), linkStart, linkStart + appLink.length(), 33);
            TextView textView3 = binding.visitAppText;
            textView3.setText(spannableString);
            // LinkMovementMethod is needed for taps on the span to reach UrlClickableSpan. A
            // highlight colour of 0 removes the tap highlight.
            textView3.setMovementMethod(LinkMovementMethod.getInstance());
            textView3.setHighlightColor(0);
            // The share and whatsapp images receive the same message str built above. The continue
            // button's listener receives the dialog itself.
            binding.shareImage.setOnClickListener(new CourseActionListener(2, homeActivity, str));
            binding.whatsappImage.setOnClickListener(new MultiActionClickListener(1, homeActivity, str));
            binding.continueButton.setOnClickListener(new ActionClickListener(3, homeActivity, dialog));
            // The close image gets a DismissDialogListener that holds this dialog.
            binding.closeImage.setOnClickListener(new DismissDialogListener(dialog, 0));
            if (dialog.getWindow() != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn
                // instead of the default window background.
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            }
            dialog.show();
            return;
        }
        // Non-gift path: both dialogs are dismissed whatever the transaction's success.
        if (homeActivity.progressDialog != null && !homeActivity.isFinishing()) {
            homeActivity.progressDialog.dismiss();
        }
        if (LoadingDialog.isShowing() && !homeActivity.isFinishing() && !homeActivity.isDestroyed()) {
            LoadingDialog.dismissDialog();
        }
        // A non-gift transaction that did not succeed stops here once the dialogs are dismissed.
        if (transactionDetails.isSuccess()) {
            homeActivity.trackPurchase();
            // Clears the failed_status flag. apply() writes the change asynchronously.
            homeActivity.prefs.edit().putBoolean("failed_status", false).apply();
            Toast.makeText(homeActivity, "Transaction Successful", Toast.LENGTH_LONG).show();
            TextUtils.isEmpty(homeActivity.failedCurrencySymbol);
            TextUtils.isEmpty(null);
            ((NestedScrollView) ((HomeActivityBinding) homeActivity.binding.contentBinding).purchaseSuccessLayout.successScrollView).setVisibility(View.VISIBLE);
            CommonUtil.Companion.showPurchaseSuccess(0, homeActivity.hasUnlimitedAccess, homeActivity.isInfinityActive, transactionDetails.getBundleTitle(), ((HomeActivityBinding) homeActivity.binding.contentBinding).purchaseSuccessLayout, new ArrayList<>(), homeActivity.activity);
            // A user from the response replaces the cached one, with its category list set to null
            // before saving. Without one, the user info is fetched using the subscription flag and
            // data.
            if (transactionDetails.getUserData() != null) {
                if (homeActivity.userCacheManager.getUser() != null) {
                    homeActivity.userCacheManager.clearUserData();
                }
                if (transactionDetails.getUserData().getCategoryList() != null) {
                    transactionDetails.getUserData().setCategoryList(null);
                }
                homeActivity.userCacheManager.saveUser(transactionDetails.getUserData());
            } else {
                HomeActivity_Depriicated.fetchUserInfo(homeActivity, transactionDetails.isSubscription(), transactionDetails.getSubscriptionData());
            }
            // new Handler() is bound to the calling thread's Looper, so the runnable, given this
            // and the details, runs there 5000 ms later.
            new Handler().postDelayed(new androidx.credentials.playservices.controllers.BeginSignIn.DispatchRunnable(3, this, transactionDetails), 5000L);
            // setPackage limits both intents to this app, and LocalBroadcastManager delivers them
            // only to in-process receivers registered with it. The bundleId extra is always 0.
            Intent intent = new Intent("content_purchased");
            intent.setPackage(this.activity.getPackageName());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
            Intent intent2 = new Intent("partner_course_purchased");
            intent2.setPackage(this.activity.getPackageName());
            intent2.putExtra("bundleId", 0);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent2);
            Bundle bundle = new Bundle();
            bundle.putString("CatName", this.activity.categoryName);
            this.activity.firebaseAnalytics.logEvent("Success_Screen_Visit", bundle);
            UserData user = this.activity.userCacheManager.getUser();
            // Phone verification happens only for a cached user whose phone is unverified. The
            // TcSdk authorization flow is used when it is usable; otherwise PhoneVerifyActivity
            // opens with the bundle title and icon. With no cached user, nothing happens.
            if (user != null && !user.isPhoneVerified()) {
                if (TcSdk.getInstance().isOAuthFlowUsable()) {
                    this.activity.firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                    TcSdk.getInstance().getAuthorizationCode(this.activity);
                    return;
                }
                Intent intent3 = new Intent(this.activity, (Class<?>) PhoneVerifyActivity.class);
                intent3.putExtra("isSuccess", true);
                intent3.putExtra("header", "Please share your contact details to receive the confirmation message");
                intent3.putExtra("BundleTitle", bundleTitle);
                intent3.putExtra("BundleIcon", bundleIcon);
                this.activity.startActivity(intent3);
            }
        }
    }
}
