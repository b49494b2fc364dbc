/*
 * Bridges a Deferred's completion handler to a future completer: given the completion cause, it
 * cancels the future on CancellationException, fails it with any other cause, and otherwise sets
 * the deferred's result.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

internal class FutureCompletionCallback<T>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val job: Deferred<T>
) : (Throwable?) -> Unit {

    override operator fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            // A null cause means the job finished normally, so getCompleted returns its value
            // without throwing.
            completer.set(job.getCompleted())
        }
    }
}
