/*
 * Takes a SavePasswordResult and starts its pending intent's sender for a result on the hidden
 * activity under requestCode, setting activity.b first; a send failure is reported to a_4 as
 * CREATE_UNKNOWN with the exception message.
 */
package androidx.credentials.playservices

import android.content.IntentSender
import android.os.ResultReceiver
import com.google.android.gms.auth.api.identity.SavePasswordResult

class SavePasswordLauncher(
    val activity: HiddenActivity,
    val requestCode: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        // Any other argument type throws here, outside the try.
        val result = obj as SavePasswordResult
        try {
            activity.b = true
            val intentSender = result.pendingIntent.intentSender
            activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            val resultReceiver: ResultReceiver = activity.a_4!!
            val thrownErrorMessage = e.message
            activity.a(resultReceiver, "CREATE_UNKNOWN", "During save password, found UI intent sender failure: $thrownErrorMessage")
        }
    }
}
