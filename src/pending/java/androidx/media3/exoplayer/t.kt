/*
 * Implements two callbacks that read the same three fields differently, so the constructor used
 * must match the callback invoked. invoke passes requestCode and both holders unchanged to the
 * listener's g. d forwards the request code and the result pair to a callback manager, then calls
 * b() on the launcher and clears its reference.
 */
package androidx.media3.exoplayer

import android.content.Intent
import android.util.Pair
import androidx.media3.common.v
import kotlin.jvm.internal.Ref

/**
 * Either notifies a player listener with two position infos, or forwards an activity result
 * to a Facebook callback manager and then unregisters the launcher, depending on the constructor used.
 */
class t : androidx.media3.common.util.m.a<v.c>, androidx.activity.result.a<Pair<Int, Intent>> {

    val requestCode: Int
    val callbackHolder: Any?
    val launcher: Any?

    constructor(requestCode: Int, callbackHolder: v.d?, launcher: v.d?) {
        this.requestCode = requestCode
        this.callbackHolder = callbackHolder
        this.launcher = launcher
    }

    /**
     * The parameter order differs from the first constructor: the holder comes before the request
     * code.
     */
    constructor(callbackHolder: com.facebook.i?, requestCode: Int, launcher: Ref.ObjectRef<*>) {
        this.callbackHolder = callbackHolder
        this.requestCode = requestCode
        this.launcher = launcher
    }

    override fun d(result: Pair<Int, Intent>) {
        val callbackManager = callbackHolder as com.facebook.i?
        @Suppress("UNCHECKED_CAST")
        val objectRef = launcher as Ref.ObjectRef<androidx.activity.result.b<*>?>
        // When the holder is null, a new com.facebook.internal.d instance is used instead.
        val manager: com.facebook.i = callbackManager ?: com.facebook.internal.d()
        manager.a(requestCode, result.first, result.second)
        val registeredLauncher = objectRef.element
        if (registeredLauncher != null) {
            // The lock makes b() and clearing the reference one step, so a later result finds
            // element null and skips b().
            synchronized(registeredLauncher) {
                registeredLauncher.b()
                objectRef.element = null
            }
        }
    }

    override fun invoke(listener: v.c) {
        // Casts the holders back to v.d, so this only works for an instance built with the first
        // constructor.
        listener.g(requestCode, callbackHolder as v.d?, launcher as v.d?)
    }
}
