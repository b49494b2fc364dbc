/*
 * Runs one deferred action chosen by key, casting instance and task to the types that branch
 * expects, so a mismatched pair fails with ClassCastException only when run. Any key outside 0 to
 * 3, negatives included, reaches the login-button branch. Only the bitmap branch catches its
 * failures.
 */
package androidx.credentials.playservices.controllers.CreatePassword

import android.graphics.Bitmap
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.l
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import com.facebook.FacebookButtonBase
import com.facebook.internal.s
import com.facebook.login.widget.LoginButton
import java.io.File
import java.io.FileOutputStream

internal class ActionRunnable(private val key: Int, private val instance: Any?, private val task: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (key) {
            0 ->
                (instance as CredentialProviderCreatePasswordController).e.onResult(task as androidx.credentials.d)
            1 ->
                (instance as l<Any?, Any?>).b(task)
            2 ->
                (instance as CredentialProviderGetSignInIntentController).i()
                    .b(task as GetCredentialUnsupportedException)
            3 -> {
                val file = instance as File
                val bitmap = task as Bitmap
                try {
                    // FileOutputStream replaces any earlier contents of the file, and use still
                    // closes the stream if compress throws. The throwable is then printed, not
                    // rethrown.
                    FileOutputStream(file).use { fileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            else -> {
                val appId = instance as String
                val button: FacebookButtonBase = task as LoginButton
                // settings is computed on the thread running this runnable. Only the follow-up
                // action with key 9 is posted to the button's activity UI thread.
                val settings = s.k(appId, false)
                button.activity.runOnUiThread(androidx.credentials.playservices.PostedActionRunnable(9, button, settings))
            }
        }
    }
}
