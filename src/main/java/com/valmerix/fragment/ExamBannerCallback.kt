/*
 * Takes a loaded banner list for LearnFragmentNew and, while the fragment is attached, builds the
 * learn-screen banner carousel from it. The list is copied into fragment.enrolledCourses with a
 * "custom" entry at position 1. A trailing "countdown" entry is added when the stored EXAMDATE
 * falls inside the window. Entries without a type are then dropped, and the list feeds a freshly
 * created BannerPagerAdapter. Two view stubs are inflated lazily, each once, and their bindings
 * are cached on the fragment so later invocations reuse them. Shared state lives on the fragment
 * and its viewModel: enrolledCourses, the adapter, the banner handler and runnable, the
 * auto-scroller and the BANNER_VISIBLE_ON_LEARN preference.
 */
package com.valmerix.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.databinding.CourseInfoBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.databinding.TruecallerErrorDialogBinding
import com.valmerix.datamodels.BannerData
import com.valmerix.util.ViewPagerCustomDuration
import com.valmerix.viewPagerLooping.BannerPagerAdapter
import com.valmerix.viewPagerLooping.scroller.AutoScroller
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Used as a function value. The fragment supplies the views, the view model and the cached
 * bindings, while binding is the stubs layout whose layoutMain holds stubFourteen.
 */
