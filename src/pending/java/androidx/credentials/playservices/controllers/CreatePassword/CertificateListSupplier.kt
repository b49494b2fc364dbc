/*
 * Returns a value chosen by key when invoked. Keys 0 and 1 submit a PostedScreenAction built from
 * the controller to that controller's executor and return what execute returns. Any other key
 * returns the peer certificates of f_3.
 */
package androidx.credentials.playservices.controllers.CreatePassword

import androidx.activity.PostedScreenAction
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import java.security.cert.X509Certificate
import okhttp3.internal.connection.f

internal class CertificateListSupplier(private val instance: Any?, private val key: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (key) {
            0 ->
                (instance as CredentialProviderCreatePasswordController).f.execute(
                    PostedScreenAction(instance, 1)
                )
            1 ->
                (instance as CredentialProviderGetSignInIntentController).j().execute(
                    PostedScreenAction(instance, 2)
                )
            else ->
                (instance as f).f_3!!.peerCertificates.map { it as X509Certificate }
        }
}
