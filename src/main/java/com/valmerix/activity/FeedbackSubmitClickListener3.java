/*
 * Click handler for the feedback bottom sheet that checks the typed message, gathers device and
 * network details, and posts them with the user's token to the feedback API. Either reply closes
 * the sheet, and a successful reply also opens the activity's rating dialog. Reading the telephony
 * service also writes the SIM operator name and network country into shared AppConstants fields as
 * a side effect. Any later code that reads those fields sees the values from the last submit.
 */
package com.valmerix.activity;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.FeedbackBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FeedbackSubmitClickListener3 implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public final FeedbackBinding binding;
    public final BottomSheetDialog bottomSheet;

    public FeedbackSubmitClickListener3(HomeActivity_Depriicated activity, FeedbackBinding binding, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.binding = binding;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of whitespace counts as empty and leads to
        // the toast.
        if (!binding.etFeedback.getText().toString().trim().isEmpty()) {
            activity.firebaseAnalytics.logEvent("Feedback_Popup_Submit", null);
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // This stays empty when no TelephonyManager is returned, so the device info then ends
            // its carrier part with nothing.
            String carrierName = "";
            if (manager != null) {
                carrierName = manager.getNetworkOperatorName();
                AppConstants.carrierNameKey = manager.getSimOperatorName();
                AppConstants.countryCodeKey = manager.getNetworkCountryIso();
            }

            CommonUtil.Companion companion = CommonUtil.companion;
            String mode = companion.getNetworkType(activity);

            // This builds one flat string, and the app version inside it is a fixed literal that
            // is separate from the numeric appVersion parameter added below.
            String devInfo = "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER + " Brand: " + Build.BRAND +
                    " App Version: 5.5.7_bcom" +
                    " Android Version: " + Build.VERSION.RELEASE + " CarrierName: " + carrierName + " Mode: " + mode;
            // Each put or add call takes the value first and the parameter name second, as in the
            // message and rating calls below.
            CommonParams.Builder builder = new CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put("SIDEBAR_FEEDBACK", "screen_name");
            builder.add(UserCacheManager.factory.getInstance(activity).getToken(), "token");
            builder.put(binding.etFeedback.getText().toString().trim(), "message"); builder.put(1, "rating");
            builder.add(devInfo, "deviceInfo");
            builder.add(557, "appVersion");
            CommonParams params = new CommonParams(builder);

            // The resolver also receives the params as a string. Both callbacks dismiss the sheet,
            // so it closes whether the request succeeds or fails.
            RestClient.getApiService().sendFeedback(params.getMap()).enqueue(new ResponseResolver<FeedbackResponse>(activity, true, true, "AddFeedback", params.toString()) {
                @Override
                public void success(FeedbackResponse feedbackResponse) {
                    bottomSheet.dismiss();
                    activity.showRatingDialog(null);
                }

                @Override
                public void onError(APIError error) {
                    bottomSheet.dismiss();
                }
            });
        } else {
            Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
        }
    }
}
