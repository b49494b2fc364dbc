/*
 * Forwards a possibly null CancellationSignal and a callback unchanged to c.c, as a stateless
 * two-argument function object.
 */
package androidx.credentials.playservices.controllers.CreatePassword

import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.c

internal object CancellationCallback : Function2<CancellationSignal?, () -> Unit, Unit> {
    override fun invoke(p1: android.os.CancellationSignal?, p2: () -> Unit) {
        c.c(p1, p2)
    }
}
