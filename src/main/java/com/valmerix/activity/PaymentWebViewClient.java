/*
 * Razorpay web view client that shows the loading dialog whenever a checkout page starts loading
 * and dismisses it when a page finishes, after the base client has handled each event.
 */
package com.valmerix.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valmerix.customViews.LoadingDialog;
import com.razorpay.BaseRazorpay;
import com.razorpay.RazorpayWebViewClient;

public final class PaymentWebViewClient extends RazorpayWebViewClient {

    public final UnAttemptedTestActivity activity;

    public PaymentWebViewClient(UnAttemptedTestActivity activity, BaseRazorpay baseRazorpay) {
        super(baseRazorpay);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Dismissal is skipped once the activity is finishing or destroyed, or if no dialog is
        // showing.
        if (!activity.isFinishing() && !activity.isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingDialog.show(activity);
    }
}
