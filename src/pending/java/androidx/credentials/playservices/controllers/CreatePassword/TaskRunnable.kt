/*
 * Runs one of eight callbacks picked by num, casting instance and task to the types each branch
 * expects. A mismatched pair throws ClassCastException only when run. Any num outside 0 to 6,
 * negatives included, reaches the Bank branch. Unlike the other fields, num can be read from
 * outside.
 */
package androidx.credentials.playservices.controllers.CreatePassword

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.fragment.app.P
import androidx.media3.exoplayer.f
import androidx.media3.exoplayer.video.q
import androidx.media3.exoplayer.video.r
import com.payu.custombrowser.Bank

internal class TaskRunnable(val num: Int, private val instance: Any?, private val task: Any?) : Runnable {
    override fun run() {
        when (num) {
            // Branches 0 and 1 hand an exception to a controller. task must be exactly the
            // exception type named in the cast.
            0 ->
                (instance as CredentialProviderCreatePasswordController).e.b(
                    task as CreateCredentialException
                )
            1 ->
                (instance as CredentialProviderGetSignInIntentController).i()
                    .b(task as GetCredentialUnknownException)
            2 ->
                (instance as androidx.fragment.app.c).a(
                    task as P.c
                )
            3 ->
                (instance as androidx.media3.exoplayer.audio.l).b.`this$0`.r_2.u(task as String)
            4 ->
                (instance as androidx.media3.exoplayer.drm.d.a).let {
                    (task as androidx.media3.exoplayer.drm.d).s(it.a, it.b)
                }
            5 -> {
                // The call on i runs first, and b on task runs after it. The two steps happen in
                // that order on the same thread.
                androidx.collection.internal.d.m((instance as androidx.media3.exoplayer.video.c).i)
                (task as r).b()
            }
            6 ->
                (instance as q).let {
                    // acquires and releases the monitor before reporting
                    synchronized(task as f) {}
                    // This call waits until no other thread holds the lock on task.
                    it.b.`this$0`.r_2.b(task)
                }
            else ->
                Bank.D(instance as Bank, task as String)
        }
    }
}
