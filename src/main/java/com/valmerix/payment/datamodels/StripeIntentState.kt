/*
 * Gson model for a Stripe payment session, binding the session id, the client secret read from
 * stripepayKey, the transaction id and the session URL to their JSON keys.
 */
package com.valmerix.payment.datamodels

import com.google.gson.annotations.SerializedName

data class StripeIntentState(
    @SerializedName("sessionId")
    val SessionId: String,

    @SerializedName("stripepayKey")
    val clientSecret: String,

    @SerializedName("transactionId")
    val transactionId: String,

    @SerializedName("sessionUrl")
    val sessionUrl : String
) {

    override fun toString(): String {
        return "StripeIntentSTate(sessionId=" + SessionId + ", stripepayKey=" + clientSecret + ", transactionId=" + transactionId + ", sessionUrl=" + sessionUrl + ')'
    }

}
