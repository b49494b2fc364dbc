/*
 * Handles the transaction details fetched after a payment made from a CourseSubFragment. On a
 * handled result it logs a purchase event when successful and closes the loading dialog. On an
 * unhandled successful result it also clears the failed flag, shows the success screen, and
 * refreshes the stored user, either from the response or through a follow-up user-info request. It
 * then asks an unverified user for a phone number, through the SDK's OAuth flow when that is
 * usable or through PhoneVerifyActivity otherwise. Errors only dismiss the loading dialog.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.activity.PhoneVerifyActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.truecaller.android.sdk.oAuth.TcSdk;

public final class TransactionDetailsCallback extends ResponseResolver<TransactionDetails> {

    public final CourseSubFragment fragment;
    /**
     * Amount string passed by the caller; an empty string skips the parse in success, and a
     * non-numeric one makes Float.parseFloat throw.
     */
    public final String finalAmount;

    public TransactionDetailsCallback(CourseSubFragment fragment, FragmentActivity activity, String url,
                                      String finalAmount, String token) {
        super(activity, true, false, "GetTransactionDetailsAfterPayment", url);
        this.fragment = fragment;
        this.finalAmount = finalAmount;
    }

    @Override
    public final void onError(APIError error) {
        LoadingDialog.dismiss();
    }

    @Override
    public void success(TransactionDetails response) {
        // The amount is parsed but its value is not used further
        if (!finalAmount.isEmpty()) {
            Math.round(Float.parseFloat(finalAmount));
        }

        if (!TextUtils.isEmpty(response.getStatus())) {
            response.getStatus().equalsIgnoreCase("pending");
        }

        // Title and icon fall back to empty strings, so the phone-verification intent below always
        // gets non-null extras.
        String title = response.getTitle() != null ? response.getTitle() : "";
        String icon = response.getIcon() != null ? response.getIcon() : "";
        // In both branches the purchase event is logged only when the transaction succeeded; an
        // exception from logging is printed and does not stop the dialog from closing.
        if (response.isHandled()) {
            if (response.isSuccessful()) {
                try {
                    fragment.analytics.logEvent(
                            FirebaseAnalytics.Event.PURCHASE,
                            fragment.purchaseParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LoadingDialog.dismiss();
            // The second dismiss runs only if the dialog still reports showing and the host
            // activity is neither finishing nor destroyed.
            if (LoadingDialog.isShowing()) {
                if (!fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                    LoadingDialog.dismiss();
                }
            }
        } else {
            LoadingDialog.dismiss();
            if (LoadingDialog.isShowing()) {
                if (!fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {

                    LoadingDialog.dismiss();
                }
            }
            // Only an unhandled, successful result reaches the success screen, user refresh and
            // phone check below; an unhandled failure just closes the dialog.
            if (response.isSuccessful()) {

                try {
                    fragment.analytics.logEvent(
                            FirebaseAnalytics.Event.PURCHASE,
                            fragment.purchaseParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets failed_status to false in shared preferences once the payment is reported
                // successful.
                fragment.sharedPrefs.edit().putBoolean("failed_status", false).apply();
                Toast.makeText(fragment.requireActivity(), "Transaction Successful", Toast.LENGTH_LONG).show();
                fragment.sharedPrefs.getString("payment_currency_symbol", "");
                // An empty or missing support_contact_number falls back to a fixed number before
                // it is formatted into the success_statement string and rendered as HTML.
                String supportNumber = TextUtils.isEmpty(fragment.sharedPrefs.getString("support_contact_number", ""))
                        ? "9000000000" : fragment.sharedPrefs.getString("support_contact_number", "");
                fragment.binding.successLayout.successText.setText(CommonUtil.Companion.fromHtmlCompat(fragment.getString(R.string.success_statement, supportNumber)));
                fragment.binding.successLayout.scrollView.setVisibility(View.VISIBLE);
                // When the response carries user data, it replaces any stored user, with its phone
                // number set to null first, so the saved copy never holds a phone number from this
                // response.
                if (response.getUserData() != null) {


                    if (fragment.viewModel.getUserData() != null) {
                        fragment.viewModel.clearUserData();
                    }

                    if (response.getUserData().getPhoneNumber() != null) {
                        response.getUserData().setPhoneNumber(null);
                    }
                    fragment.viewModel.saveUser(response.getUserData());
                } else {
                    // Without user data, the stream and playlist flags are read now and handed to
                    // UserInfoCallback, which receives the user-info request queued with the
                    // apiKey and userid parameters.
                    boolean isStream = response.isStream();
                    boolean isPlaylist = response.isPlaylist();
                    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                    builder.put("YOUR_API_KEY", "apiKey");
                    builder.put(fragment.viewModel.getUserId(), "userid");
                    CommonParams commonParams = androidx.compose.ui.text.font.H.i(
                        fragment.viewModel, builder, "token",
                        builder);
                    // The request is queued asynchronously, so the phone check below runs against
                    // whatever user was stored before its reply arrives.
                    RestClient.getApiService().getUserInfo(commonParams.getMap()).enqueue(new UserInfoCallback(fragment, fragment.requireActivity(), commonParams.toString(), isStream, isPlaylist));
                }


                // The Success_Screen_Visit event carries the fragment's category name under
                // CatName.
                Bundle bundle = new Bundle();
                bundle.putString("CatName", fragment.categoryName);
                fragment.analytics.logEvent("Success_Screen_Visit", bundle);

                UserData userData = fragment.viewModel.getUserData();
                // A null user, or one already phone-verified, skips phone verification entirely.
                if (userData != null && !userData.isPhoneVerified()) {
                    boolean isTrueCaller = TcSdk.getInstance().isOAuthFlowUsable();

                    // When the OAuth flow is usable, a view event is logged and an authorization
                    // code is requested from the current activity; otherwise PhoneVerifyActivity
                    // opens with isSuccess set, a header prompt, and the title and icon read
                    // earlier.
                    if (isTrueCaller) {
                        fragment.analytics.logEvent("Phone_truecaller_view", null);
                        TcSdk.getInstance().getAuthorizationCode(fragment.requireActivity());
                    } else {
                        Intent myIntent = new Intent(fragment.requireActivity(), PhoneVerifyActivity.class);
                        myIntent.putExtra("isSuccess", true);
                        myIntent.putExtra("header", "Please share your contact details to receive the confirmation message");
                        myIntent.putExtra("BundleTitle", title);
                        myIntent.putExtra("BundleIcon", icon);
                        fragment.startActivity(myIntent);
                    }
                }
            }
        }
    }
}
