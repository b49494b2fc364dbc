package com.valmerix.activity

import android.app.Activity
import android.os.AsyncTask
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valmerix.fragment.ScrollAnimationListener
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData
import com.payu.socketverification.core.PayUNetworkAsyncTask
import com.payu.socketverification.socketclient.engineio.client.q
import easypay.appinvoke.actions.EasypayBrowserFragment
import easypay.appinvoke.actions.GAEventManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several unrelated actions chosen by caseIndex. target must have the type that case
 * casts it to, or run throws ClassCastException.
 */
class SwitchRunnable(val target: Any, val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            // 8 is View.GONE, so both the overlay view and the overlay card are removed from
            // layout, not just hidden.
            0 -> with(target as DocsScrollListener) {
                (activity.binding.overlayView as View).setVisibility(8)
                (activity.binding.overlayCard as CardView).setVisibility(8)
            }
            1 -> WebView((target as TestActivity).applicationContext).destroy()
            2 -> with(target as TestResultActivity) {
                val fadeView = binding.fadeView
                // Fades fadeView to alpha 0 over 200 ms, and ActionRunnable2 case 2 runs on it
                // only after the fade ends.
                fadeView.animate().alpha(0f).setDuration(200L).withEndAction(
                    ActionRunnable2(fadeView, 2)
                ).start()
            }
            3 -> (target as ScrollAnimationListener).fragment.courseList.headerView.setVisibility(8)
            4 -> with(target as com.payu.socketverification.socket.h) {
                // Stop the pending socket callbacks and report the finish over HTTP instead
                val handler: Handler? = k
                // A callback is removed only when both the handler and its runnable are set.
                // Either one being null skips that removal quietly.
                if (handler != null) {
                    val runnable = r
                    if (runnable != null) {
                        handler.removeCallbacks(runnable)
                    }
                }
                val socketHandler: Handler? = j
                if (socketHandler != null) {
                    val socketRunnable = s
                    if (socketRunnable != null) {
                        socketHandler.removeCallbacks(socketRunnable)
                    }
                }
                j = null
                k = null
                val upiSocketVerifierFinishPayload = q
                val pUNetworkAsyncTaskData = PayUNetworkAsyncTaskData()
                pUNetworkAsyncTaskData.setHttpMethod("POST")
                val jSONObject = JSONObject()
                // A failed put is only logged. The request below is still sent, with a body that
                // lacks payuId.
                try {
                    jSONObject.put("payuId", upiSocketVerifierFinishPayload.a)
                } catch (e: JSONException) {
                    com.payu.socketverification.util.a.x("JSONException " + e.message)
                }
                val hostActivity: Activity? = g
                // The log call needs a live activity for its application context. The finish
                // request is sent whether or not the activity is finishing or destroyed.
                if (hostActivity != null && !hostActivity.isFinishing() && !g.isDestroyed()) {
                    n.log(
                        com.payu.custombrowser.util.c.c(
                            g.applicationContext,
                            "upi_socket",
                            "finish_using_http",
                            o,
                            p
                        )
                    )
                }
                pUNetworkAsyncTaskData.setPostData(jSONObject.toString())
                pUNetworkAsyncTaskData.setContentType("application/json")
                pUNetworkAsyncTaskData.setUrl("${upiSocketVerifierFinishPayload.b}/upi/finish")
                // THREAD_POOL_EXECUTOR lets this request run in parallel instead of waiting behind
                // other AsyncTasks on the default serial executor.
                PayUNetworkAsyncTask(this, "FINISH").executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    pUNetworkAsyncTaskData
                )
            }
            5 -> {
                val socketClient = target as com.payu.socketverification.socketclient.client.r
                // When c is true, this whole case does nothing.
                if (!socketClient.c) {
                    // h is built only the first time and reused on later runs.
                    if (socketClient.h == null) {
                        val manager = socketClient.f
                        socketClient.h = com.payu.socketverification.socketclient.client.m(socketClient, manager)
                    }
                    val manager = socketClient.f
                    com.payu.socketverification.socketclient.thread.b.a(
                        com.payu.socketverification.socketclient.client.s(0, manager, null)
                    )
                    // The packet carrying e is sent only when f.c is OPEN and e is not "/".
                    // "connecting" is emitted either way.
                    if (com.payu.socketverification.socketclient.client.B.OPEN == socketClient.f.c) {
                        com.payu.socketverification.socketclient.client.r.k.fine("transport is open - connecting")
                        if ("/" != socketClient.e) {
                            val packet = com.payu.socketverification.socketclient.parser.b(0)
                            packet.c = socketClient.e
                            socketClient.f.j(packet)
                        }
                    }
                    socketClient.e("connecting")
                }
            }
            6 -> with(target as com.payu.socketverification.socketclient.engineio.client.r) {
                val readyState = l_2
                // Only an OPENING or OPEN state is moved to CLOSED. Any other state is left alone,
                // so "close" is emitted at most once until the state changes again.
                if (readyState === q.OPENING || readyState === q.OPEN) {
                    i()
                    l_2 = q.CLOSED
                    e("close")
                }
            }
            else -> with(target as easypay.appinvoke.actions.k) {
                // Any exception is printed and passed to k.H instead of escaping run.
                try {
                    var easypayBrowserFragment: EasypayBrowserFragment = d_3
                    var hostActivity = b_4
                    var otp_detected_key = paytm.assist.easypay.easypay.appinvoke.d.otp_detected
                    val otpDetectedText = hostActivity.getString(otp_detected_key)
                    // An empty resource string leaves C2's text unchanged.
                    if (!TextUtils.isEmpty(otpDetectedText)) {
                        easypayBrowserFragment.C2.setText(otpDetectedText)
                    }
                    h = true
                    var textView: TextView? = d_3.I2
                    // g is shown and e(true) is called only when I2 exists. d0(n) runs in both
                    // cases.
                    if (textView != null) {
                        textView.setText(g)
                        var gaEventManager: GAEventManager? = f
                        if (gaEventManager != null) {
                            gaEventManager.e(true)
                        }
                    }
                    d_3.d0(n)
                } catch (e: Exception) {
                    e.printStackTrace()
                    kotlin.jvm.internal.k.H(e, "EXCEPTION")
                }
            }
        }
    }
}
