package androidx.credentials.playservices.controllers.BeginSignIn

import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.c
import kotlin.jvm.internal.Lambda

/** Hands [f] to the controller's cancellation-aware dispatch for the given signal. */
class CancelSignalFunction(arity: Int) :
    Lambda<Unit>(arity), (CancellationSignal?, () -> Unit) -> Unit {

    override fun invoke(signal: CancellationSignal?, f: () -> Unit) {
        c.c(signal, f)
    }

    /**
     * The instance holds no state, so one shared object serves every call; arity 2 matches the two
     * parameters of invoke.
     */
    companion object {
        @JvmField
        val INSTANCE = CancelSignalFunction(2)
    }
}
