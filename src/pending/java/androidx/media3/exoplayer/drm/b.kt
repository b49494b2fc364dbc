/*
 * Runs one of two deferred actions chosen by kind. Kind 0 passes holder's id and its b field,
 * together with the exception in second, to first's f0. Every other kind calls a on the object
 * held in holder's Ref with SUBS and a callback built from first and second. That call is skipped
 * while the crash shield reports e as crashing.
 */
package androidx.media3.exoplayer.drm

import android.content.Context
import com.facebook.appevents.iap.e
import com.facebook.appevents.iap.f
import com.facebook.appevents.iap.p
import kotlin.jvm.internal.Ref

class b(val holder: Any?, val first: Any?, val second: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holderA = holder as d.a
                val id = holderA.a
                val callback = first
                val exception = second as Exception?
                (callback as d).f0(id, holderA.b, exception)
            }
            else -> {
                // The Ref's element is read when run executes, so it must be set before then.
                val objectRef = holder as Ref.ObjectRef<*>
                val purchaseCallback = first as p.a?
                val context = second as Context?
                // Skipped entirely while the crash shield has disabled this logger.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(e::class.java)) {
                    try {
                        (objectRef.element as f).a(
                            p.b.SUBS,
                            androidx.credentials.playservices.controllers.CreatePublicKeyCredential.c(7, purchaseCallback, context)
                        )
                    } catch (th: Throwable) {
                        // Any throwable goes to the crash shield instead of escaping run.
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, e::class.java)
                    }
                }
            }
        }
    }
}
