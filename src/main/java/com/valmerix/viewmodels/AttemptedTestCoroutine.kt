/*
 * Fetches the attempted-test data for the given query map and passes the results, on the Android
 * main thread, to an AttemptedTestObserver bound to the view model.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.net.SocketException

class AttemptedTestCoroutine(
    private val queryMap: HashMap<String, String>,
    private val viewModel: MyActivityViewModel

) {
    operator fun invoke() {
        // Catches only errors thrown while the subscription is being built; errors emitted by the
        // stream go to the observer's onError.
        try {
            RestClient.getRxApiInterface()
                .getAttemptedTest(queryMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AttemptedTestObserver(viewModel))
        } catch (socketException: SocketException) {
            socketException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
