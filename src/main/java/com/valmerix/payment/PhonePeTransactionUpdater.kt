package com.valmerix.payment

import java.net.SocketException
import kotlin.jvm.internal.Ref

class PhonePeTransactionUpdater(
    private val viewModel: SubscriptionViewModel,
    private val transactionParams: java.util.HashMap<String, String>,
    private val retryState: Ref.IntRef
) {
    /**
     * Posts the update response; on any exception nothing is posted and a retry increment already
     * made is kept.
     */
    suspend fun run() {
        try {
            var response = viewModel.repository.updateTransactionDetailForPhonePe(transactionParams)
            // Repeat the call once when it did not succeed, as long as the shared retry count is below 2
            if (response.code() != 200 && retryState.element < 2) {
                // The counter is shared across runs, so at most two retries happen in total.
                retryState.element++
                response = viewModel.repository.updateTransactionDetailForPhonePe(transactionParams)
            }
            viewModel.secondaryPayuResponse.value = response
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
