// Stand-in for Razorpay's PaymentResultListener (com.razorpay standard-core is not served): how a payment ended.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);
    void onPaymentError(int code, String response);
}
