/*
 * Receives the outcome of the test-attempt v1 request and passes the activity, the
 * "TestAttempted_v1" label and the query string up to ResponseResolver. It writes the response
 * into testAttemptV1Response on success, or null on error.
 */
package com.valmerix.viewmodels

import androidx.fragment.app.FragmentActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.ResponseResolver

class TestAttemptV1Resolver (
    activity: FragmentActivity,
    private val viewModel: MyActivityViewModel,
    string: String
) : ResponseResolver<CommonResponse>(
    activity,
    "TestAttempted_v1",
    string
) {
    override fun success(response: CommonResponse?) {
        viewModel.testAttemptV1Response.value = response!!
    }

    override fun onError(e: APIError) {
        viewModel.testAttemptV1Response.value = null
    }
}
