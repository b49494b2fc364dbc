/*
 * Handles the transaction details fetched after a payment on a SubscriptionPaymentBaseClass
 * screen. Every success first stops loading and sets progress to 100, then splits three ways.
 * Pending results go to handlePendingTransaction. Non-pending results on the auto-retry path
 * follow isSuccess into either the success flow or a stored failure state. Non-pending results on
 * the other path take the success flow followed by a phone-verification step. Errors log the
 * message, fetch again while retryCount is below 2, and hide progress.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class TransactionDetailsResolver extends
        ResponseResolver<TransactionDetails>
{
    /**
     * Holds the constructor's amountPaid. The parameter named amount is only passed to the super
     * call.
     */
    public final String amount;
    public final SubscriptionPaymentBaseClass activity;
    /**
     * Picks which of the two non-pending flows in success runs.
     */
    public final boolean isAutoRetry;

    public TransactionDetailsResolver(SubscriptionPaymentBaseClass activity, SubscriptionPaymentBaseClass activity1, String amount, boolean isAutoRetry, String amountPaid) {
        super(activity1, true, true, "GetTransactionDetailsAfterPayment", amount);
        this.activity = activity;
        this.isAutoRetry = isAutoRetry;
        this.amount = amountPaid;
    }

    @Override
    public void success(TransactionDetails t) {
        SubscriptionPaymentBaseClass host = activity;
        host.viewModel.isLoading.setValue(false);

        String amountPaid = this.amount;
        if (amountPaid != null && !amountPaid.isEmpty()) {
            Float.parseFloat(amountPaid);
        }
        host.viewModel.progress.setValue(100);

        // ✅ Safe extractions
        String bundleName = "";
        String coursename = "";
        if (t.getBundleName() != null) {
            bundleName = t.getBundleName();
            // coursename always equals bundleName, so both pending calls below pass the same
            // value. A null bundle name becomes "" for both.
            coursename = bundleName;
        }

        String bundleImg = "";
        if (t.getBundleImage() != null) {
            bundleImg = t.getBundleImage();
        }

        if (t.isPending()) {
            host.hideProgress();
            // The loading dialog is dismissed only while the activity is neither finishing nor
            // destroyed.
            if (LoadingDialog.isShowing() && !host.isFinishing() && !host.isDestroyed())
                LoadingDialog.dismiss();
            if (isAutoRetry) {
                host.handlePendingTransaction(t, coursename);
            } else {
                host.handlePendingTransaction(t, bundleName);
            }
        } else {
            if (isAutoRetry) {
                host.hideProgress();
                if (LoadingDialog.isShowing() && !host.isFinishing() && !host.isDestroyed())
                    LoadingDialog.dismiss();
                // On the auto-retry path, isSuccess decides between the success flow and recording
                // the failed bundle.
                if (t.isSuccess()) {
                    Toast.makeText(host, "Transaction Successful", Toast.LENGTH_LONG).show();
                    if (host.paymentData != null && !TextUtils.isEmpty(host.paymentData.getCouponCode())) {
                        host.paymentData.getCouponCode();
                    }
                    if (host.paymentData != null && !TextUtils.isEmpty(host.paymentData.getOfferCode())) {
                        host.paymentData.getOfferCode();
                    }
                    host.isPurchased = true;
                    if (t.getUserData() != null) {
                        // Any cached user is cleared before the server's user is saved, and the
                        // server user's extra info is set to null first so it is not stored. When
                        // the response has no user, fetchUserData loads one from the response's id
                        // and token.
                        if (host.userCacheManager.getUserData() != null) {
                            host.userCacheManager.clearUserData();
                        }
                        if (t.getUserData().getExtraInfo() != null) {
                            t.getUserData().setExtraInfo(null);
                        }
                        host.userCacheManager.saveUser(t.getUserData());
                    } else {
                        host.fetchUserData(t.getUserId(), t.getToken());
                    }
                    // A runnable holding this resolver and t runs 5000 ms later on the current
                    // thread's Looper.
                    new Handler().postDelayed(new androidx.credentials.playservices.controllers.CreatePublicKeyCredential.StateUpdateRunnable(6, this, t), 5000);
                    Bundle bundle = new Bundle();
                    bundle.putString("CatName", host.categoryName);
                    host.firebaseAnalytics.logEvent("Success_Screen_Visit", bundle);
                } else {
                    // The failed bundle's id, image and title are each written with a separate
                    // edit and apply call.
                    host.sharedPreferences.edit().putInt("failed_bundle_id", host.bundleId).apply();
                    host.sharedPreferences.edit().putString("failed_bundle_image", bundleImg).apply();

                    if (bundleName != null && !bundleName.isEmpty()) {
                        host.bundleTitle = bundleName;
                    } else {
                        // An empty bundle name falls back to the valmerix_infinity string, so the
                        // stored title is never blank.
                        host.bundleTitle = host.getString(StringRes.valmerix_infinity);
                    }

                    host.sharedPreferences.edit().putString("failed_bundle_title", host.bundleTitle).apply();
                    host.setFailedBundle(bundleName);
                    host.showFailureView(true);
                    host.showStatus("Transaction Failed");
                }
            } else {
                // This path does not read isSuccess: any non-pending result shows the success
                // toast, marks the purchase and updates the user.
                host.hideProgress();
                if (LoadingDialog.isShowing() && !host.isFinishing() && !host.isDestroyed())
                    LoadingDialog.dismiss();
                Toast.makeText(host, "Transaction Successful", Toast.LENGTH_LONG).show();
                if (host.paymentData != null && !TextUtils.isEmpty(host.paymentData.getCouponCode())) {
                    host.paymentData.getCouponCode();
                }
                if (host.paymentData != null && !TextUtils.isEmpty(host.paymentData.getOfferCode())) {
                    host.paymentData.getOfferCode();
                }
                host.isPurchased = true;
                if (t.getUserData() != null) {
                    if (host.userCacheManager.getUserData() != null) {
                        host.userCacheManager.clearUserData();
                    }
                    if (t.getUserData().getExtraInfo() != null) {
                        t.getUserData().setExtraInfo(null);
                    }
                    host.userCacheManager.saveUser(t.getUserData());
                } else {
                    host.fetchUserData(t.getUserId(), t.getToken());
                }
                new Handler().postDelayed(new androidx.credentials.playservices.PostedActionRunnable(3, this, t), 5000);
                Bundle bundle = new Bundle();
                bundle.putString("CatName", host.categoryName);
                host.firebaseAnalytics.logEvent("Success_Screen_Visit", bundle);
                // Ask for a phone number when the user has none verified yet
                UserData userData = host.userCacheManager.getUserData();
                // Only a cached user who exists and is not phone-verified is asked. If
                // truecallerClient reports its OAuth flow as usable, it requests an authorization
                // code and returns. Otherwise PhoneVerifyActivity opens with the bundle name and
                // image.
                if (userData != null && !userData.isPhoneVerified()) {
                    if (host.truecallerClient.isOAuthFlowUsable()) {
                        host.firebaseAnalytics.logEvent("Phone_truecaller_view", null);
                        host.truecallerClient.getAuthorizationCode(host);
                        return;
                    }
                    Intent intent = new Intent(host, PhoneVerifyActivity.class);
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("header", "Please share your contact details to receive the confirmation message");
                    intent.putExtra("BundleTitle", bundleName);
                    intent.putExtra("BundleIcon", bundleImg);
                    host.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void onError(APIError error) {

        Bundle bundle = new Bundle();
        // The message is prefixed with "_". For example, "timeout" is logged as "_timeout", and a
        // null message gives "_null".
        bundle.putString("exc", "_" + error.getErrorMessage());
        activity.firebaseAnalytics.logEvent("apical_etTxnDetailsAfterPayment",bundle);

        activity.viewModel.isLoading.setValue(false);
        error.toString();
        // Retries are counted on the activity. With retryCount at 0 or 1, it increments and
        // fetches again, passing the stored amountPaid with auto-retry set to false. At 2, no
        // further fetch starts.
        if (activity.retryCount < 2) {
            activity.retryCount++;
            activity.fetchTransactionDetails(activity.transactionId, amount,false);
        }
        // Progress is hidden and the dialog dismissed even when a retry has just been started.
        activity.hideProgress();
        if (LoadingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed())
            LoadingDialog.dismiss();
    }
}
