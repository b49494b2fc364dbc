/*
 * Wraps a Retrofit callback so that each API call gets an optional loading dialog, up to two
 * automatic retries on network failure, and one shared error path. Subclasses supply success and
 * onError. onResponse hands a successful body to success, while onFailure (after its retries) and
 * onResponse (on an error status) both lead into reportError. reportError works through the weakly
 * held activity: it may send a feedback report for server errors, logs analytics events, may open
 * an error screen, and on 401 clears the saved session and returns to the splash screen, then
 * calls onError. Retries re-enqueue this same instance, so its retry count and flags are shared
 * across all attempts.
 */
package com.valmerix.retrofit2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valmerix.Course.CourseDelayedRunnable;
import com.valmerix.StringRes;
import com.valmerix.activity.ErrorActivity;
import com.valmerix.activity.SplashScreenActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseResolver<T> implements Callback<T> {
    /**
     * Held weakly so a pending call does not keep a closed activity in memory; every context or UI
     * step in reportError checks that it is still present and is skipped once it has been
     * collected.
     */
    private final WeakReference<Activity> weakActivity;
    /**
     * Counts failures seen by onFailure across the original call and its clones; it reaches 3 only
     * on the third failure, which is the one that gets reported.
     */
    private int retryCount = 0;
    private final String apiName;
    /**
     * apiParams stays null with the two-argument constructor; reportError then logs an empty
     * PARAM, and the feedback text and error-screen extras carry null. apiException keeps the
     * message of the failure that was finally reported.
     */
    private String apiParams, apiException = "";
    /**
     * showLoading decides whether onResponse dismisses the dialog; showError enables the error
     * screen in reportError; errorReported is set only after reportError has finished all its
     * steps.
     */
    private boolean showLoading = false, showError = false, errorReported = false;

    public abstract void success(T t);

    public abstract void onError(APIError apiError);

    /**
     * Neither of the first two constructors shows a loading dialog or enables the error screen.
     */
    public ResponseResolver(Activity activity, String apiName) {
        this.weakActivity = new WeakReference<>(activity);
        this.apiName = apiName;
    }

    public ResponseResolver(Activity activity, String apiName, String params) {
        this.weakActivity = new WeakReference<>(activity);
        this.apiName = apiName;
        this.apiParams = params;
    }

    /**
     * Shows the shared loading dialog at once when showLoading is true, using a fixed English
     * label if activity is null; the dialog stays up until onResponse or onFailure dismisses it.
     */
    public ResponseResolver(Activity activity, boolean showLoading, String apiName, String params) {
        this.weakActivity = new WeakReference<>(activity);
        this.showLoading = showLoading;
        this.apiName = apiName;
        this.apiParams = params;
        if(showLoading)
            LoadingDialog.show(activity, activity==null ? "Loading..." : activity.getString(StringRes.loading));
    }

    /**
     * Same as the constructor above, plus showError, which lets reportError open the error screen
     * and finish the current activity.
     */
    public ResponseResolver(Activity activity, boolean showLoading, boolean showError, String apiName, String params) {
        this.weakActivity = new WeakReference<>(activity);
        this.showLoading = showLoading;
        this.showError = showError;
        this.apiName = apiName;
        this.apiParams = params;
        if (showLoading)
            LoadingDialog.show(activity, activity == null ? "Loading..." : activity.getString(StringRes.loading));
    }

    /**
     * Builds the upper-cased first letters of space-separated words for the analytics event name;
     * for example "no internet  connection" gives "NIC", because the empty piece between the two
     * spaces is skipped.
     */
    public static String getInitials(String s){
        if(s == null || s.isEmpty())
            return "";
        StringBuilder r = new StringBuilder();
        for (String y : s.split(" ")) {
            if (!y.isEmpty())
                r.append(Character.toUpperCase(y.charAt(0)));
        }
        return r.toString();
    }

    /**
     * Maps the failure type to a fixed label; any other throwable, including other IO errors, gets
     * the generic label.
     */
    public static String getErrorMessage(Throwable t){
        String errorMessage = "Unexpected Error Occured";
        t.toString();
        if(t instanceof UnknownHostException)
            errorMessage = "Unknown Host Exception";
        else if (t instanceof SocketTimeoutException)
            errorMessage = "Socket Timeout Exception";
        else if (t instanceof ConnectException)
            errorMessage = "No Internet Connection";
        else if(t instanceof JsonSyntaxException)
            errorMessage = "Parsing Error";
        return errorMessage;
    }

    /**
     * Parallel to getErrorMessage: the four recognised types give 501 to 504 and anything else
     * gives 505; these codes fill the status slot of the APIError that onFailure builds.
     */
    public static int getErrorCode(Throwable t){
        int errorCode = 505;
        t.toString();
        if(t instanceof UnknownHostException)
            errorCode = 501;
        else if (t instanceof SocketTimeoutException)
            errorCode = 502;
        else if (t instanceof ConnectException)
            errorCode = 503;
        else if(t instanceof JsonSyntaxException)
            errorCode = 504;
        return errorCode;
    }

    /**
     * Runs four independent steps, each only while the activity is alive, then calls onError; if
     * the activity is gone, only onError runs. An exception from any step propagates to the
     * caller: onFailure swallows it, so onError is skipped, while onResponse calls onError itself
     * from its catch.
     */
    public final void reportError(final APIError error, final String exceptionData){
        if (null != weakActivity && weakActivity.get() != null) {
            // A feedback report is sent only for a 500 status or when the message equals the
            // server's fixed outage text, ignoring case; error.getMessage() must be non-null here
            // or this line throws.
            if(error.getStatusCode() == 500 || error.getMessage().equalsIgnoreCase("Hey this seems unusual, our server is not responding. We are notifying our engineers to look into this right away. If the problem comes for more than a few hours, please send an email to support@learning-app.example")){
                TelephonyManager telephonyManager = (TelephonyManager) weakActivity.get().getSystemService(Context.TELEPHONY_SERVICE);
                // The carrier name falls back to empty when there is no telephony service.
                String mCarrierName = telephonyManager!=null?telephonyManager.getNetworkOperatorName():"";
                String mode = CommonUtil.Companion.getNetworkType(weakActivity.get());
                UserCacheManager cacheManager = new UserCacheManager(weakActivity.get());
                SharedPreferences prefsCommon = androidx.preference.PreferenceManager.getDefaultSharedPreferences(weakActivity.get());
                // Device details go in their own deviceInfo field, while the user and error
                // details built below go in the message field.
                String deviceInfo = "Model: " +
                        Build.MODEL +
                        " \n" +
                        "Manufacturer: " +
                        Build.MANUFACTURER +
                        " \n" +
                        "Brand: " +
                        Build.BRAND +
                        " \n" +
                        "App Version: " +
                        "5.5.7_bcom" +
                        " \n" +
                        "Android Version: " +
                        Build.VERSION.RELEASE +
                        " \n" +
                        "CarrierName: " +
                        mCarrierName +
                        " \n" +
                        "Mode: " +
                        mode;
                // The error line shows a short label in place of the long outage text, or else the
                // message followed by two dots; then come the status code, two dots and the
                // exception data. For a 500 with message "Internal" and data "x", it reads
                // "Internal..500..x".
                String errorMessage = "Screen: " +
                                (weakActivity.get()==null?"":weakActivity.get().toString()) +
                                " \n" +
                                "--Name: " +
                                cacheManager.getUserIdentifier() +
                                " \n" +
                                "--UserId: " +
                                cacheManager.getUserId() +
                                " \n" +
                                "--ANDROID_ADVERTISER_ID: " +
                                prefsCommon.getString("AndroidAdvertiserId", "") +
                                " \n" +
                                "--Error: " +
                                (error.getMessage().equalsIgnoreCase("Hey this seems unusual, our server is not responding. We are notifying our engineers to look into this right away. If the problem comes for more than a few hours, please send an email to support@learning-app.example")?"Server not responding ":error.getMessage() + "..") +
                                error.getStatusCode() +
                                ".." +
                                exceptionData +
                                " \n" +
                                "--ApiName: " +
                                apiName +
                                " \n" +
                                "--ApiParams: " +
                                apiParams;

                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add("YOUR_API_KEY", "apiKey");
                // The cached user name is sent as the token when present, with a fixed fallback
                // otherwise.
                builder.add(!TextUtils.isEmpty(cacheManager.getUserName())?cacheManager.getUserName():"kjnb8GG8tiw=", "token");
                builder.add(errorMessage,"message");
                builder.add(6,"rating");
                builder.add(deviceInfo,"deviceInfo");
                CommonParams commonParams = new CommonParams(builder);
                // Fire-and-forget: both callbacks are empty, so the report's outcome never affects
                // onError or the UI.
                RestClient.getApiInterface().sendFeedback(commonParams.getMap()).enqueue(new Callback<FeedbackResponse>() {
                    @Override
                    public final void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                    }
                    @Override
                    public final void onFailure(Call<FeedbackResponse> call, Throwable t) {
                    }
                });
            }
        }
        if(null != weakActivity && weakActivity.get() != null){
            // Before logging, app-version entries are stripped from the params text and the rest
            // is cut to 95 characters; for example "ER_AppVersion=12, catId=4}" becomes
            // "catId=4}".
            String cleanParams = apiParams != null ? apiParams : "";
            cleanParams = cleanParams.replaceAll("ER_AppVersion=[^,}]+,?\\s*", "");
            cleanParams = cleanParams.replaceAll("ER_AppVersionName=[^,}]+,?\\s*", "");
            String strApiParams = cleanParams.length() > 95 ? cleanParams.substring(0,95) : cleanParams;
            Bundle bundle = new Bundle();
            bundle.putString("ERROR",error.getMessage());
            bundle.putString("SCREEN",weakActivity.get().toString());
            bundle.putString("PARAM",strApiParams);
            bundle.putString("API_NAME",apiName);
            FirebaseAnalytics.getInstance(weakActivity.get()).logEvent("API_error", bundle);
            // Short screen tag: up to 5 letters of the first camel-case word plus the first letter of the second
            String[] nameParts = weakActivity.get().getClass().getSimpleName().split("(?=[A-Z])");
            // For HomeActivity the parts are Home and Activity, giving HomeA; a name with a single
            // capital, such as Main, gives at most its first five letters, here Main.
            String screenShort;
            if (nameParts.length >= 2) {
                screenShort = nameParts[0].substring(0, Math.min(5, nameParts[0].length())) + nameParts[1].substring(0, 1);
            } else {
                screenShort = nameParts[0].substring(0, Math.min(5, nameParts[0].length()));
            }
            // With apiName GetCourseListing, message "Not Found" and status 404 on HomeActivity,
            // the event name is apiError_GetCourseL_NF_404_HomeA.
            FirebaseAnalytics.getInstance(weakActivity.get()).logEvent(
                            "apiError_" + (apiName.length() > 10 ? apiName.substring(0,10) : apiName) +
                            "_" + getInitials(error.getMessage()) +
                            "_" + error.getStatusCode() + "_"
                            + screenShort
                    ,null);
        }
        // The error screen is skipped for the GetTransactionDetailsAfterPayment call even when
        // showError is set; otherwise it gets the error details and the current activity's class
        // name, and the current activity is finished.
        if(null != weakActivity && weakActivity.get() != null && showError && !apiName.equals("GetTransactionDetailsAfterPayment")) {
            Intent intent = new Intent(weakActivity.get(), ErrorActivity.class)
            .putExtra("error_code", error.getStatusCode())
            .putExtra("error_message", error.getMessage())
            .putExtra("screen_name", weakActivity.get().toString())
            .putExtra("FORM_RESPONSE", true)
            .putExtra("api_name", apiName)
            .putExtra("PARAMS", apiParams)
            .putExtra("destination_class", weakActivity.get().getClass().getName());
            weakActivity.get().startActivity(intent);
            weakActivity.get().finish();
        }
        // A 401 signs the user out unless the device-restricted preference is set: cached user
        // data and the phonenumber preferences are cleared, and CourseDelayedRunnable(0) runs on a
        // new thread.
        if((null != weakActivity && weakActivity.get() != null)) {
            SharedPreferences prefsCommon = androidx.preference.PreferenceManager.getDefaultSharedPreferences(weakActivity.get());
            boolean isDeviceRestricted = prefsCommon.getBoolean("infinity_device_restricted",false);
            if (error.getStatusCode()==401 && !isDeviceRestricted) {
                UserCacheManager cacheManager = UserCacheManager.Companion.getInstance(weakActivity.get());
                cacheManager.clearUserData();
                weakActivity.get().getSharedPreferences("phonenumber", Context.MODE_PRIVATE).edit().clear().apply();
                new Thread(new CourseDelayedRunnable(0)).start();
                // When not already on the splash screen, the activity is finished and the splash
                // screen is started in a fresh task, which removes the old back stack.
                if (!(weakActivity.get() instanceof SplashScreenActivity)) {
                    weakActivity.get().finish();
                    Intent intent = new Intent(weakActivity.get(), SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    weakActivity.get().startActivity(intent);
                }
            }
        }
        errorReported = true;
        onError(error);
    }

    /**
     * The dialog is dismissed on every failure, whatever showLoading says, so retries run without
     * it and onError is not called for a failure that is retried.
     */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        if(LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // Clones are enqueued with this same resolver, so their results come back here or to
        // onResponse. Trace: failure one moves retryCount from 0 to 1 and retries; failure two
        // moves it from 1 to 2 and retries; failure three fails the test and moves it to 3.
        if(retryCount++ < 2){
            call.clone().enqueue(this);
            Objects.toString(call.request());
            Objects.toString(call.timeout());
        }
        // Only the third failure is reported; an exception from reportError is printed and
        // swallowed, so onError is then not called.
        if(retryCount==3){
            apiException = t.getMessage();
            try {
                reportError(new APIError(getErrorCode(t), getErrorMessage(t)), apiException);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses the dialog only when this resolver showed it. Any 2xx status passes the body to
     * success, and Retrofit leaves that body null for an empty response such as 204.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if(LoadingDialog.isShowing() && showLoading){
            LoadingDialog.dismiss();
        }
        if(response.isSuccessful()) {
            success(response.body());
        }
        else {
            try {
                String errorParser = "";
                // For a 500, the raw error body is read into a string and then Gson-encoded as a
                // JSON string literal, so it arrives quoted and escaped in the feedback text;
                // other statuses pass empty exception data.
                if (response.code() == 500) {
                    Gson gson = new Gson();
                    errorParser = gson.toJson(response.errorBody().string());
                }
                reportError(ErrorUtils.parseError(response), errorParser);
            } catch (Exception e) {
                e.printStackTrace();
                // Only when reporting failed before onError; an onError that throws is not called twice.
                if (!errorReported) onError(new APIError(response.code(), getErrorMessage(e)));
            }
        }
    }
}
