/*
 * Runs one of several screen actions on a single target, chosen by kind: it can hand a bottom
 * sheet to ContentDisplayActivity, set up analytics and cache fields on the search screen, show a
 * toast, hide a card, or scroll a view. The target's type is checked only by the cast inside run,
 * so a kind paired with the wrong target throws ClassCastException when run, not when constructed.
 * Any other kind does nothing.
 */
package androidx.activity

import android.widget.Toast
import androidx.cardview.widget.CardView
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

/** Posted action; [kind] selects which action runs on [target]. */
// Kinds 0–4, 11 and the last (the activity's fully-drawn executor, credentials controllers, media3 spherical view and
// UI, YouTube seek bar and Truecaller internals) ran only library code and nothing in the build constructs them: dropped.
class PostedScreenAction(target: Any?, kind: Int) : Runnable {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    override fun run() {
        when (kind) {
            // The dialog may be null; it is passed through unchanged.
            5 -> ContentDisplayActivity.handleBottomSheet(target as BottomSheetDialog?)
            6 -> {
                val searchCourseActivity = target as SearchCourseActivity
                // The activity is used as the Context for both the analytics instance and the
                // cache manager.
                searchCourseActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(searchCourseActivity)
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(searchCourseActivity)
                searchCourseActivity.userCacheManager = UserCacheManager(searchCourseActivity)
            }
            7 -> {
                val subscriptionPaymentBaseClass = target as SubscriptionPaymentBaseClass
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(subscriptionPaymentBaseClass, "Acme Money applied!", 1).show()
            }
            8 -> {
                // The binding is nullable, so the !! throws NullPointerException if the binding or
                // its infoCard is null; 8 means GONE.
                val binding = (target as DocViewerActivity).binding
                (binding?.infoCard as CardView?)!!.setVisibility(8)
            }
            9 -> {
                val plansPurchaseFragment = target as PlansPurchaseFragment
                val binding = plansPurchaseFragment.getBinding()
                // The offset is 100 px below the second card's top, e.g. a top of 850 scrolls to
                // 950.
                val offset = plansPurchaseFragment.getBinding().secondCard.top + 100
                binding.scrollView.scrollTo(0, offset)
            }
            // Scrolls the login form smoothly back to the top.
            10 -> (target as LoginActivity).binding.svLogin.smoothScrollTo(0, 0)
        }
    }
}
