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
                // The Facebook SDK's in-app-purchase wrapper querying purchases (R8 merged its lambda
                // here). The served SDK keeps the listener proxy, billing client and query builder
                // private, so the query runs through the wrapper's own public call.
                val wrapper = receiver as com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
                val productType = first as String
                val runnable = second as Runnable
                // The whole query is skipped while this class is flagged as crashing. Any
                // Throwable is reported against the class, not rethrown.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper::class.java)) {
                    try {
                        wrapper.queryPurchase(productType, runnable)
                    } catch (th3: Throwable) {
                        CrashShieldHandler.handleThrowable(th3, com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper::class.java)
                    }
                }
            }
        }
    }
}
