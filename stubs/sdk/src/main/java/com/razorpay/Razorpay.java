// Stand-in for Razorpay's custom-UI Razorpay (com.razorpay standard-core/customui are not served): see BaseRazorpay.
package com.razorpay;

import android.app.Activity;

public class Razorpay extends BaseRazorpay {
    public Razorpay(Activity activity, String apiKey) {
        super(activity, apiKey);
    }
}
