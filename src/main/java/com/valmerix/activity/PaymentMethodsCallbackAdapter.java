/*
 * Implements Razorpay's PaymentMethodsCallback with empty bodies, ignoring both errors and
 * received payment methods.
 */
package com.valmerix.activity;

import com.razorpay.PaymentMethodsCallback;

class PaymentMethodsCallbackAdapter implements PaymentMethodsCallback
{
    @Override
    public final void onError(String error){}
    @Override
    public void onPaymentMethodsReceived(String methods){}
}
