package com.valmerix.signin_signup.utils

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/** Receives the Google ID token credential that GoogleSigninClass gets from the credential manager. */
interface GoogleSignInCallback {
    fun onCredentialReceived(credential: GoogleIdTokenCredential)
}
