// Stand-in for PayU's Google Pay SDK callback (com.payu.gpay is not served): what the app's Google Pay listeners override.
package com.payu.gpay.callbacks;

public abstract class PayUGPayCallback {
    /** Google Pay can take the payment. */
    public void onPaymentInitialisationSuccess() {
    }

    /** Google Pay cannot take the payment: the code and PayU's message. */
    public void onPaymentInitialisationFailure(int errorCode, String description) {
    }
}
