/*
 * Submits the text entered in the feedback bottom sheet. Blank input is rejected with a toast.
 * Otherwise the code logs an analytics event, gathers device, carrier and network details, and
 * posts them to sendFeedback with the trimmed message and the user's token. The request callback
 * dismisses the dialog on both outcomes and, on success only, asks the activity to show its rating
 * dialog with a thank-you text.
 */
package com.valmerix.activity;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public final class FeedbackSubmitClickListener2 implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public final FeedbackDialogBinding binding;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public FeedbackSubmitClickListener2(HomeActivity_Depriicated activity, FeedbackDialogBinding binding, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final FeedbackDialogBinding binding = this.binding;
        EditText editText = (EditText) binding .editText;
        // Whitespace-only text counts as empty, so "   " shows the toast and sends nothing.
        boolean isEmpty = editText.getText().toString().trim().isEmpty();
        final HomeActivity_Depriicated activity = this.activity;
        if (isEmpty) {
            Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.firebaseAnalytics.logEvent("Support_Popup_Submit", null);
        // Stays empty when no TelephonyManager is available, leaving nothing after "CarrierName:"
        // in deviceInfo.
        String mobCarrier = "";
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            mobCarrier = tm.getNetworkOperatorName();
            // Besides the local carrier name, the SIM operator and network country are written to
            // static fields of AppConstants, where other code can read them.
            AppConstants.carrierNameKey = tm.getSimOperatorName();
            AppConstants.countryCodeKey = tm.getNetworkCountryIso();
        }

        String mode = CommonUtil.Companion.getNetworkType(activity);
        String deviceInfo = "Model: " + Build.MODEL +
                " Manufacturer: " + Build.MANUFACTURER +
                " Brand: " + Build.BRAND +
                " App Version: 5.5.7_bcom Android Version: "+ Build.VERSION.RELEASE +
                " CarrierName: " + mobCarrier + " Mode: " + mode;
        // Each put or add call takes the value first and the key second; for example,
        // "SIDEBAR_SUPPORT" is sent under screen_name.
        CommonParams.Builder builder = new CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put("SIDEBAR_SUPPORT", "screen_name");
        builder.add(UserCacheManager.factory.getInstance(activity).getToken(), "token");
        // The message is trimmed again here, matching the blank check above, and rating is always
        // sent as 1.
        builder.put(editText.getText().toString().trim(), "message"); builder.put(1, "rating");
        builder.add(deviceInfo, "deviceInfo");
        builder.add(557, "appVersion");
        CommonParams params = new CommonParams(builder);

        // toMap() supplies the request fields, while params.toString() goes where the other
        // resolvers pass their endpoint string.
        RestClient.getApiService().sendFeedback(params.toMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, true, true, "AddFeedback", params.toString()) {
            @Override
            public final void onError(APIError apiError) {
                // A failure only closes the sheet; no message is shown here.
                FeedbackSubmitClickListener2.this.dialog.dismiss();
            }

            @Override
            public void success(FeedbackResponse response) {
                // The outer instance is needed here because this anonymous resolver has no access
                // to the dialog or activity otherwise.
                FeedbackSubmitClickListener2 listener = FeedbackSubmitClickListener2.this;
                listener.dialog.dismiss();
                listener.activity.showRatingDialog(listener.activity.getString(StringRes.thankyou_for_reaching));
            }
        });
    }
}
