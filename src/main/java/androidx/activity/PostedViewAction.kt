/*
 * Runs one of several view actions on a single target, chosen by kind: it can set a flag, restore
 * a document scroll position, show a home banner, hide a quiz toast, or dismiss a dialog. Casts
 * happen only in run, so a kind paired with the wrong target throws ClassCastException there. Any
 * kind not listed does nothing.
 */
package androidx.activity

import android.view.View
import android.widget.ScrollView
import com.valmerix.contentLearn.CustomWebViewNew
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.home.HomeActivity
import com.valmerix.home.HomePaymentClickListener
import com.valmerix.home.HomeSidebarClickListener
import com.valmerix.util.PromptType
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.atomic.AtomicBoolean

/** Posted action; [kind] selects which action runs on [target]. */
// Kinds 0–5, 11 and the last (the activity's back press, credentials, fragment, media3, PDF-widget, Facebook and PDF-viewer
// internals) ran only library code and nothing in the tree constructs them: dropped.
class PostedViewAction(target: Any?, kind: Int) : Runnable {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // The set is atomic, so a reader on another thread sees true after this runs.
            6 -> (target as AtomicBoolean).set(true)
            7 -> {
                // The !! throws if contentBinding or its webView is null. The scroll target is the
                // saved position plus 3000 px, e.g. 1200 becomes 4200.
                val docViewerActivity = target as DocViewerActivity
                val binding = docViewerActivity.contentBinding
                (binding?.webView as CustomWebViewNew?)!!.scrollTo(0, docViewerActivity.mContVModel.scrollPosition + 3000)
            }
            // The banner is shown only when no popup type is set. Setting INFINITY here makes
            // later kind-8 runs do nothing until the static field is cleared.
            8 -> if (HomeActivity.currentPopupType == null) {
                val homeActivity = target as HomeActivity
                HomeActivity.currentPopupType = PromptType.INFINITY
                // Three banner flags are reset to false, each by an asynchronous apply. Each
                // getDefaultPreferences()!! throws if it returns null.
                val defaultPreferences = homeActivity.homeViewModel.getDefaultPreferences()!!
                defaultPreferences.edit().putBoolean("fullBAnnerOneViewed", false).apply()
                val defaultPreferences1 = homeActivity.homeViewModel.getDefaultPreferences()!!
                defaultPreferences1.edit().putBoolean("banner_special_offer", false).apply()
                val defaultPreferences2 = homeActivity.homeViewModel.getDefaultPreferences()!!
                defaultPreferences2.edit().putBoolean("banner_coupon_unlock", false).apply()
                homeActivity.homeViewModel.getFirebaseAnalytics().logEvent("half_screen_pop_banner_ad_view", null)
                // The primary button gets the payment listener with kind 3, and the secondary
                // button gets the sidebar listener with kind 4.
                val binding = homeActivity.binding!!
                (binding.content as HomeContentBinding).halfScreenBanner.primaryButton.setOnClickListener(HomePaymentClickListener(homeActivity, 3))
                val binding2 = homeActivity.binding!!
                (binding2.content as HomeContentBinding).halfScreenBanner.secondaryButton.setOnClickListener(HomeSidebarClickListener(homeActivity, 4))
                // The container is made visible (0) last, so it appears with both listeners
                // already attached.
                val binding3 = homeActivity.binding!!
                ((binding3.content as HomeContentBinding).halfScreenBanner.scrollContainer as ScrollView).setVisibility(0)
            }
            9 -> (target as ItemQuizBinding).tvMarkToast.setVisibility(8)
            // Nothing happens when the dialog is null.
            10 -> (target as BottomSheetDialog?)?.dismiss()
        }
    }
}
