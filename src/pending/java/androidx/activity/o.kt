package androidx.activity

import android.view.View
import android.widget.ScrollView
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.media3.ui.DefaultTimeBar
import com.valmerix.contentLearn.CustomWebViewNew
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.home.HomeActionListener
import com.valmerix.home.HomeActivity
import com.valmerix.home.HomeClickListener
import com.valmerix.util.PromptType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rajat.pdfviewer.PdfRendererView
import java.util.concurrent.atomic.AtomicBoolean

/** Posted action; [a] selects which action runs on [b]. */
class o(target: Any?, kind: Int) : Runnable {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = target

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val target = b
        when (a) {
            0 -> {
                val activity = target as ComponentActivity
                // Back presses are swallowed only for these two exact messages. Any other
                // IllegalStateException or NullPointerException, including one with a null
                // message, is rethrown.
                try {
                    ComponentActivity.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e2: NullPointerException) {
                    if (e2.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e2
                    }
                }
            }
            1 -> {
                val getCredentialProviderConfigurationException = GetCredentialProviderConfigurationException("this device requires a Google Play Services update for the given feature to be supported")
                (target as androidx.credentials.l<*, Any>).b(getCredentialProviderConfigurationException)
            }
            2 -> androidx.fragment.app.G.c(4, target as ArrayList<View>?)
            3 -> (target as DefaultTimeBar).e(false)
            4 -> {
                val manager = target as androidx.media3.ui.o
                val basicControls = manager.f
                if (basicControls != null) {
                    val extraControls = manager.g
                    if (extraControls != null) {
                        val root = manager.a
                        // Width available for controls, excluding horizontal padding.
                        val availableWidth = root.width - root.paddingLeft - root.paddingRight
                        // Move every extra control except the last back into the basic row
                        while (extraControls.childCount > 1) {
                            val index = extraControls.childCount - 2
                            val child = extraControls.getChildAt(index)
                            extraControls.removeViewAt(index)
                            basicControls.addView(child, 0)
                        }
                        val overflowButton = manager.k
                        if (overflowButton != null) {
                            // The overflow button starts hidden; it is shown again only if the
                            // controls do not fit.
                            overflowButton.setVisibility(8)
                        }
                        // The total counts manager.i and every basic child except the last one.
                        var totalWidth = androidx.media3.ui.o.c(manager.i)
                        val lastIndex = basicControls.childCount - 1
                        for (i in 0 until lastIndex) {
                            totalWidth += androidx.media3.ui.o.c(basicControls.getChildAt(i))
                        }
                        if (totalWidth > availableWidth) {
                            if (overflowButton != null) {
                                // When the overflow button is shown, its own width counts against
                                // the space.
                                overflowButton.setVisibility(0)
                                totalWidth += androidx.media3.ui.o.c(overflowButton)
                            }
                            // Move controls into the overflow row until the rest fits
                            val movedViews = ArrayList<View>()
                            // Controls move from the front until the total fits. Example:
                            // available 300, total 380, widths 50 and 40 give 330, then 290, so
                            // two controls move. At most all but the last are moved.
                            for (i in 0 until lastIndex) {
                                val child = basicControls.getChildAt(i)
                                totalWidth -= androidx.media3.ui.o.c(child)
                                movedViews.add(child)
                                if (totalWidth <= availableWidth) {
                                    break
                                }
                            }
                            if (movedViews.isNotEmpty()) {
                                basicControls.removeViews(0, movedViews.size)
                                for (i in movedViews.indices) {
                                    // Each moved view is inserted before the last child of
                                    // extraControls, keeping their order ahead of it.
                                    val insertIndex = extraControls.childCount - 1
                                    extraControls.addView(movedViews[i], insertIndex)
                                }
                            }
                            // Returning here skips the time bar animation whenever overflow was
                            // used.
                            return
                        }
                        val timeBar = manager.h
                        // Visibility 0 is View.VISIBLE. The animator starts only if it is not
                        // already started, and q is cancelled first.
                        if (timeBar != null && timeBar.visibility == 0) {
                            val valueAnimator = manager.r_2
                            if (!valueAnimator.isStarted) {
                                manager.q.cancel()
                                valueAnimator.start()
                            }
                        }
                    }
                }
            }
            // Visibility 4 is View.INVISIBLE, which keeps the view's layout space.
            5 -> (target as androidx.pdf.widget.b).a_4.setVisibility(4)
            6 -> (target as AtomicBoolean).set(true)
            7 -> {
                val docViewerActivity = target as DocViewerActivity
                val binding = docViewerActivity.contentBinding
                (binding?.webView as CustomWebViewNew?)!!.scrollTo(0, docViewerActivity.mContVModel.scrollPosition + 3000)
            }
            // currentPopupType is static and is set before showing, so a later post while it is
            // non-null does nothing.
            8 -> if (HomeActivity.currentPopupType == null) {
                val homeActivity = target as HomeActivity
                HomeActivity.currentPopupType = PromptType.INFINITY
                val defaultPreferences = homeActivity.homeViewModel.getDefaultPreferences()!!
                // Resets three banner flags; each apply() writes asynchronously.
                defaultPreferences.edit().putBoolean("fullBAnnerOneViewed", false).apply()
                val defaultPreferences1 = homeActivity.homeViewModel.getDefaultPreferences()!!
                defaultPreferences1.edit().putBoolean("banner_special_offer", false).apply()
                val defaultPreferences2 = homeActivity.homeViewModel.getDefaultPreferences()!!
                defaultPreferences2.edit().putBoolean("banner_coupon_unlock", false).apply()
                homeActivity.homeViewModel.getFirebaseAnalytics().logEvent("half_screen_pop_banner_ad_view", null)
                // The !! throws if binding is null when the banner is wired up.
                val binding = homeActivity.binding!!
                (binding.content as HomeContentBinding).halfScreenBanner.primaryButton.setOnClickListener(HomeClickListener(homeActivity, 3))
                val binding2 = homeActivity.binding!!
                (binding2.content as HomeContentBinding).halfScreenBanner.secondaryButton.setOnClickListener(HomeActionListener(homeActivity, 4))
                val binding3 = homeActivity.binding!!
                ((binding3.content as HomeContentBinding).halfScreenBanner.scrollContainer as ScrollView).setVisibility(0)
            }
            9 -> (target as ItemQuizBinding).tvMarkToast.setVisibility(8)
            10 -> (target as BottomSheetDialog?)?.dismiss()
            11 -> com.facebook.internal.n.g(target as com.facebook.internal.n?)
            else -> {
                val pageNo = (target as PdfRendererView).e
                // Visibility 8 is View.GONE, so the page number frees its layout space.
                pageNo.setVisibility(8)
            }
        }
    }
}
