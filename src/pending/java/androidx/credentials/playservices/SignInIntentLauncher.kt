/*
 * Starts the sign-in PendingIntent it receives from HiddenActivity with the stored request code.
 * If sending fails, it reports GET_UNKNOWN with the exception message through the activity's
 * result receiver.
 */
package androidx.credentials.playservices

import android.app.PendingIntent
import android.content.IntentSender

class SignInIntentLauncher(
    val activity: HiddenActivity,
    val requestCode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // This cast sits outside the try, so a null argument or one of another type throws rather
        // than being reported.
        val intent = o as PendingIntent
        try {
            activity.b = true
            val intentSender = intent.intentSender
            activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            // A null a_4 makes !! throw inside the catch block.
            val resultReceiver = activity.a_4!!
            val exceptionMessage = e.message
            activity.a(resultReceiver, "GET_UNKNOWN", "During get sign-in intent, one tap ui intent sender failure: $exceptionMessage")
        }
    }
}
