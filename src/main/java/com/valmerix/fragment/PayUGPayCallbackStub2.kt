/*
 * Satisfies PayUGPayCallback with empty handlers, so initialisation success and failure are both
 * ignored.
 */
package com.valmerix.fragment

import com.payu.gpay.callbacks.PayUGPayCallback

private class PayUGPayCallbackStub2 : PayUGPayCallback() {

    override fun onPaymentInitialisationFailure(errorCode: Int, errorMessage: String?) {
    }

    override fun onPaymentInitialisationSuccess() {
    }
}
