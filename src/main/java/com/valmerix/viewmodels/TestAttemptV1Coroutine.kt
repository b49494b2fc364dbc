/*
 * Enqueues the test-attempt v1 request for the query map with a TestAttemptV1Resolver, which gets
 * the activity, the view model and the map's string form to handle the outcome.
 */
package com.valmerix.viewmodels

import androidx.fragment.app.FragmentActivity
import com.valmerix.retrofit2.RestClient

class TestAttemptV1Coroutine(
    private val queryMap: HashMap<String, String>,
    private val activity: FragmentActivity,
    private val viewModel: MyActivityViewModel
) {

    operator fun invoke() {
        val call = RestClient.getRxApiInterface().getAttemptedTestV1(queryMap)
        call.enqueue(
            TestAttemptV1Resolver(activity,viewModel, queryMap.toString())
        )
    }
}
