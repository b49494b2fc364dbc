/*
 * Extends Razorpay's web view client so the shared loading dialog is shown while a payment page
 * loads and is hidden once it finishes.
 */
package com.valmerix.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valmerix.customViews.LoadingDialog;
import com.razorpay.BaseRazorpay;
import com.razorpay.RazorpayWebViewClient;

public final class PaymentWebViewClient2 extends RazorpayWebViewClient {
    public final RecommendedDocActivity activity;
    public PaymentWebViewClient2(RecommendedDocActivity activity, BaseRazorpay razorpay) {
        super(razorpay);
        this.activity = activity;
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view,url);
        // Dismissal happens only while the activity is alive and the dialog is showing, so a page
        // finishing after the activity closes leaves the dialog untouched.
        if (!activity.isFinishing() && !activity.isDestroyed()) if(LoadingDialog.isShowing()) LoadingDialog.dismissDialog();
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // super runs first in both hooks, so Razorpay's own page handling happens before the
        // dialog changes.
        LoadingDialog.showDialog(activity);
    }
}
