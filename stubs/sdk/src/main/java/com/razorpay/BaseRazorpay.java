// Stand-in for Razorpay's custom-UI BaseRazorpay (com.razorpay standard-core/customui are not served): billing that answers unpaid.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class BaseRazorpay {
    /** Razorpay's code for a payment the user cancelled. */
    public static final int PAYMENT_CANCELED = 0;
    private static String testPaymentId;

    protected final Activity activity;
    private String apiKey;
    private WebView webView;

    public BaseRazorpay(Activity activity, String apiKey) {
        this.activity = activity;
        this.apiKey = apiKey;
    }

    /** For tests only: the payment id the next submits succeed with instead of a cancel; null restores it. */
    public static void setTestPaymentId(String paymentId) {
        testPaymentId = paymentId;
    }

    public void changeApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setWebviewClient(WebViewClient client) {
        if (webView != null) webView.setWebViewClient(client);
    }

    /** No payment methods can be fetched without Razorpay's servers. */
    public void getPaymentMethods(PaymentMethodsCallback callback) {
        post(() -> callback.onError("Payment methods are not available"));
    }

    /** No VPA can be checked without Razorpay's servers. */
    public void isValidVpa(String vpa, ValidateVpaCallback callback) {
        post(callback::onFailure);
    }

    public void validateFields(JSONObject payload, ValidationListener listener) {
        post(listener::onValidationSuccess);
    }

    /** No checkout opens: the listener hears that the user cancelled (or a test's payment id). */
    public void submit(JSONObject payload, PaymentResultListener listener) {
        String paymentId = testPaymentId;
        post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED,
                        "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment cancelled by user\"}}");
            }
        });
    }

    /** No Razorpay screen was started, so no result is this SDK's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
