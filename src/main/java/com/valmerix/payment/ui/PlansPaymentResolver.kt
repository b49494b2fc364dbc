/*
 * Starts a gateway payment from the plans fragment once the server returns the order details, and
 * routes the gateway's callbacks back to that fragment. success stores the order id, builds the
 * order and launches the transaction. PlansPaymentCallback shows toasts or a dialog for failures
 * and hands results to submitPaytmResponse.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.PayTmInitResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PlansPaymentResolver(
    val fragment : PlansPurchaseFragment,
    activity: FragmentActivity, tag: String) :
    ResponseResolver<PayTmInitResponse>(
        activity, true, true,
        "Subscription_PayTmSDK", tag
    ) {
    override fun success(response: PayTmInitResponse?) {
        fragment.subscriptionViewModel.planName = response?.getOrderId()
        // Safe calls mean a null response still builds an order, with every field null.
        val paytmOrder = com.paytm.pgsdk.PaytmOrder(
            response?.getOrderId(), response?.getMid(),
            response?.PaytmResponse?.body?.getTxnToken(), response?.getAmount(), response?.getCallbackUrl()
        )
        val transactionManager = com.paytm.pgsdk.TransactionManager(paytmOrder,
            PlansPaymentCallback(fragment))
        // The transaction is launched only while the host activity is neither destroyed nor
        // finishing. Otherwise the response stops here, after planName is set.
        if(!fragment.requireActivity().isDestroyed && !fragment.requireActivity().isFinishing)
            transactionManager.startTransaction(fragment.requireActivity(), 1001)

    }

    override fun onError(error: APIError) {}

    /**
     * Each handler calls requireActivity, which throws if the fragment is no longer attached when
     * the gateway calls back.
     */
    class PlansPaymentCallback(val fragment: PlansPurchaseFragment) : com.paytm.pgsdk.PaytmPaymentTransactionCallback {

        override fun onErrorLoadingWebPage(errorCode: Int, error: String, s1: String) {
            Toast.makeText(
                fragment.requireActivity(),
                "Unable to load webpage $error", Toast.LENGTH_LONG
            ).show()
        }

        override fun someUIErrorOccurred(errorMessage: String) {
            Toast.makeText(
                fragment.requireActivity(),
                "UI Error " +
                        "Some error occured while initializing UI of Payment Gateway Activity",
                Toast.LENGTH_LONG
            ).show()
        }

        override fun networkNotAvailable() {
            Toast.makeText(
                fragment.requireActivity(),
                "Network connection error: Check your internet connectivity",
                Toast.LENGTH_LONG
            ).show()
        }

        override fun onTransactionResponse(bundle: Bundle?) {
            bundle?.let {
                fragment.submitPaytmResponse(it)
            }
        }

        override fun onBackPressedCancelTransaction() {
            CommonDialog(fragment.requireActivity()).showDialog(
                fragment.getString(StringRes.error),
                "Please retry with valid parameters",
                fragment.getString(StringRes.okay),
                false, object : CommonDialog.CommonDialogCallback {}
            )
        }

        override fun clientAuthenticationFailed(message: String?) {
            Toast.makeText(
                fragment.requireActivity(),
                message,
                Toast.LENGTH_LONG
            )
                .show()
            // The activity flow passes an empty Bundle here, but in this flow a failed
            // authentication reaches the fragment as null.
            fragment.submitPaytmResponse(null)
        }
    }
}
