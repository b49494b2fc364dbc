/*
 * Starts the PendingIntent it receives from HiddenActivity for public key credential creation,
 * using the stored request code. If sending fails, it reports CREATE_UNKNOWN with the exception
 * message through the activity's result receiver.
 */
package androidx.credentials.playservices

import android.app.PendingIntent
import android.content.IntentSender
import android.os.ResultReceiver

class PublicKeyCreationLauncher(
    val activity: HiddenActivity,
    val requestCode: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        // The argument must be a non-null PendingIntent, or this cast throws outside the try.
        val intent = obj as PendingIntent
        try {
            activity.b = true
            val intentSender = intent.intentSender
            activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            // A null a_4 makes !! throw, so the failure is not reported.
            val resultReceiver: ResultReceiver = activity.a_4!!
            val exceptionMessage = e.message
            activity.a(resultReceiver, "CREATE_UNKNOWN", "During public key credential, found IntentSender failure on public key creation: $exceptionMessage")
        }
    }
}
