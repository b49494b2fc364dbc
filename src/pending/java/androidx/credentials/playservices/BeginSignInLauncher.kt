/*
 * Takes a BeginSignInResult and starts its pending intent from HiddenActivity with the stored
 * request code. If the send fails, it reports a GET_UNKNOWN error with the exception message
 * through the activity's result receiver.
 */
package androidx.credentials.playservices

import android.content.IntentSender
import android.os.ResultReceiver
import com.google.android.gms.auth.api.identity.BeginSignInResult

class BeginSignInLauncher(
    val activity: HiddenActivity,
    val requestCode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val result = o as BeginSignInResult?
        try {
            activity.b = true
            // A null result throws NullPointerException at !!, which the SendIntentException catch
            // does not handle.
            val intentSender = result!!.pendingIntent.intentSender
            activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            // The receiver is read with !!, so a null a_4 throws here instead of reporting.
            val resultReceiver: ResultReceiver = activity.a_4!!
            val exceptionMessage = e.message
            activity.a(resultReceiver, "GET_UNKNOWN", "During begin sign in, one tap ui intent sender failure: $exceptionMessage")
        }
    }
}
