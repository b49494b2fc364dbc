package androidx.activity

import android.os.Handler
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.ExamSearchActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.databinding.HomeActivityBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.fragment.EnrollMultipleCoursesResolver
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.otaliastudios.zoom.ZoomSurfaceView
import java.util.concurrent.atomic.AtomicBoolean

/** Posted action; [kind] selects which action runs on [target]. */
// Kinds 0–2, 13–17 and the last (the activity's own runnable, media3 video, Room's LiveData refresh, Material side-sheet
// and text field, Clarity, zoom-view and PayU browser internals) ran only library code and nothing in the tree constructs
// them: dropped.
class PostedUiAction : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun run() {
        // Each kind casts target to a different type, so a kind that does not match its target fails
        // with ClassCastException only when run, not when constructed.
        when (kind) {
            3 -> (target as AtomicBoolean).set(true)
            4 -> (target as BottomSheetDialog?)?.dismiss()
            5 -> ContentDisplayActivity.runPendingAction(target as ContentDisplayActivity?)
            6 -> {
                val activity = target as ExamSearchActivity
                val adapter = activity.examSearchAdapter
                // The list is cleared before the adapter is notified, so the adapter sees it
                // empty.
                activity.examList.clear()
                adapter.notifyDataSetChanged()
            }
            7 -> {
                val activity = target as HomeActivity_Depriicated
                activity.setupViewPager()
                activity.setupTabs()
                (activity.binding.homeLayout as HomeActivityBinding).statusView.setVisibility(8)
                // The follow-up action on the receiver runs 3000 ms later on the current thread's
                // looper.
                Handler().postDelayed({ (activity.binding.homeLayout as HomeActivityBinding).tvConnectionStatus.setVisibility(8) }, 3000L)
            }
            8 -> {
                val fragment = (target as EnrollMultipleCoursesResolver).enrollFragment
                // Each run increments initialPage, so repeated posts advance it repeatedly.
                fragment.initialPage++
                fragment.enrollSelectedCourses("This is taking a bit longer, please wait...")
            }
            9 -> {
                val fragment = target as PlansPurchaseFragment
                val binding = fragment.getBinding()
                // Scrolls to 40 px below the top of actionLayout; a top of 600 gives 640.
                val offset = fragment.getBinding().actionLayout.top + 40
                binding.scrollView.scrollTo(0, offset)
            }
            10 -> (target as NewSignUpActivity).binding.svSignUp.smoothScrollTo(0, 0)
            11 -> {
                val binding = target as ItemQuizBinding
                // Scrolls past the header plus 200 px; a header 300 px tall gives 500.
                val offset = binding.llQuestionLayout.height + 200
                binding.nestedScroll.scrollTo(0, offset)
            }
            12 -> {
                val view = target as View
                // The !! throws NullPointerException if the context returns no InputMethodManager.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }
        }
    }

    /**
     * kind must match the type that run() casts target to for that kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
