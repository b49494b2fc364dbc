/*
 * Runs one Credential Manager request for the given activity and passes the response to the
 * GoogleSigninClass handler, which turns a Google ID token into a callback.
 */
package com.valmerix.signin_signup.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

class CredentialRequestLambda(
    private val credentialManager: CredentialManager,
    private val activity: AppCompatActivity,
    private val request: GetCredentialRequest,
    private val client: GoogleSigninClass,
    private val callback: GoogleSignInCallback
){
     suspend fun execute() {
         try {
             val result: GetCredentialResponse = credentialManager.getCredential(
                 context = activity,
                 request = request
             )
             // This is reached only when getCredential returns. A GetCredentialException skips
             // this line, so the callback is not called.
             client.handleResult(activity, result, callback)
         } catch (e: GetCredentialException) {
             e.message
         }
     }

 }
