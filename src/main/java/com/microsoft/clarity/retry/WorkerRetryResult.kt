package com.microsoft.clarity.retry

import androidx.work.ListenableWorker
import com.microsoft.clarity.workers.BaseWorker
import kotlin.jvm.internal.Ref

/**
 * Its outcome goes into the shared holder rather than being returned.
 */
internal class WorkerRetryResult(private val result: Ref.ObjectRef<Any>, private val worker: BaseWorker) :
  Function0<Unit> {
  override fun invoke() {
    // After more than three attempts the work is not run again
    result.element = if (worker.runAttemptCount + 1 > 3) {
      // Reached when runAttemptCount is 3 or more, since 3 + 1 > 3.
      ListenableWorker.Result.failure()
    } else {
      worker.performWork()
    }
  }
}
