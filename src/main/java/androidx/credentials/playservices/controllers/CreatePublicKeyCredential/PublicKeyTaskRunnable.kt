package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.app.Dialog
import com.valmerix.Course.CourseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * key picks the branch, and instance and task must match that branch's casts. Otherwise run throws
 * ClassCastException. The keys that only ran the credentials, media3, WorkManager and YouTube player
 * libraries' own internals (0-5 and the last) are dropped: nothing in the tree constructs them.
 */
internal class PublicKeyTaskRunnable(private val key: Int, private val instance: Any?, private val task: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (key) {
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
        }
    }
}
