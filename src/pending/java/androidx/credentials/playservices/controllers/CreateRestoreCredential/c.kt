/*
 * Defers delivery of a create-credential exception by queuing BeginSignIn.f with case 2, the
 * callback and the exception on the given executor.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import java.util.concurrent.Executor

class c(val callback: CredentialManagerCallback<*, CreateCredentialException>, val e: Exception, val executor: Executor) : Function0<Unit> {
    override fun invoke() {
        executor.execute(androidx.credentials.playservices.controllers.BeginSignIn.f(2, callback, e))
    }
}
