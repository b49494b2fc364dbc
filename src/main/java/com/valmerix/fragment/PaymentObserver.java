/*
 * Turns each emitted payment item into a PayU request. The item is read as PayUBizData, copied
 * into PaymentParams, and hashed with the item's salt. The code then checks GPay availability and
 * builds the post data for the "payment_related_details_for_mobile_sdk" web service. When that
 * post data is built with code 0, GetPaymentRelatedDetailsTask runs with the LearnFragment.
 * Failures inside onNext are logged to Firebase Analytics on the fragment. Stream errors are only
 * printed, and subscription and completion are ignored.
 */
package com.valmerix.fragment;

import android.os.Bundle;

import com.valmerix.datamodels.payment.PayUBizData;
import com.valmerix.util.CommonUtil;
import com.payu.gpay.GPay;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PaymentObserver implements Observer<Object> {

    public final LearnFragment fragment;

    public PaymentObserver(LearnFragment learnFragment) {
        this.fragment = learnFragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onNext(Object obj) {
        // The cast happens before the try block, so an item of any other type is not handled by
        // the catch below.
        PayUBizData payUBizData = (PayUBizData) obj;
        final LearnFragment learnFragment = this.fragment;
        try {
            PaymentParams paymentParams = new PaymentParams();
            paymentParams.setKey(payUBizData.getKey());
            paymentParams.setAmount(payUBizData.getAmount());
            paymentParams.setProductInfo(payUBizData.getProductInfo());
            if (payUBizData.getName() != null) {
                // The first name is the text before the first space, so "Asha Rao" gives "Asha"
                // and " Asha" gives an empty string. A null name leaves the first name unset.
                paymentParams.setFirstName(payUBizData.getName().split(" ")[0]);
            }
            // Strip '+' characters from the e-mail address
            paymentParams.setEmail(payUBizData.getEmail().replaceAll("[+]+", ""));
            paymentParams.setTxnId(payUBizData.getTxnId());
            paymentParams.setPhone(payUBizData.getPhone());
            paymentParams.setSurl(payUBizData.getSurl());
            paymentParams.setFurl(payUBizData.getFurl());
            paymentParams.setUdf1(payUBizData.getUdf1());
            paymentParams.setUdf2(payUBizData.getUdf2());
            paymentParams.setUdf3(payUBizData.getUdf3());
            paymentParams.setUdf4(payUBizData.getUdf4());
            paymentParams.setUdf5(payUBizData.getUdf5());
            // The key is captured here for the GPay availability check further down.
            String key = paymentParams.getKey();
            CommonUtil.companion.getClass();
            // Every field the hash covers must already be set at this point, because the hash is
            // computed from the current params plus the salt and stored back only on the next
            // line.
            PayuHashes payuHashes = CommonUtil.Companion.getPayuHashes(paymentParams, payUBizData.getSalt());
            paymentParams.setHash(payuHashes.getPaymentHash());
            PayuConfig payuConfig = new PayuConfig();
            payuConfig.setEnvironment(0);
            com.payu.india.Payu.Payu.setInstance(learnFragment.getActivity());
            com.payu.gpay.callbacks.PayUGPayCallback availabilityCallback = new com.payu.gpay.callbacks.PayUGPayCallback() { };
            // The mobile SDK hash and key are passed to the availability check, with "default" in
            // the user-credentials position.
            GPay.getInstance().checkForPaymentAvailability(learnFragment.getActivity(), availabilityCallback, payuHashes.getPaymentRelatedDetailsForMobileSdkHash(), key, "default");
            MerchantWebService merchantWebService = new MerchantWebService();
            merchantWebService.setKey(paymentParams.getKey());
            merchantWebService.setCommand("payment_related_details_for_mobile_sdk");
            // When no user credentials are set, this falls back to "default", the same literal
            // used in the availability check above.
            merchantWebService.setVar1(paymentParams.getUserCredentials() == null ? "default" : paymentParams.getUserCredentials());
            merchantWebService.setHash(payuHashes.getPaymentRelatedDetailsForMobileSdkHash());
            PostData postData = new com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams();
            // Only code 0 gives the config its data and starts the task. Any other code ends the
            // method with no request and no log.
            if (postData.getCode() == 0) {
                payuConfig.setData(postData.getResult());
                new com.payu.india.Tasks.GetPaymentRelatedDetailsTask(learnFragment).execute(new PayuConfig[]{payuConfig});
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try block, such as a null e-mail, is reported as a
            // "crash_cause" event with the message under "exc". The message itself may be null.
            Bundle bundle = new Bundle();
            bundle.putString("exc", e.getMessage());
            learnFragment.firebaseAnalytics.logEvent("crash_cause", bundle);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }
}
