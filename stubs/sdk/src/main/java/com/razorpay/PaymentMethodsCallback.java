// Stand-in for Razorpay's PaymentMethodsCallback (com.razorpay customui is not served).
package com.razorpay;

public interface PaymentMethodsCallback {
    void onPaymentMethodsReceived(String result);
    void onError(String error);
}
