package com.valmerix.activity

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.Proxy

class IapProxyRunnable(private val receiver: Any, private val first: Any, private val second: Any, private val kind: Int) :
    Runnable {
    // kind 0 reports to the subscription screen; any other kind queries purchases through a listener proxy
    override fun run() {
        // The casts below throw ClassCastException if the arguments do not match the kind.
        when (kind) {
            0 -> (receiver as SubscriptionPaymentBaseClass).handlePurchase(first as String, second as String, true)
            else -> {
                val wrapper = receiver as com.facebook.appevents.iap.j
                val productType = first as com.facebook.appevents.iap.p.b
                val runnable = second as Runnable
                // The whole query is skipped while this class is flagged as crashing. Any
                // Throwable is reported against the class, not rethrown.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.j::class.java)) {
                    try {
                        val listenerClass = wrapper.o
                        // A proxy implementing the class held in wrapper.o is created. Its handler
                        // is built from productType and the completion runnable.
                        val newProxyInstance = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf<Class<*>>(listenerClass),
                            wrapper.b(arrayOf(productType, runnable))
                        )
                        val billingClientClass = wrapper.b_4
                        val queryMethod = wrapper.q
                        // If reading the client fails, null is passed on and the final call still
                        // runs.
                        val billingClient =
                            if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                                try {
                                    wrapper.a_4
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, wrapper)
                                    null
                                }
                            } else null
                        val paramsBuilderClass = wrapper.k
                        // This stays null if building the parameters fails or the wrapper is
                        // flagged. The final call is still made with null.
                        var queryParams: Any? = null
                        if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                            try {
                                val paramsClass = wrapper.i
                                val builder = com.facebook.appevents.iap.p.d(wrapper.r, paramsClass, null)
                                val typedBuilder =
                                    com.facebook.appevents.iap.p.d(wrapper.t, paramsBuilderClass, builder, productType.type
                                    )
                                queryParams = com.facebook.appevents.iap.p.d(wrapper.s, paramsBuilderClass, typedBuilder)
                            } catch (th2: Throwable) {
                                CrashShieldHandler.handleThrowable(th2, wrapper)
                            }
                        }
                        com.facebook.appevents.iap.p.d(queryMethod, billingClientClass, billingClient, queryParams, newProxyInstance)
                    } catch (th3: Throwable) {
                        CrashShieldHandler.handleThrowable(th3, com.facebook.appevents.iap.j::class.java)
                    }
                }
            }
        }
    }
}
