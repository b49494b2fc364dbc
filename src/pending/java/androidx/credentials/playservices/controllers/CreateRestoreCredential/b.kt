/*
 * Defers delivery of a create-credential result: invoking it only queues BeginSignIn.e built from
 * case 2, the callback and the response on the given executor.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.h
import java.util.concurrent.Executor

class b(
    val executor: Executor,
    val callback: CredentialManagerCallback<*, CreateCredentialException>,
    val response: h
) : Function0<Unit> {

    override fun invoke() {
        // The callback never runs on the invoking thread unless the executor itself runs tasks
        // inline.
        executor.execute(androidx.credentials.playservices.controllers.BeginSignIn.e(2, callback, response))
    }
}
