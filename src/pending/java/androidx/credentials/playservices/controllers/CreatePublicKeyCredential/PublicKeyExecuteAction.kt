/*
 * Invoking it submits a BackgroundTask with key 1, carrying the controller and the JSONException,
 * to the controller's g_2 executor.
 */
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import org.json.JSONException

internal class PublicKeyExecuteAction(private val instance: CredentialProviderCreatePublicKeyCredentialController,
                                       private val task: JSONException) : () -> Unit {
    override fun invoke() =
        instance.run {
            g_2.execute(androidx.appcompat.app.BackgroundTask(1, instance, task))
        }
}
