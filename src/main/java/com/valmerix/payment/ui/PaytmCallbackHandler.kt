package com.valmerix.payment.ui

import android.os.Bundle
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog

/**
 * Turns each gateway callback into feedback on the activity. Only onTransactionResponse and clientAuthenticationFailed pass a result back
 * through submitPayTmResponse.
 */
class PaytmCallbackHandler(
    val activity: PaymentOtherOptionActivity
) : com.paytm.pgsdk.PaytmPaymentTransactionCallback {
    override fun onErrorLoadingWebPage(errorCode: Int, error: String, s1: String) {
        Toast.makeText(
            activity,
            "Unable to load webpage $error", Toast.LENGTH_LONG
        ).show()
    }

    override fun someUIErrorOccurred(errorMessage: String) {
        Toast.makeText(
            activity, "UI Error " +
                    "Some error occured while initializing UI of Payment Gateway Activity", Toast.LENGTH_LONG
        )
            .show()
    }

    override fun networkNotAvailable() {
        Toast.makeText(
            activity, "Network connection error: Check your internet connectivity",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A null bundle is dropped silently, so the activity receives no response from this path.
     */
    override fun onTransactionResponse(bundle: Bundle?) {
        bundle?.let {
            activity.submitPayTmResponse(it)
        }
    }

    override fun onBackPressedCancelTransaction() {
        // The button callback is empty; the dialog only informs and the activity stays as it is.
        CommonDialog(activity).showDialog(
            activity.getString(StringRes.error),
            "Please retry with valid parameters",
            activity.getString(StringRes.okay), false,
            object : CommonDialog.CommonDialogCallback {}
        )
    }

    override fun clientAuthenticationFailed(message: String?) {
        Toast.makeText(
            activity,
            message, Toast.LENGTH_LONG
        )
            .show()
        // Passes an empty bundle after the toast so the activity still gets a result for this outcome.
        activity.submitPayTmResponse(Bundle())
    }
}
