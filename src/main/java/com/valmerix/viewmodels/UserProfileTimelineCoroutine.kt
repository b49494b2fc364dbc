/*
 * Enqueues a request for a page of the user profile's timeline forum, using the query map. A
 * UserProfileTimelineResolver receives the reply and updates the view model.
 */
package com.valmerix.viewmodels

import androidx.fragment.app.FragmentActivity
import com.valmerix.retrofit2.RestClient
import java.net.SocketException

class UserProfileTimelineCoroutine(
    private val queryMap: HashMap<String, String>,
    private val activity: FragmentActivity,
    private val viewModel: MyActivityViewModel,

) {
    operator fun invoke() {
        // Exceptions thrown while creating or enqueuing the call are printed, not rethrown, so the
        // caller never sees them.
        try {
            val call = RestClient.getApiInterface().getUserProfileTimelineForum(queryMap)
            call.enqueue(
                UserProfileTimelineResolver(activity, viewModel, queryMap.toString())
            )
        } catch (socketException: SocketException) {
            socketException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
