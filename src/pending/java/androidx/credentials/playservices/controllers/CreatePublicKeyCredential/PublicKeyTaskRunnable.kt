package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.app.Dialog
import android.util.Pair
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.domerrors.f
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.l
import androidx.media3.exoplayer.X
import androidx.media3.exoplayer.source.s
import androidx.media3.exoplayer.video.q
import androidx.work.impl.model.p
import androidx.work.impl.o
import com.valmerix.Course.CourseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.j
import org.json.JSONException

/**
 * key picks the branch, and instance and task must match that branch's casts. Otherwise run throws
 * ClassCastException.
 */
internal class PublicKeyTaskRunnable(private val key: Int, private val instance: Any?, private val task: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (key) {
            // Only the JSON exception's message is passed on to the DOM exception.
            0 ->
                (instance as CredentialProviderCreatePublicKeyCredentialController).f.b(
                    CreatePublicKeyCredentialDomException(
                        f(),
                        (task as JSONException).message
                    )
                )
            1 ->
                (instance as l<Any?, GetCredentialException>).b(task as GetCredentialException)
            // task must be an android.util.Pair whose first is an Int and whose second is an s.b.
            2 ->
                (instance as X.a).`this$0`.h.s((task as Pair<*, *>).first as Int, task.second as s.b)
            3 ->
                (instance as androidx.media3.exoplayer.audio.l).b.`this$0`.r_2.P(task as Exception)
            4 ->
                (instance as q).b.`this$0`.r_2.Y(task as Exception)
            5 ->
                (instance as o).let { processor ->
                    val workId = task as p
                    // Every listener's b(workId, false) runs while processor.k is held, so the
                    // loop is serialized with other holders of that lock.
                    synchronized(processor.k) {
                        (processor.j as ArrayList<androidx.work.impl.b>).forEach { it.b(workId, false) }
                    }
                }
            6 ->
                (instance as BottomSheetDialog).let {
                    // Dismisses only while shown and while the activity is alive, because
                    // dismissing after its window is gone can throw.
                    if (it.isShowing && !(task as CourseActivity).isFinishing && !task.isDestroyed)
                        it.dismiss()
                }
            7 ->
                (instance as PlansPurchaseFragment).let {
                    val dialog = task as Dialog
                    try {
                        // isAdded is checked first because requireActivity throws when the
                        // fragment is detached. A finishing or destroyed activity cannot show a
                        // dialog.
                        if (it.isAdded && !it.requireActivity().isFinishing && !it.requireActivity().isDestroyed)
                            dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            else ->
                (instance as j).let {
                    val playerError = task as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.d
                    it.a.apply {
                        // Inside apply, this.instance is the instance of it.a, not this runnable's
                        // instance field.
                        listeners.forEach { listener ->
                            listener.i(this.instance, playerError)
                        }
                    }
                }
        }
    }
}
