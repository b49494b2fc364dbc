package com.valmerix.activity

import android.view.View
import com.valmerix.fragment.LoaderFragment
import com.payu.gpay.GPayResponseActivity
import easypay.appinvoke.actions.EasypayBrowserFragment
import com.payu.socketverification.socketclient.thread.ExecutorThread
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level
import javax.net.ssl.HttpsURLConnection

/**
 * Runs one of several unrelated jobs chosen by taskType. target must be the type that branch casts
 * to, or run throws ClassCastException.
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
            1 -> (target as LoaderFragment).host.binding.progressView.visibility = View.GONE

            2 -> (target as GPayResponseActivity).let {
                try {
                    it.applicationContext
                    val cookies = com.payu.gpay.utils.b.a()
                    var connection: HttpURLConnection? = null
                    try {
                        val paytxnConnection = URL("https://secure.payu.in/paytxn").openConnection() as HttpsURLConnection
                        paytxnConnection.requestMethod = "POST"
                        paytxnConnection.setRequestProperty(
                            "Content-Type", "application/x-www-form-urlencoded"
                        )
                        // The Cookie header is sent only when cookies is non-null.
                        cookies?.let { paytxnConnection.setRequestProperty("Cookie", it) }
                        paytxnConnection.doOutput = true
                        connection = paytxnConnection
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reading responseCode is what sends the POST. Any status other than exactly
                    // 200 is logged as unsuccessful.
                    if (connection!!.responseCode != 200) com.payu.gpay.utils.c.a("BackButtonClick - UnSuccessful post to Paytxn")
                    else com.payu.gpay.utils.c.a("BackButtonClick - Successful post to Paytxn")
                } catch (e: Exception) {
                }
            }

            3 -> (target as com.payu.socketverification.socketclient.client.p).let { reconnectTask ->
                val manager = reconnectTask.a
                if (!manager.e) {
                    com.payu.socketverification.socketclient.client.C.u.fine("attempting reconnect")
                    // The same attempt count is passed with both events.
                    val attempts = manager.i.c
                    manager.k("reconnect_attempt", attempts)
                    manager.k("reconnecting", attempts)

                    // This is checked again after the two k calls. The attempt is queued only if
                    // the flag is still false at this point.
                    if (!manager.e) {
                        val openCallback = androidx.compose.material3.K(this, 8)
                        ExecutorThread.execute(
                            com.payu.socketverification.socketclient.client.s(0, manager, openCallback)
                        )
                    }
                }
            }

            4 -> {
                val callback = SocketTaskCallback(this, 1)
                (target as com.payu.socketverification.socketclient.client.A).m(
                    com.payu.socketverification.socketclient.engineio.parser.a("ping", null), callback
                )
            }

            5 -> ((target as ActionRunnable).target as com.payu.socketverification.socketclient.engineio.client.transports.d).let { transport ->
                transport.c_3 = true
                transport.e("drain")
            }

            6 -> runTask()
            7 -> (target as EasypayBrowserFragment).let {
                it.S1 = false
                it.E2.visibility = View.VISIBLE
                it.F2.visibility = View.GONE
                it.X()
            }

            else -> {
                val runner = target as okhttp3.internal.concurrent.e
                // Runs ready tasks until none is left, logging timings when FINE is enabled
                while (true) {
                    // The next task is taken while holding the runner's lock. A null result ends
                    // this runnable.
                    val task = synchronized(runner) {
                        runner.c()
                    } ?: return

                    val logger = runner.b
                    val taskQueue = task.c!!
                    val loggable = logger.isLoggable(Level.FINE)
                    // startNs stays -1 when FINE is off. Durations are only computed when
                    // loggable, so -1 never reaches the log.
                    var startNs: Long = -1
                    if (loggable) {
                        startNs = System.nanoTime()
                        com.payu.custombrowser.widgets.b.h(logger, task, taskQueue, "starting")
                    }

                    try {
                        try {
                            okhttp3.internal.concurrent.e.a(runner, task)
                        } catch (e: Throwable) {
                            // On a throwable, runner.a.a is called under the same lock before
                            // rethrowing. The outer handler then logs the failure and rethrows, so
                            // no further tasks are taken by this runnable.
                            synchronized(runner) {
                                runner.a.a(runner, this)
                            }
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            com.payu.custombrowser.widgets.b.h(
                                logger, task, taskQueue,
                                "failed a run in " + com.payu.custombrowser.widgets.b.A(System.nanoTime() - startNs)
                            )
                        }
                        throw e
                    }

                    if (loggable) {
                        com.payu.custombrowser.widgets.b.h(
                            logger, task, taskQueue,
                            "finished run in " + com.payu.custombrowser.widgets.b.A(System.nanoTime() - startNs)
                        )
                    }
                }
            }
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
