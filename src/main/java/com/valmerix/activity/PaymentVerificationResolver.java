/*
 * Handles the "GetTransactionDetailsAfterPayment" response for
 * SubscriptionPaymentActivity_Depricated. onError retries the status check through the activity's
 * shared retryCount and then hides every progress indicator. success hides the same indicators and
 * then branches. A gift goes to showGiftSuccess. In a failure check, a successful transaction
 * shows the success layout, while a failed one stores the bundle details in prefs and shows the
 * retry layout. Outside a failure check, the transaction is handled as successful and phone
 * verification follows.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class PaymentVerificationResolver extends ResponseResolver<TransactionDetails> {
    public final String bundleIcon;
    public final SubscriptionPaymentActivity_Depricated activity;
    public final boolean isFailureCheck;

    /**
     * isFailureCheck decides whether success consults isSuccess. The second activity goes to the
     * base class with two flags, the endpoint name and the request params.
     */
    public PaymentVerificationResolver(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity, SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity2, String requestParams, boolean isFailureCheck, String bundleIcon) {
        super(subscriptionPaymentActivity2, false, true, "GetTransactionDetailsAfterPayment", requestParams);
        this.activity = subscriptionPaymentActivity;
        this.isFailureCheck = isFailureCheck;
        this.bundleIcon = bundleIcon;
    }

    @Override
    public final void onError(APIError error) {
        error.getErrorCode();
        // retryCount lives on the activity. At 0, 1 or 2 it is incremented and
        // checkTransactionStatus runs again with the orderId and "300"; at 3 no retry is started.
        int i = this.activity.retryCount;
        if (i < 3) {
            this.activity.retryCount = i + 1;
            this.activity.checkTransactionStatus(this.activity.orderId, "300", false);
        }
        // The indicators are hidden even when a retry was just started.
        this.activity.hideProgress();
        if (LoadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            LoadingDialog.dismissDialog();
        }
        this.activity.binding.progressWheel.stopSpinning();
        this.activity.binding.progressWheel.setVisibility(8);
        this.activity.binding.progressOverlay.setVisibility(8);
    }

    @Override
    public void success(TransactionDetails transactionDetails) {
        String str = this.bundleIcon;
        if (str != null && !str.isEmpty()) {
            Float.parseFloat(str);
        }
        String bundleTitle = transactionDetails.getBundleTitle() != null ? transactionDetails.getBundleTitle() : "";
        String bundleImage = transactionDetails.getBundleIcon() != null ? transactionDetails.getBundleIcon() : "";
        // For gifts both isFailureCheck branches make the same showGiftSuccess call, so the flag
        // has no effect on them.
        if (transactionDetails.isGift()) {
            this.activity.hideProgress();
            if (LoadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                LoadingDialog.dismissDialog();
            }
            this.activity.binding.progressWheel.stopSpinning();
            this.activity.binding.progressWheel.setVisibility(8);
            this.activity.binding.progressOverlay.setVisibility(8);
            if (!this.isFailureCheck) {
                this.activity.showGiftSuccess(transactionDetails, bundleTitle);
                return;
            } else {
                this.activity.showGiftSuccess(transactionDetails, bundleTitle);
                return;
            }
        } else {
            // This default contact number is used unless paymentData supplies a non-empty one.
            String contactNumber = "5550100123";
            if (this.isFailureCheck) {
                this.activity.hideProgress();
                if (LoadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    LoadingDialog.dismissDialog();
                }
                this.activity.binding.progressWheel.stopSpinning();
                this.activity.binding.progressWheel.setVisibility(8);
                this.activity.binding.progressOverlay.setVisibility(8);
                // Only this path checks isSuccess before showing the success screen.
                if (transactionDetails.isSuccess()) {
                    this.activity.onPaymentSuccess();
                    Toast.makeText(this.activity, "Transaction Successful", 1).show();
                    if (!(this.activity.paymentData == null || TextUtils.isEmpty(this.activity.paymentData.getInfoText()))) {
                    }
                    SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity = this.activity;
                    if (subscriptionPaymentActivity.paymentData != null) {
                        // The default is replaced only by a non-empty number from paymentData.
                        if (!TextUtils.isEmpty(subscriptionPaymentActivity.paymentData.getContactNumber())) {
                            contactNumber = this.activity.paymentData.getContactNumber();
                        }
                    }
                    ((TextView) this.activity.binding.purchaseSuccessLayout.successStatementText).setText(CommonUtil.Companion.fromHtmlCompat(this.activity.getString(StringRes.success_statement, contactNumber)));
                    ((NestedScrollView) this.activity.binding.purchaseSuccessLayout.successScrollView).setVisibility(0);
                    // paymentCompleted is set and the payment layout hidden; 8 is View.GONE and 0
                    // is View.VISIBLE.
                    this.activity.paymentCompleted = true;
                    this.activity.binding.paymentLayout.setVisibility(8);
                    // The same cache refresh as in the non-failure path: response user data is
                    // saved without its category list, or else the user info is fetched.
                    if (transactionDetails.getUserData() != null) {
                        if (this.activity.userCacheManager.getUser() != null) {
                            this.activity.userCacheManager.clearUserData();
                        }
                        if (transactionDetails.getUserData().getCategoryList() != null) {
                            transactionDetails.getUserData().setCategoryList(null);
                        }
                        this.activity.userCacheManager.saveUser(transactionDetails.getUserData());
                    } else {
                        this.activity.fetchUserInfo(transactionDetails.isSubscription(), transactionDetails.getSubscriptionData());
                    }
                    // A follow-up given this and the details runs 5000 ms later on the calling
                    // thread's Looper.
                    new Handler().postDelayed(new androidx.compose.ui.contentcapture.j(5, this, transactionDetails), 5000);
                    // Subscription purchases also trigger refreshSubscription.
                    if (transactionDetails.isSubscription()) {
                        this.activity.refreshSubscription();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("CatName", this.activity.categoryName);
                    this.activity.firebaseAnalytics.logEvent("Success_Screen_Visit", bundle);
                    return;
                }
                // Failed transaction: the status, bundle id and image are saved in three separate
                // edits, each applied asynchronously.
                this.activity.prefs.edit().putBoolean("failed_status", true).apply();
                this.activity.prefs.edit().putInt("failed_bundle_id", this.activity.bundleId).apply();
                this.activity.prefs.edit().putString("failed_bundle_image", bundleImage).apply();
                if (bundleTitle == null || bundleTitle.isEmpty()) {
                    // Without a title, the stored and activity title becomes the valmerix_infinity
                    // string. showFailedBundle still receives the raw title, which may be "".
                    this.activity.bundleTitle = this.activity.getString(StringRes.valmerix_infinity);
                } else {
                    this.activity.bundleTitle = bundleTitle;
                }
                // The stored failed title is the one after the fallback above.
                this.activity.prefs.edit().putString("failed_bundle_title", this.activity.bundleTitle).apply();
                this.activity.showFailedBundle(bundleTitle);
                // The retry layout and the "Transaction Failed" message finish the failure path.
                this.activity.showRetryLayout(true);
                this.activity.showMessage("Transaction Failed");
                return;
            }
            // Outside a failure check the transaction is handled as successful without calling
            // isSuccess.
            this.activity.hideProgress();
            if (LoadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                LoadingDialog.dismissDialog();
            }
            this.activity.binding.progressWheel.stopSpinning();
            this.activity.binding.progressWheel.setVisibility(8);
            this.activity.binding.progressOverlay.setVisibility(8);
            this.activity.onPaymentSuccess();
            Toast.makeText(this.activity, "Transaction Successful", 1).show();
            if (!(this.activity.paymentData == null || TextUtils.isEmpty(this.activity.paymentData.getInfoText()))) {
            }
            SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity2 = this.activity;
            if (subscriptionPaymentActivity2.paymentData != null) {
                if (!TextUtils.isEmpty(this.activity.paymentData.getContactNumber())) {
                    contactNumber = this.activity.paymentData.getContactNumber();
                }
            }
            ((TextView) this.activity.binding.purchaseSuccessLayout.successStatementText).setText(CommonUtil.Companion.fromHtmlCompat(this.activity.getString(StringRes.success_statement, contactNumber)));
            ((NestedScrollView) this.activity.binding.purchaseSuccessLayout.successScrollView).setVisibility(0);
            this.activity.paymentCompleted = true;
            this.activity.binding.paymentLayout.setVisibility(8);
            if (transactionDetails.getUserData() != null) {
                if (this.activity.userCacheManager.getUser() != null) {
                    this.activity.userCacheManager.clearUserData();
                }
                if (transactionDetails.getUserData().getCategoryList() != null) {
                    transactionDetails.getUserData().setCategoryList(null);
                }
                this.activity.userCacheManager.saveUser(transactionDetails.getUserData());
            } else {
                this.activity.fetchUserInfo(transactionDetails.isSubscription(), transactionDetails.getSubscriptionData());
            }
            new Handler().postDelayed(new androidx.activity.PostedPaymentAction(8, this, transactionDetails), 5000);
            if (transactionDetails.isSubscription()) {
                this.activity.refreshSubscription();
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("CatName", this.activity.categoryName);
            this.activity.firebaseAnalytics.logEvent("Success_Screen_Visit", bundle2);
            UserData user = this.activity.userCacheManager.getUser();
            // && binds tighter than ||, so this reads (user present and verified) or the
            // number_already_verified pref. When true, PhoneVerifyActivity opens directly;
            // otherwise the TcSdk flow is used if usable, and PhoneVerifyActivity is the last
            // fallback.
            if (user != null && user.isPhoneVerified() || this.activity.prefs.getBoolean("number_already_verified", false)) {
                Intent intent = new Intent(this.activity, (Class<?>) PhoneVerifyActivity.class);
                intent.putExtra("isSuccess", true);
                intent.putExtra("header", "Please share your contact details to receive the confirmation message");
                intent.putExtra("BundleTitle", bundleTitle);
                intent.putExtra("BundleIcon", bundleImage);
                this.activity.startActivity(intent);
                return;
            }
            if (this.activity.tcSdk.isOAuthFlowUsable()) {
                this.activity.firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                this.activity.tcSdk.getAuthorizationCode(this.activity);
                return;
            }
            // This fallback passes the same extras as the direct case above.
            Intent intent2 = new Intent(this.activity, (Class<?>) PhoneVerifyActivity.class);
            intent2.putExtra("isSuccess", true);
            intent2.putExtra("header", "Please share your contact details to receive the confirmation message");
            intent2.putExtra("BundleTitle", bundleTitle);
            intent2.putExtra("BundleIcon", bundleImage);
            this.activity.startActivity(intent2);
        }
    }
}
