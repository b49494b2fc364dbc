/*
 * Defers a controller callback. Invoking it wraps the controller and task in an ActionRunnable and
 * submits it to that controller's executor, so the action runs wherever that executor runs it.
 */
package androidx.credentials.playservices.controllers.CreatePassword

import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.c

internal class ExecuteAction(private val instance: c, private val task: Any?, private val key: Int) : () -> Unit {
    override fun invoke() =
        when (key) {
            // Key 0 pairs with ActionRunnable key 0, and any other key with ActionRunnable key 2.
            // instance must be the matching controller type.
            0 ->
                (instance as CredentialProviderCreatePasswordController).f.execute(
                    ActionRunnable(0, instance, task as androidx.credentials.d)
                )
            else ->
                (instance as CredentialProviderGetSignInIntentController).j().execute(
                    ActionRunnable(2, instance, task as GetCredentialUnsupportedException)
                )
        }
}
