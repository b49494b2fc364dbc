/*
 * Defers a failure report for credential creation by queuing u, built with case 1, the callback
 * and a shared exception holder, on the given executor.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential

import androidx.constraintlayout.motion.widget.u
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class e(val executor: Executor, val callback: CredentialManagerCallback<*, CreateCredentialException>, val failure: Ref.ObjectRef<CreateCredentialException>) : Function0<Unit> {

    override fun invoke() {
        // The ObjectRef itself is handed over, not the exception it holds, so whatever the holder
        // contains when u reads it is what u sees.
        executor.execute(u(1, callback, failure))
    }
}
