/*
 * Razorpay web client that shows the shared loading dialog when a page starts loading and
 * dismisses it when the page finishes.
 */
package com.valmerix.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valmerix.customViews.LoadingDialog;
import com.razorpay.BaseRazorpay;
import com.razorpay.RazorpayWebViewClient;

public final class RecommendedTestWebClient extends RazorpayWebViewClient {
    public final RecommendedTestActivity activity;

    public RecommendedTestWebClient(RecommendedTestActivity activity, BaseRazorpay razorpayDelegate) {
        super(razorpayDelegate);
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Dismissal is skipped when the activity is finishing or destroyed, or when the dialog is
        // not showing. This keeps a late page callback from touching a window that is gone.
        if(!activity.isFinishing() && !activity.isDestroyed() && LoadingDialog.isShowing())
            LoadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        LoadingDialog.show(activity);
    }
}
