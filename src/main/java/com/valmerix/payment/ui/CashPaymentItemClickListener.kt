/*
 * Handles a tap on one cash-card row. It reads that row's bank code from the activity's payment
 * response and builds CASH post data from the activity's paymentParams. It stores the result in
 * payuConfig and starts the library's PaymentsActivity for result with request code 101. The
 * listener keeps no state of its own, so the activity's walletAdapter, paymentParams and
 * payuConfig must be set before a tap.
 */
package com.valmerix.payment.ui

import android.content.Intent
import android.widget.AdapterView
import com.payu.paymentparamhelper.PostData
import com.payu.payuui.Activity.PaymentsActivity

class CashPaymentItemClickListener(
    private val activity: PaymentOtherOptionActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        view: android.view.View,
        position: Int,
        id: Long
    ) {
        val context = activity
        context.walletAdapter!!.notifyDataSetChanged()
        if (context.payuHashes != null)
            // The hash is set before the bank code and post data, so PaymentPostParams builds with
            // it. Without hashes, the params keep whatever hash they already held.
            context.paymentParams!!.setHash(context.payuHashes!!.paymentHash)
        if(position != -1) {
            var mBankCode: String? = ""
            if (context.payuResponse != null &&
                context.payuResponse!!.cashCard != null && context.payuResponse!!.cashCard?.get(position) != null
            ) {
                mBankCode = context.payuResponse?.cashCard?.get(position)?.bankCode
            }
            context.paymentParams!!.setBankCode(mBankCode)
            var postData: PostData? = null
            try {
                val paymenthelper = com.payu.paymentparamhelper.PaymentPostParams(
                    context.paymentParams,
                    "CASH"
                )
                postData = paymenthelper.paymentPostParams
            } catch (e: Exception) {
                e.printStackTrace()
                // If the post data cannot be built, the tap ends here and no payment screen opens.
                return
            }
            // A non-zero code leaves payuConfig's earlier data in place, and the payment screen is
            // still started with it.
            if (postData != null && postData.code == 0) {
                context.payuConfig!!.setData(postData.result)
            }
            val intent = Intent(context, PaymentsActivity::class.java)
            intent.putExtra("payuConfig", context.payuConfig)
            intent.putExtra("isStandAlonePhonePeAvailable", context.isPhonePeAvailable)
            intent.putExtra("isPaymentByPhonePe", false)
            context.startActivityForResult(intent, 101)
        }
    }
}