class ExamBannerCallback(
    val fragment: LearnFragmentNew,
    val binding: StubsLayoutBinding
) : (Any?) -> Unit {
    /**
     * value must be a List of BannerData or null, since any other type throws ClassCastException
     * at the cast. Once the fragment is detached, nothing after the cast runs.
     */
    override fun invoke(value: Any?) {
        val videoPlaylistFull = value as List<*>?
        if (fragment.isAdded) {
            // The loading view is hidden on both the null and the non-null path, so an attached
            // fragment never keeps it visible after this callback.
            fragment.binding.loadingView.visibility = View.GONE
            if (videoPlaylistFull != null) {
                videoPlaylistFull.size
                // True only when EXAMDATE parses and lies between now and the limit ahead. For
                // example, a date 30 days out gives about 2,592,000,000 ms and counts, while a
                // past date gives a negative difference and does not. A non-empty value that does
                // not match the pattern makes parse throw ParseException out of invoke.
                val isWithinSixMonths = if (!TextUtils.isEmpty(fragment.viewModel.defaultPreferences.getString(
                        "EXAMDATE", ""))) {
                    val examDate = fragment.viewModel.defaultPreferences.getString(
                        "EXAMDATE", "")!!
                    val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    val selectedDate = sdf2.parse(examDate)
                    if (selectedDate != null) {
                        val difference = selectedDate.time - Date().time
                        difference in 0..15552000000L // 180 days in milliseconds
                    } else false
                } else false
                // The prompt card is set up only when the cache has items and an exam date is
                // stored; otherwise enrolledBinding is left as it was.
                if (fragment.viewModel.userCacheManager!!.hasItems()) {
                    val hasCountdownScheduled = fragment.viewModel.defaultPreferences!!.getString("EXAMDATE", "")
                    if (hasCountdownScheduled != null && hasCountdownScheduled.length > 0) {
                        // A ViewStub can be inflated only once, because it removes itself from its
                        // parent, so the cached enrolledBinding keeps later invocations from
                        // inflating it again.
                        if (fragment.enrolledBinding == null) {
                            // Inflate the stub once and make sure every required child view is present
                            val view1 = fragment.binding.promptStub.inflate()
                            // missingId always holds the ID looked up last, so when a lookup fails
                            // the exception below names the first absent child. buttons, subText
                            // and text are only checked for presence; the binding is built from
                            // the card, image, no and yes views.
                            var missingId = R.id.buttons
                            val buttons: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view1, missingId)
                            if (buttons != null) {
                                missingId = R.id.ivImage
                                val image: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view1, missingId)
                                if (image != null) {
                                    missingId = R.id.tvNo
                                    val noText: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view1, missingId)
                                    if (noText != null) {
                                        missingId = R.id.tvSubText
                                        val subText: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view1, missingId)
                                        if (subText != null) {
                                            missingId = R.id.tvText
                                            val text: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view1, missingId)
                                            if (text != null) {
                                                missingId = R.id.tvYes
                                                val yesText: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view1, missingId)
                                                if (yesText != null) {
                                                    fragment.enrolledBinding = CourseInfoBinding(
                                                        view1 as CardView, image, noText, yesText, 1)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Any absent child leaves enrolledBinding null and ends in this
                            // exception, so a layout without those IDs fails on first display.
                            if (fragment.enrolledBinding == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " + view1.resources.getResourceName(missingId))
                            }
                        }
                        // The listeners are reattached on every invocation, replacing the earlier
                        // ones. tvDocVid gets the action listener with kind 1 and tvCourse1 the
                        // exam-date listener with kind 0.
                        fragment.enrolledBinding?.let { binding ->
                            (binding.tvDocVid as TextView).setOnClickListener(LearnActionClickListener(fragment, 1))
                            (binding.tvCourse1 as TextView).setOnClickListener(ExamDateClickListener(fragment, 0))
                        }
                    }
                }
                // An empty list leaves the carousel and enrolledCourses untouched and only records
                // the banner as hidden.
                if (videoPlaylistFull.size != 0) {
                    fragment.enrolledCourses.clear()
                    fragment.enrolledCourses.addAll(videoPlaylistFull as Collection<BannerData>)
                    // Index 1 is valid because the list holds at least one item here. For example,
                    // [A, B] becomes [A, custom, B], and [A] becomes [A, custom].
                    fragment.enrolledCourses.add(1, BannerData().apply { type = "custom" })
                    // isWithinSixMonths can be true only when EXAMDATE is non-empty. So whichever
                    // branch matches, the countdown is appended and the notification scheduled
                    // exactly when the date is inside the window.
                    if (!fragment.viewModel.userCacheManager!!.hasItems() && isWithinSixMonths) {
                        fragment.enrolledCourses.add(
                            fragment.enrolledCourses.size, BannerData().apply { type = "countdown" })
                        fragment.viewModel.scheduleExamLeftNotification((fragment.requireActivity()))
                    } else if (!TextUtils.isEmpty(fragment.viewModel.defaultPreferences.getString(
                            "EXAMDATE", "")) && isWithinSixMonths) {
                        fragment.enrolledCourses.add(
                            fragment.enrolledCourses.size, BannerData().apply { type = "countdown" })
                        fragment.viewModel.scheduleExamLeftNotification((fragment.requireActivity()))
                    }
                    // Each invocation creates a new adapter that replaces any earlier one. It
                    // receives the preferences and catIdEnrolled, and banner taps go to
                    // LearnBannerAdClickListener.
                    if (fragment.isAdded) run {
                        fragment.viewModel.newBannersPagerAdapter =
                            BannerPagerAdapter(
                                fragment.requireActivity(),
                                fragment.viewModel.defaultPreferences, fragment.viewModel.catIdEnrolled)
                        fragment.viewModel.newBannersPagerAdapter!!.mListener = LearnBannerAdClickListener(fragment)
                    }
                    // This one-element array is shared by every runnable posted below, so a value
                    // one of them writes is seen by the rest.
                    val bannerNextCounter = BooleanArray(1) { false }
                    val dataIterator = fragment.enrolledCourses.iterator()
                    // Entries with an empty type are removed so they never reach the adapter,
                    // while the added custom and countdown entries always have a type and stay. A
                    // runnable is still built and posted for every entry, removed or not, and
                    // bannerRunnable keeps only the last one.
                    while (dataIterator.hasNext()) {
                        val bannerdata = dataIterator.next()
                        if (TextUtils.isEmpty((bannerdata as BannerData).type)) run {
                            dataIterator.remove()
                        }
                        fragment.bannerRunnable = LearnTaskRunnable(
                            fragment,
                            bannerdata,
                            dataIterator,
                            bannerNextCounter,
                            0
                        )
                        // post queues the runnable on the handler instead of running it here,
                        // inside the loop.
                        fragment.bannerHandler!!.post(fragment.bannerRunnable!!)
                    }
                    // The adapter's items are replaced with the filtered list, so the adapter and
                    // enrolledCourses hold the same entries in the same order.
                    fragment.viewModel.newBannersPagerAdapter!!.items.run {
                        clear()
                        addAll(fragment.enrolledCourses as Collection<BannerData>)
                        fragment
                            .viewModel.newBannersPagerAdapter!!.notifyDataSetChanged()
                    }
                    // Uses the same once-only inflation as the prompt card. The dots layout, the
                    // timer text and the pager must all exist, and missingId names the first one
                    // that does not.
                    if (fragment.bannerPagerBinding == null) {
                        // Inflate the stub once and make sure every required child view is present
                        val view1 = fragment.binding.bannerStub.inflate()
                        var missingId = R.id.layoutDots
                        val dots: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view1, missingId)
                        if (dots != null) {
                            val root = view1 as ConstraintLayout
                            missingId = R.id.tvTimer2
                            val timer: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view1, missingId)
                            if (timer != null) {
                                missingId = R.id.vpBanner
                                val pager: ViewPagerCustomDuration? = androidx.viewbinding.ViewBindings.findChildViewById<ViewPagerCustomDuration>(view1, missingId)
                                if (pager != null) {
                                    fragment.bannerPagerBinding = TruecallerErrorDialogBinding(4, dots, pager, root, timer)
                                }
                            }
                        }
                        if (fragment.bannerPagerBinding == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view1.resources.getResourceName(missingId))
                        }
                    }
                    // As constructed above, the binding's loginWithOtpText field holds the pager
                    // and errorImage holds the dots layout.
                    fragment.bannerPagerBinding?.let { pagerBinding ->
                        (pagerBinding.loginWithOtpText as ViewPagerCustomDuration).run {
                            setAdapter(fragment.viewModel.newBannersPagerAdapter)
                            setScrollDurationFactor(6.0)
                            // With clipToPadding off, the 60 px side padding lets neighbouring
                            // pages show at the edges, spaced apart by the page margin set below.
                            clipToPadding = false
                            (pagerBinding.errorImage as LinearLayout).visibility = View.VISIBLE
                            setPadding(60, 0, 60, 0)
                            ArrayList<Any>().run {
                                add(androidx.viewpager2.widget.CompositePageTransformer())
                                add(androidx.compose.ui.graphics.colorspace.e(14))
                            }
                            setPageMargin(35)
                            // The offscreen limit equals the number of banners, so every page
                            // stays built and swiping never rebuilds one.
                            offscreenPageLimit = fragment.enrolledCourses.size
                            addOnPageChangeListener(OfferPagerListener(
                                    fragment,
                                    pagerBinding))
                            // The auto-scroller is tied to the fragment's lifecycle and replaces
                            // any scroller stored on the fragment before.
                            fragment.bannerAutoScroll =
                                AutoScroller(
                                    this,
                                    fragment.lifecycle,
                                    4000.toLong()
                                )
                        }
                    }
                    // This is written only after the carousel is set up; the empty-list path
                    // stores false instead.
                    fragment.viewModel.defaultPreferences.edit().putBoolean("BANNER_VISIBLE_ON_LEARN", true).apply()
                    if (fragment.viewModel.isCatEnrolledPurchased().value == true) {
                        // The view is removed first because addView throws IllegalStateException
                        // for a child that already has a parent. Index 6 requires layoutMain to
                        // still have at least six children after the removal.
                        binding.layoutMain.removeView(binding.stubFourteen)
                        binding.layoutMain.addView(
                            binding.stubFourteen,
                            6
                        )
                        // When the enrolled category is purchased, binding3's root is hidden if
                        // binding3 exists.
                        fragment.binding3?.apply {
                            root.visibility =
                                View.GONE
                        }
                    }
                } else {
                    fragment.viewModel.defaultPreferences.edit().putBoolean("BANNER_VISIBLE_ON_LEARN", false).apply()
                }
            } else {
                // A null list only hides the loading view, leaving the preference and the carousel
                // as they were.
                fragment.binding.loadingView.visibility = View.GONE
            }
        }

    }
}
