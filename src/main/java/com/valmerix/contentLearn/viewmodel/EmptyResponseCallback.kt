/*
 * Retrofit callback for FeedbackResponse calls that ignores both the response and any failure, so
 * the result of the call is dropped.
 */
package com.valmerix.contentLearn.viewmodel

import com.valmerix.datamodels.FeedbackResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmptyResponseCallback : Callback<FeedbackResponse?> {
    override fun onResponse(
        call: Call<FeedbackResponse?>,
        response: Response<FeedbackResponse?>
    ) {
        //No Impl
    }

    override fun onFailure(call: Call<FeedbackResponse?>, t: Throwable) {
        //No Impl
    }

}
