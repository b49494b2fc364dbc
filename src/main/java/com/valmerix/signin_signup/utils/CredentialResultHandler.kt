/*
 * Sorts a Credential Manager response by credential type and, for a Google ID token, parses it and
 * hands it to the sign-in callback. GoogleSigninClass inherits handleResult unchanged.
 */
package com.valmerix.signin_signup.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

abstract class CredentialResultHandler {
     fun handleResult(
        activity: AppCompatActivity,
        result: GetCredentialResponse,
        callback: GoogleSignInCallback
    ) {
        when (val credential = result.credential) {
            is CustomCredential -> {
                // Custom credentials of any other type fall through with no callback.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom reads the token fields from the credential's data bundle. If
                        // parsing fails, the exception is caught and the callback is not called.
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        callback.onCredentialReceived(googleIdTokenCredential)
                    } catch (e: GoogleIdTokenParsingException) {
                        e.stackTrace
                    }
                }
            }

            is PasswordCredential -> {
            }

            is PublicKeyCredential -> {
            }
        }
    }

}
