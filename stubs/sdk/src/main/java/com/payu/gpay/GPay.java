// Stand-in for PayU's Google Pay SDK entry point (com.payu.gpay is not served): billing that answers unpaid.
package com.payu.gpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.gpay.callbacks.PayUGPayCallback;

public final class GPay {
    /** PayU's code for Google Pay not being available on the device. */
    public static final int GPAY_NOT_AVAILABLE = 5;
    private static final GPay INSTANCE = new GPay();

    private GPay() {
    }

    public static GPay getInstance() {
        return INSTANCE;
    }

    /** No Google Pay can be reached here: the callback hears that it is not available. */
    public void checkForPaymentAvailability(Activity activity, PayUGPayCallback callback, String hash, String key,
                                            String userCredentials) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onPaymentInitialisationFailure(GPAY_NOT_AVAILABLE, "Google Pay is not available"));
    }
}
