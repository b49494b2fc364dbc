/*
 * Turns the server's PayU data into a payment once the request succeeds. success copies the
 * response into PaymentParams, stores the transaction id on paymentUtil, computes hashes from the
 * server-supplied hash string and builds a PayuConfig. Options 3 and 4 keep the config, hashes and
 * params on paymentUtil and start a task that fetches payment-related details; option 3 also
 * checks Google Pay availability first. Any other option serialises the three objects to JSON and
 * launches PayUBaseActivity for a result.
 */
package com.valmerix.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.gson.Gson
import com.payu.gpay.GPay
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuConfig
import com.payu.paymentparamhelper.PaymentParams
import com.payu.payuui.Activity.PayUBaseActivity

class PaymentResponseResolver(private val paymentUtil: PaymentUtil,
    private val paymentOption: Int,
    private val purchaseType:Int,
    private val actualAmount:Double?,
    private val subscriptionValidDate: String?,
    activity: Activity,
    screenName: String?
): ResponseResolver<PayUBizData?>(activity, true, true,
    "Subscription_PayUBiz",
    screenName
) {
    override fun onError(error: APIError) {}

    override fun success(amountData: PayUBizData?) {
        // Only the exact string "0" is rejected, so "0.00" continues. A null body or an empty
        // amount also returns without starting anything.
        if (amountData == null || TextUtils.isEmpty(amountData.amount) || amountData.amount.equals("0")) return

        val paymentParams = PaymentParams()
        paymentParams.key = amountData.key
        paymentParams.amount = amountData.amount
        paymentParams.productInfo = amountData.productInfo
        // This takes the first word of the name: "Asha Rao" gives "Asha". A name with no spaces is
        // used whole, and an empty name gives an empty string.
        paymentParams.firstName = amountData.name.split(" ").toTypedArray()[0]
        paymentParams.email = amountData.email.replace("[+]+".toRegex(), "")
        paymentParams.txnId = amountData.txnId
        paymentParams.phone = amountData.phone
        paymentParams.surl = amountData.surl
        paymentParams.furl = amountData.furl
        paymentParams.udf1 = amountData.udf1
        paymentParams.udf2 = amountData.udf2
        paymentParams.udf3 = amountData.udf3
        paymentParams.udf4 = amountData.udf4
        paymentParams.udf5 = amountData.udf5
        // The transaction id is stored before the branch, so it is set for every payment option.
        paymentUtil.txnId = amountData.txnId
        val hashString = amountData.hashString
        // The same hashes object supplies the payment hash here and the mobile-SDK details hash
        // used in both SDK branches.
        val payuHashes = CommonUtil.getPayuHashes(paymentParams, hashString)
        paymentParams.hash = payuHashes.paymentHash

        // lets set the values
        val payuConfig = PayuConfig()
        payuConfig.setEnvironment(0)

        // Both SDK branches store the config, hashes and params on paymentUtil first. The GPay
        // listener and GetPaymentRelatedDetailsTask are handed paymentUtil rather than these
        // locals, and the lines below read the values back with !!.
        if (paymentOption == 3) {
            paymentUtil.payuConfig = payuConfig
            paymentUtil.payuHashes = payuHashes
            paymentUtil.paymentParams = paymentParams
            val activity = paymentUtil.activity
            com.payu.india.Payu.Payu.setInstance(activity)
            val key = paymentUtil.paymentParams!!.key
            val listener = PaymentUtilGPayCallback(paymentUtil)
            // Availability is checked with the details hash and the key, and results go to
            // PaymentUtilGPayCallback wrapping paymentUtil. The details request below is built as
            // soon as this call returns.
            GPay.getInstance().checkForPaymentAvailability(
                activity,
                listener,
                paymentUtil.payuHashes!!.paymentRelatedDetailsForMobileSdkHash,
                key, "default"
            )
            if (paymentUtil.payuConfig != null) {
                val merchantWebService = MerchantWebService()
                merchantWebService.setKey(paymentUtil.paymentParams!!.key)
                merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                // var1 is the user credentials when they are set, otherwise the literal "default".
                merchantWebService.setVar1(if (paymentUtil.paymentParams!!.userCredentials != null) paymentUtil.paymentParams!!.userCredentials else "default")
                merchantWebService.setHash(paymentUtil.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                val postParams =
                    com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                // Code 0 means the post params were built: they become the config data and the
                // loading dialog is shown before the task executes. Any other code shows the
                // returned result text in a toast and dismisses the dialog.
                if (postParams.getCode() == 0) {
                    // ok we got the post params, let make an api call to payu to fetch the payment related details
                    paymentUtil.payuConfig!!.setData(postParams.result)
                    LoadingDialog.showDialog(paymentUtil.activity)
                    com.payu.india.Tasks.GetPaymentRelatedDetailsTask(paymentUtil).execute(
                        paymentUtil.payuConfig
                    )
                } else {
                    Toast.makeText(activity, postParams.getResult(), Toast.LENGTH_LONG).show()
                    LoadingDialog.dismissDialog()
                }
            }
        } else if (paymentOption == 4) {
            paymentUtil.payuConfig = payuConfig
            paymentUtil.payuHashes = payuHashes
            paymentUtil.paymentParams = paymentParams
            val activity = paymentUtil.activity
            com.payu.india.Payu.Payu.setInstance(activity)
            val key = paymentUtil.paymentParams!!.key
            if (paymentUtil.payuConfig != null) {
                val merchantWebService = MerchantWebService()
                merchantWebService.setKey(paymentUtil.paymentParams!!.key)
                merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                merchantWebService.setVar1(if (paymentUtil.paymentParams!!.userCredentials != null) paymentUtil.paymentParams!!.userCredentials else "default")
                merchantWebService.setHash(paymentUtil.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                val postParams =
                    com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                if (postParams.getCode() == 0) {
                    // ok we got the post params, let make an api call to payu to fetch the payment related details
                    paymentUtil.payuConfig!!.setData(postParams.result)
                    LoadingDialog.showDialog(paymentUtil.activity)
                    Log.e("PUhello00","hello")
                    com.payu.india.Tasks.GetPaymentRelatedDetailsTask(paymentUtil).execute(
                        paymentUtil.payuConfig
                    )
                    Log.e("PUhello11","hello")
                } else {
                    Toast.makeText(activity, postParams.getResult(), Toast.LENGTH_LONG).show()
                    LoadingDialog.dismissDialog()
                }
            }
        } else {
            // The config, params and hashes travel as JSON strings, together with the option,
            // purchase type, amount and validity date. The result returns to paymentUtil.activity
            // under request code 101.
            val intent = Intent(
                paymentUtil.activity,
                PayUBaseActivity::class.java
            )
            intent.putExtra("payment_option", paymentOption)
            intent.putExtra("purchase_type", purchaseType)
            intent.putExtra("actual_amount", actualAmount)
            intent.putExtra("payuConfig", Gson().toJson(payuConfig))
            intent.putExtra("payment_params", Gson().toJson(paymentParams))
            intent.putExtra("payu_hashes", Gson().toJson(payuHashes))
            intent.putExtra("subscriptionValidDate", subscriptionValidDate)
            paymentUtil.activity.startActivityForResult(intent, 101)
        }
    }

}
