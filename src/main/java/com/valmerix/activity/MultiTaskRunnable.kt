package com.valmerix.activity

import com.payu.socketverification.socketclient.thread.ExecutorThread
import java.util.logging.Level

/**
 * Runs one of several unrelated jobs chosen by taskType. target must be the type that branch casts
 * to, or run throws ClassCastException. The types that only ran the PayU socket client's, PayU GPay's,
 * easypay's and OkHttp's own internals (1-5, 7 and the last) are dropped: the app constructs only 0 and 6.
 */
class MultiTaskRunnable(val target: Any, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as PaymentStatusObserver2).let {
                // The counter is raised before the refetch runs, so the retry already sees the
                // new count.
                it.activity.retryCount += 1
                it.activity.fetchTransactionDetails(it.paymentId, it.planId)
            }
            6 -> runTask()
        }
    }

    /**
     * Runs target as a Runnable. A thrown exception is logged at SEVERE and rethrown, and the
     * finally block decrements the shared counter e either way.
     */
    private fun runTask() {
        try {
            (target as Runnable).run()
        } catch (e: Throwable) {
            ExecutorThread.logger.log(Level.SEVERE, "Task threw exception", e)
            throw e
        } finally {
            synchronized(ExecutorThread::class.java) {
                // The decrement and the zero check share the class lock. When the count reaches
                // zero, the executor is shut down and both it and the worker thread are set to null.
                if (--ExecutorThread.pendingTasks == 0) {
                    ExecutorThread.executor.shutdown()
                    ExecutorThread.executor = null
                    ExecutorThread.workerThread = null
                }
            }
        }
    }
}
