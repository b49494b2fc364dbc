// Stand-in for Razorpay's RazorpayWebViewClient (com.razorpay standard-core/customui are not served): a plain web client for the checkout page.
package com.razorpay;

import android.webkit.WebViewClient;

public class RazorpayWebViewClient extends WebViewClient {
    protected final BaseRazorpay razorpay;

    public RazorpayWebViewClient(BaseRazorpay razorpay) {
        this.razorpay = razorpay;
    }
}
