/*
 * Starts a Google sign-in: it shows a loading dialog, builds a Google ID token request for the
 * server client id, and runs it through CredentialRequestLambda on a background coroutine, with
 * itself as the result handler.
 */
package com.valmerix.signin_signup.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.valmerix.customViews.LoadingDialog
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleSigninClass(
    private val clientId: String,
    private val credentialManager: CredentialManager,
    private val activity: AppCompatActivity,
    private val callback: GoogleSignInCallback
) : CredentialResultHandler() {

    fun signIn() {
        LoadingDialog.show(activity)
        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(clientId)
            .build()

        val request = GetCredentialRequest(listOf(googleIdOption))

        // The coroutine runs on Dispatchers.Default, so the callback reached through handleResult
        // is invoked off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                CredentialRequestLambda(
                    credentialManager,
                    activity,
                    request,
                    this@GoogleSigninClass,
                    callback
                ).execute()
            } finally {
                // Dismissal is switched to the main thread and sits in finally, so the dialog
                // closes whether execute returns or throws.
                withContext(Dispatchers.Main) {
                    LoadingDialog.dismiss()
                }
            }
        }

    }
}
