package androidx.lifecycle.viewmodel.compose

import com.valmerix.Course.ui.clickCallback

/** Zero-argument action whose behaviour is selected by [kind]. */
class a(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Kind 0 is the LocalViewModelStoreOwner default (no owner); kind 1 reports enrolment, and every
        // other kind reports the plans click.
        when (kind) {
            0 -> return null // the CompositionLocal default owner
            1 -> {
                clickCallback.onStatusChanged(0, -1, "EnrollCourse")
                return Unit
            }
            else -> {
                clickCallback.onStatusChanged(0, -1, "cvViewPlans1")
                return Unit
            }
        }
    }
}
