/*
 * Handles the server's reply to a phone-number update. On status 200, it starts an asynchronous
 * currency lookup and logs verification. It then saves the country code and number as verified on
 * the cached user profile and finishes the activity with the number as result data. Any other
 * status shows an error dialog whose retry button increments a counter, logs it and resends the
 * update through the activity. Cancel and network errors do nothing.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PhoneUpdateResolver extends ResponseResolver<FeedbackResponse> {
    public final String countryCode;
    public final String phoneNumber;
    public final PhoneVerifyActivity activity;

    /**
     * target is the activity whose state is updated; context goes to the base resolver with both
     * flags true.
     */
    public PhoneUpdateResolver(PhoneVerifyActivity target, PhoneVerifyActivity context, String reqTag, String countryCode, String phone) {
        super(context, true, true, "UpdateUserPhone", reqTag);
        activity = target;
        this.countryCode = countryCode;
        phoneNumber = phone;
    }

    @Override
    public void success(FeedbackResponse response) {
        PhoneVerifyActivity activity = this.activity;
        // Every server reply resets the counter. Because the retry runnable increments before
        // logging, a retry after a reply always logs the suffix 1.
        activity.retryCount = 0;
        if (response.getStatusCode() == 200) {
            CommonParams.Builder b = new com.valmerix.retrofit2.CommonParams.Builder();
            b.put("YOUR_API_KEY", "apiKey");
            // The lookup runs on the IO scheduler and delivers to CurrencyRateObserver on the main
            // thread. It is not awaited, so finish() below runs before the result arrives.
            RestClient.getRxApiService().getUserCurrencyTypeAndSymbol(androidx.compose.ui.text.font.H.i(activity.userCacheManager, b, "token", b).getParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CurrencyRateObserver(activity));
            activity.firebaseAnalytics.logEvent("Phone_Number_screen_verified", null);
            UserData userData = activity.userProfile;
            String phone = this.phoneNumber;
            String countryCode = this.countryCode;
            // The profile is updated and saved only when one is loaded; the result is returned
            // either way.
            if (userData != null) {
                userData.setCountryCode(countryCode);
                activity.userProfile.setPhoneNumber(phone);
                activity.userProfile.setPhoneVerified(true);
                activity.userCacheManager.saveUser(activity.userProfile);
            }
            Intent intent = new Intent();
            // The result data joins the country code and the number with a dash: "44" and "12345"
            // give "44-12345".
            intent.setData(Uri.parse(countryCode + "-" + phone));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            CommonDialog2 dialog = new CommonDialog2(activity);
            String title = activity.getString(StringRes.error);
            String message = response.getMessage();
            String retryLabel = activity.getString(StringRes.retry);
            dialog.show(title, message, retryLabel, activity.getString(StringRes.cancel), false, new PhoneRetryDialogCallback(this));
        }
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    public static final class PhoneRetryDialogCallback implements CommonDialog2.DialogCallback {
        public final PhoneUpdateResolver resolver;

        public PhoneRetryDialogCallback(PhoneUpdateResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public final void onNegativeClick() {
        }

        @Override
        public final void onPositiveClick() {
            PhoneUpdateResolver resolver = this.resolver;
            // runOnUiThread runs the retry immediately when called on the UI thread, and otherwise
            // posts it there.
            resolver.activity.runOnUiThread(new RetryUpdateRunnable(this));
        }

        public static final class RetryUpdateRunnable implements Runnable {
            public final PhoneRetryDialogCallback callback;

            public RetryUpdateRunnable(PhoneRetryDialogCallback callback) {
                this.callback = callback;
            }

            @Override
            public final void run() {
                PhoneRetryDialogCallback callback = this.callback;
                PhoneVerifyActivity activity = callback.resolver.activity;
                // Incremented before logging, so the event name carries the new count.
                activity.retryCount++;
                activity.firebaseAnalytics.logEvent("Retry_UpdateUserPhone_" + callback.resolver.activity.retryCount, null);

                PhoneUpdateResolver resolver = callback.resolver;
                resolver.activity.updatePhoneNumber(resolver.phoneNumber, resolver.countryCode);
            }
        }
    }
}
