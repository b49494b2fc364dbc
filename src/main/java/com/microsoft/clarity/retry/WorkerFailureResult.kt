/*
 * Handles a failed work attempt by writing a retry result into the shared reference and then
 * passing the exception to the worker's onError.
 */
package com.microsoft.clarity.retry

import androidx.work.ListenableWorker
import com.microsoft.clarity.workers.BaseWorker
import kotlin.jvm.internal.Ref

internal class WorkerFailureResult(private val result: Ref.ObjectRef<Any>, private val worker: BaseWorker) :
  Function1<Exception, Unit> {
  override fun invoke(exception: Exception) {
    result.element = ListenableWorker.Result.retry()
    worker.onError(exception)
  }
}
