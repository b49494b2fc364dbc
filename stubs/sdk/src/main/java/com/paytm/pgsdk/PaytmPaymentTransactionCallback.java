// Stand-in for the Paytm All-in-One SDK's PaytmPaymentTransactionCallback (appinvokesdk is not served): how a transaction ended.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);
    void networkNotAvailable();
    void clientAuthenticationFailed(String errorMessage);
    void someUIErrorOccurred(String errorMessage);
    void onErrorLoadingWebPage(int errorCode, String errorMessage, String failingUrl);
    void onBackPressedCancelTransaction();
}
