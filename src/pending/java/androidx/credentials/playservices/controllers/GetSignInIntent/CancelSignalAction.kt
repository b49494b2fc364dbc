/*
 * Forwards a possibly null cancellation signal and a no-argument callback unchanged to c.c.
 */
package androidx.credentials.playservices.controllers.GetSignInIntent

import android.os.CancellationSignal

object CancelSignalAction : Function2<CancellationSignal?, () -> Unit, Unit> {
    override fun invoke(signal: CancellationSignal?, f: () -> Unit) {
        androidx.credentials.playservices.controllers.c.c(signal, f)
    }
}
