/*
 * Razorpay web view client that shows the shared LoadingDialog whenever a page starts loading and
 * hides it when the page finishes, letting the Razorpay base class handle each event first.
 */
package com.valmerix.util;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valmerix.customViews.LoadingDialog;
import com.razorpay.BaseRazorpay;
import com.razorpay.RazorpayWebViewClient;

public final class PaymentWebViewClient extends RazorpayWebViewClient {
    public PaymentWebViewClient(PaymentApiUtility utility, BaseRazorpay checkout) {
        super(checkout);
        this.utility = utility;
    }

    public final PaymentApiUtility utility;
    private void hideProgressBar() {
        // Dismissal is skipped when the utility's activity is finishing or destroyed, and when the
        // dialog is not showing.
        if (!utility.activity.isFinishing() && !utility.activity.isDestroyed()) {
            if (LoadingDialog.isShowing())
                LoadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs on every page start, so a redirect chain shows the dialog again for each page.
        LoadingDialog.show(utility.activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideProgressBar();
    }
}
