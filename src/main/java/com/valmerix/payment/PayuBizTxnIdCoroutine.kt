/*
 * Requests PayU Biz transaction data through the view model's repository and logs the call before
 * and after it. The whole response is then posted to paymentResult.
 */
package com.valmerix.payment

import android.util.Log

/**
 * Calls the API to getPayUBizTransactiondata
 */
class PayuBizTxnIdCoroutine
    (
    private val viewModel: SubscriptionViewModel,
    private val bundleParams: HashMap<String, String>
){
            suspend fun fetch()  {
                Log.e("ggg", "  getPayuBizTxnIdVm  __apicall___called"   )
                val response = viewModel.repository.getPayUBizTransactiondata(bundleParams)
                // The safe call on the body means a missing body appends null to the log text
                // instead of throwing.
                android.util.Log.d("ggg", StringBuilder("  getPayuBizTxnIdVm  __apicall").append(response.body()?.getTxnId()).toString())
                // The response is posted whatever its status, so observers of paymentResult must
                // check for success themselves.
                viewModel.paymentResult.postValue(response)
            }
        }
