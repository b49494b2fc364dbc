/*
 * Razorpay WebView client that dismisses the loading dialog when a page finishes loading, unless
 * the activity is finishing or destroyed. Page-start events go straight to the Razorpay base
 * class.
 */
package com.valmerix.payment.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valmerix.customViews.LoadingDialog;
import com.razorpay.Razorpay;
import com.razorpay.RazorpayWebViewClient;

public final class RazorpayPageWebViewClient extends RazorpayWebViewClient {
    public final PaymentOtherOptionActivity activity;

    public RazorpayPageWebViewClient(PaymentOtherOptionActivity activity, Razorpay razorpay) {
        super(razorpay);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Activity activity = this.activity;
        // The base handling runs first, so Razorpay's own page-finish work happens even while the
        // activity is closing.
        super.onPageFinished(view, url);
        if (activity.isFinishing() || activity.isDestroyed()) {
        } else {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
