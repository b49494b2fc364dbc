package com.valmerix.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.valmerix.retrofit2.RestClient
import com.valmerix.datamodels.ApiResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * What the payment screens share of a payment in progress: the host activity, the server calls
 * that record a transaction, and the gateway screen's result.
 */
open class PaymentApiUtility(@JvmField val activity: Activity) {
    @JvmField var askSomeoneToPay: Boolean? = false
    @JvmField var fragmentManager: FragmentManager? = null
    @JvmField val apiHelper = ApiHelper()

    /** Records the transaction's details with the server (Subscription_PayUBiz_background). */
    class ApiHelper {
        fun saveTransaction(map: HashMap<String, String>) {
            RestClient.getApi().updateBackendForPaymentDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: retrofit2.Response<ApiResponse> -> response.code() }, { it.printStackTrace() })
        }
    }

    /**
     * The gateway screen's answer. Nothing is granted here: a payment counts only once the server's
     * transaction details say so, and a cancelled screen is reported to the server as such.
     */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) onPaymentCancelled(data?.getStringExtra("txnid") ?: "")
    }

    /** CancelledPaymentByUser for the transaction. */
    open fun onPaymentCancelled(txnId: String) {
        val map = HashMap<String, String>()
        map["token"] = UserCacheManager(activity).getToken()
        map["transactionId"] = txnId
        map["reason"] = "cancelled"
        RestClient.getApi().paymentCancelledByUser(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { it.printStackTrace() })
    }
}
