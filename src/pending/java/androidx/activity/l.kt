/*
 * Runs one of two actions on target c, with request code b and payload d. Kind 0 looks up a key by
 * code and either stores the result or hands it to the registered callback. Any other kind passes
 * the code and payload to c.b.a.
 */
package androidx.activity

import java.io.Serializable

/** Posted action with a request code; [a] selects which action runs. */
class l(target: Any?, requestCode: Int, kind: Int, payload: Any?) : Runnable {
    @JvmField
    val a: Int = kind

    @JvmField
    val c: Any? = target

    @JvmField
    val b: Int = requestCode

    @JvmField
    val d: Any? = payload

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            0 -> {
                val result = (d as androidx.activity.result.contract.a.a_2).a
                val registry: androidx.activity.result.d = c as `ComponentActivity$g`
                // When no key maps to this code, the result is dropped.
                val key = registry.a.get(b) as String?
                if (key != null) {
                    val entry = registry.e_3.get(key) as androidx.activity.result.d.a?
                    val callback = entry?.a as androidx.activity.result.a<Any?>?
                    if (callback == null) {
                        // No registered callback yet: keep the result until one is registered
                        registry.g.remove(key)
                        registry.f.put(key, result)
                    } else if (registry.d.remove(key)) {
                        callback.d(result)
                    }
                }
            }
            else -> (c as androidx.profileinstaller.b).b.a(b, d as Serializable?)
        }
    }
}
