package com.valmerix.fragment

import com.valmerix.datamodels.BannerData
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Runs one of two jobs chosen by mode. The constructor takes untyped arguments that run() casts,
 * so callers must pass the types the chosen branch expects. With mode 0 that means the fragment, a
 * BannerData, the iterator being walked and a one-element BooleanArray.
 */
class LearnTaskRunnable(
    private val owner: Any,
    private val handler: Any,
    private val state: Any,
    private val extra: Any,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = owner as LearnFragmentNew
                val courseIdMap = fragment.courseIdMap
                if (courseIdMap != null && courseIdMap.size != 0) {
                    val it = courseIdMap.entries.iterator()
                    while (it.hasNext()) {
                        val (key, value) = it.next()
                        val banner = handler as BannerData
                        // removed[0] is the out-flag the caller reads after run() returns.
                        val removed = extra as BooleanArray
                        // A banner whose count has reached its limit is taken out through the given iterator
                        if (key == banner.type
                            && banner.type != "custom" && banner.type != "countdown"
                            && value >= banner.showLimit
                        ) {
                            (state as MutableIterator<*>).remove()
                            // Banners of type "custom" or "countdown" are never removed here,
                            // whatever their count.
                            removed[0] = true
                            // Returning straight after remove() means state.remove() runs at most
                            // once per call.
                            return
                        }
                        // If the flag was already true on entry, the loop stops after the first
                        // entry that does not match.
                        if (removed[0]) return
                    }
                }
            }
            else -> {
                val wrapper = owner as com.facebook.appevents.iap.j
                val completionHandler = handler as Runnable
                val productType = state as com.facebook.appevents.iap.p.b
                @Suppress("UNCHECKED_CAST")
                val productIds = extra as ArrayList<String>
                // Once the shield has flagged the class, nothing in this branch runs.
                if (CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.j::class.java)) return
                try {
                    // The listener is a proxy that runs the completion handler when called back
                    val listenerClass: Class<*> = wrapper.n
                    val listener =
                        Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            wrapper.b(arrayOf<Any>(completionHandler))
                        )
                    val params = wrapper.e(productType, productIds)
                    // No request is made when params is null.
                    if (params != null) {
                        val paramsClass: Class<*> = wrapper.b_4
                        val method: Method = wrapper.v
                        var billingClient: Any? = null
                        // billingClient stays null if the wrapper is flagged or reading a_4
                        // throws, and the call below is still made with that null.
                        if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                            try {
                                billingClient = wrapper.a_4
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, wrapper)
                            }
                        }
                        com.facebook.appevents.iap.p.d(method, paramsClass, billingClient, params, listener)
                    }
                } catch (th: Throwable) {
                    // Throwables raised inside the try go to the shield instead of out of run().
                    // The casts above sit outside it.
                    CrashShieldHandler.handleThrowable(th, com.facebook.appevents.iap.j::class.java)
                }
            }
        }
    }
}
