package com.valmerix.fragment

import com.valmerix.datamodels.BannerData
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.Method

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
                // The Facebook SDK's in-app-purchase wrapper querying SKU details (R8 merged its
                // lambda here); the wrapper keeps that query private, so it is reached by name.
                val wrapper = owner as com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
                val completionHandler = handler as Runnable
                val productType = state as String
                @Suppress("UNCHECKED_CAST")
                val productIds = extra as ArrayList<String>
                // Once the shield has flagged the class, nothing in this branch runs.
                if (CrashShieldHandler.isObjectCrashing(wrapper)) return
                try {
                    val query: Method = wrapper.javaClass.getDeclaredMethod(
                        "querySkuDetailsAsync", String::class.java, List::class.java, Runnable::class.java)
                    query.isAccessible = true
                    query.invoke(wrapper, productType, productIds, completionHandler)
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, wrapper)
                }
            }
        }
    }
}
