/*
 * Submit handler for the exit-feedback form on the old subscription payment screen. Once the text
 * is filled in, it builds a message from the chosen exit option and gathers device and carrier
 * details. It then sends one sendFeedback request, logs the option to analytics, shows a thank-you
 * toast, and closes both the exit dialog and the activity.
 */
package com.valmerix.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.AnswerSubscriptionBinding;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.FormValidator;

public final class FeedbackSubmitClickListener implements View.OnClickListener {

    public final AnswerSubscriptionBinding binding;
    public final SubscriptionPaymentActivity_Depricated activity;
    /**
     * Index into the activity's exitOptions array for the option this form belongs to.
     */
    public final int position;

    public FeedbackSubmitClickListener(SubscriptionPaymentActivity_Depricated activity, AnswerSubscriptionBinding binding, int position) {
        this.activity = activity;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SubscriptionPaymentActivity_Depricated subscription_payment_activity = activity;
        FormValidator validator = new FormValidator(subscription_payment_activity);
        EditText txtFeedback = (EditText) binding.textFourth;
        if (validator.validateRequired(txtFeedback, "This field is required!")) {
            String[] strArr = subscription_payment_activity.exitOptions;

            String category;
            // Example: option "Too costly" with the text "later" gives "Infinity Back Button",
            // then a second line " Too costly later".
            String feedbackAsString = "Infinity Back Button\n " + strArr[position] + " " + txtFeedback.getText().toString().trim();

            TelephonyManager tMgr = (TelephonyManager) subscription_payment_activity.getSystemService(Context.TELEPHONY_SERVICE);
            // The network operator name becomes CarrierName in deviceInfo. Without a
            // TelephonyManager it stays empty, and the shared AppConstants values keep their
            // previous contents.
            if (tMgr != null) {
                category = tMgr.getNetworkOperatorName();
                AppConstants.carrierNameKey = tMgr.getSimOperatorName();
                AppConstants.countryCodeKey = tMgr.getNetworkCountryIso();
            } else {
                category = "";
            }
            String networkType = CommonUtil.Companion.getNetworkType(subscription_payment_activity);

            // Produces one line of the form Model, Manufacturer, Brand, the fixed app version
            // text, Android Version, CarrierName, and Mode with the network type.
            StringBuilder deviceInfo = new StringBuilder("Model: ");
            deviceInfo.append(Build.MODEL);
            deviceInfo.append(" Manufacturer: ");
            deviceInfo.append(Build.MANUFACTURER);
            deviceInfo.append(" Brand: ");
            deviceInfo.append(Build.BRAND);
            deviceInfo.append(" App Version: 5.5.7_bcom Android Version: ");
            deviceInfo.append(Build.VERSION.RELEASE).append(" CarrierName: ").append(category).append(" Mode: ");
            String str5 = deviceInfo.append(networkType).toString();
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.put(subscription_payment_activity.token.getToken(), "token"); builder.put(feedbackAsString, "message");
            builder.add(7, "rating");
            builder.add(str5, "deviceInfo");
            // put returns a builder that CommonParams accepts, so the last parameter is added
            // inline.
            CommonParams feedback = new CommonParams(builder.put(557, "appVersion"));
            Bundle params = new Bundle();
            params.putString("Option_Name", strArr[position]);
            subscription_payment_activity.firebaseAnalytics.logEvent("Sub_Exitpopup_click", params);
            RestClient.getClient().sendFeedback(feedback.getParams())
                    .enqueue(new AddFeedbackCallback(subscription_payment_activity, "AddFeedback", feedback.toString()));
            // The toast, the dialog dismissal and finish() happen right after the request is
            // queued, without waiting for the reply; AddFeedbackCallback ignores that reply.
            Toast.makeText(subscription_payment_activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show();
            subscription_payment_activity.exitDialog.dismiss();
            subscription_payment_activity.finish();
        }
    }
}
