package com.valmerix.util

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.razorpay.Razorpay
import com.valmerix.StringRes
import com.valmerix.callback.PaymentCallback
import com.valmerix.callback.PaymentCallback2
import com.valmerix.callback.RazorPayCallback
import com.valmerix.callback.TransactionCallback
import com.valmerix.datamodels.PaymentOrder
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.payment.PaymentRepository
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * The payment steps the screens start: the server makes the order or transaction, then the
 * gateway (Razorpay, PayU, PhonePe) takes over. The gateways here are stand-ins that answer
 * unpaid, so every payment ends cancelled unless the server's transaction details say otherwise.
 * source is where the screen keeps its calls (SubscriptionViewModel, PaymentRepository).
 */
class PayUtilUseCases(activity: Activity, private val source: Any?, private val listener: Any?) : PaymentApiUtility(activity) {

    private val repository: MainRepository?
        get() = when (source) {
            is SubscriptionViewModel -> source.repository
            is PaymentRepository -> source.mainRepository
            is MainRepository -> source
            else -> null
        }

    /** Records the paid transaction's details with the server. */
    fun submitTransaction(map: HashMap<String, String>) = apiHelper.saveTransaction(map)

    /** Subscription_RazorPay makes the order; Razorpay's checkout takes it (the stand-in cancels). */
    fun startPayment(map: HashMap<String, String>, optionIndex: Int, webView: WebView?, currencyType: String?, callback: PaymentCallback) {
        map["currencyType"] = currencyType ?: ""
        RestClient.getApi().paySubscriptionWithRazorPay(map).enqueue(object :
            ResponseResolver<PaymentOrder>(activity, true, true, "Subscription_RazorPay", map.toString()) {
            override fun success(order: PaymentOrder?) {
                if (order == null || order.orderId.isNullOrEmpty()) {
                    callback.onPaymentError(-1, "No order")
                    return
                }
                val razorpay = Razorpay(activity, order.keyId ?: order.key ?: "")
                if (webView != null) razorpay.setWebView(webView)
                callback.onTransactionCreated(order.transactionId ?: "")
                callback.onRazorpayInitiated(razorpay, order.amount ?: "", order.key ?: "", order.email ?: "",
                    order.contact ?: "", order.transactionId ?: "", order.orderId, order)
            }

            override fun onError(error: APIError) {
                callback.onPaymentError(error.statusCode, error.message ?: "")
            }
        })
    }

    /** The same order for the plans screen, answered through a RazorPayCallback. */
    fun payWithRazorPay(map: HashMap<String, String>, callback: RazorPayCallback) {
        RestClient.getApi().paySubscriptionWithRazorPay(map).enqueue(object :
            ResponseResolver<PaymentOrder>(activity, true, true, "Subscription_RazorPay", map.toString()) {
            override fun success(order: PaymentOrder?) {
                if (order == null || order.orderId.isNullOrEmpty()) {
                    callback.onPaymentError(-1, "No order")
                    return
                }
                callback.onPaymentDetailsReady(Razorpay(activity, order.keyId ?: order.key ?: ""), order.amount ?: "",
                    map["currencyType"] ?: "INR", order.email ?: "", order.contact ?: "", order.transactionId ?: "",
                    order.orderId, order)
            }

            override fun onError(error: APIError) {
                callback.onPaymentError(error.statusCode, error.message ?: "")
            }
        })
    }

    /** PayUBizHashForPay makes the transaction; PayU's payment screen takes it (the stand-in cancels). */
    fun startGatewayTransaction(map: HashMap<String, String>, optionIndex: Int, purchasedType: Any?, actualAmount: Any?,
                                showingAmount: Any?, bundleEndDate: Any?, callback: TransactionCallback) {
        RestClient.getApi().getPayUBizData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: PayUBizData ->
                val txnId = data.txnId ?: return@subscribe
                callback.onTransactionCreated(txnId)
                val intent = Intent(activity, com.payu.payuui.Activity.PaymentsActivity::class.java)
                    .putExtra("txnId", txnId).putExtra("paymentOption", optionIndex)
                activity.startActivityForResult(intent, PAYU_REQUEST_CODE)
            }, {
                it.printStackTrace()
                Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
            })
    }

    /** GetPhonePe_transactiondata makes the transaction; the wallet URL goes to the callback. */
    fun startPhonePeTransaction(map: HashMap<String, String>, callback: PaymentCallback2) {
        val repo = repository ?: return
        val owner = activity as? LifecycleOwner ?: listener as? LifecycleOwner ?: return
        owner.lifecycleScope.launch {
            try {
                val body = repo.getTransactionDetailForPhonePe(map).body() ?: return@launch
                callback.onTransactionCreated(body.transactionId ?: "")
                if (!body.url.isNullOrEmpty()) callback.onPaymentUrl(body.url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchPhonePeTransaction(map: HashMap<String, String>, callback: PaymentCallback2) = startPhonePeTransaction(map, callback)

    companion object {
        const val PAYU_REQUEST_CODE = 1002
    }
}
