/*
 * Handles taps on the home TabLayout. Reselecting a tab scrolls the fragment at that pager
 * position back to the top, and selecting a tab plays vector animations and shows or hides the
 * fab. Both handlers reach the views through activity.binding!!.primaryText cast to
 * HomeContentBinding, so a null binding or another binding type throws. The four nullable icons
 * from the constructor are each animated only for one tab position.
 */
package com.valmerix.home

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.fragment.DiscussFeedFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.ProfileFragment
import com.valmerix.fragment.PartnerCourseFragment
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val activity: HomeActivity,
    private val moreIcon: ImageView?,
    private val cartIcon: ImageView?,
    private val profileIcon: ImageView?,
    private val homeIcon: ImageView?
) : TabLayout.OnTabSelectedListener {

    // Scrolls the page of the given tab back to its top
    override fun onTabReselected(tab: TabLayout.Tab) {
        val position = tab.getPosition()
        // The casts below assume the pager positions hold LearnFragmentNew, PartnerCourseFragment,
        // ProfileFragment and DiscussFeedFragment in that order. Any other order throws
        // ClassCastException.
        val pagerAdapter = (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding)
            .viewPager.adapter as HomePagerAdapter
        val fragments = pagerAdapter.fragments

        // A position with no fragment behind it returns early, so the list lookups below never
        // index past its end.
        if (position >= fragments.size) return

        when (position) {
            // Tabs 0, 1 and 3 show the loading overlay before scrolling, while tab 2 leaves it as
            // it is.
            0 -> {
                (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding)
                    .loadingOverlay.visibility = View.VISIBLE
                val fragment = fragments[position] as LearnFragmentNew
                // The isAdded check skips fragments that are not attached to the activity;
                // requireView still throws if an attached fragment has no view yet.
                if (fragment.isAdded) {
                    // A missing mScroll view resolves to null, and the safe call turns the scroll
                    // into a no-op.
                    fragment.requireView().findViewById<NestedScrollView?>(IdRes.mScroll)?.scrollTo(0, 0)
                }
            }
            1 -> {
                (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding)
                    .loadingOverlay.visibility = View.VISIBLE
                if (position < fragments.size) {
                    val f = fragments[position] as PartnerCourseFragment
                    if (f.isAdded) {
                        f.scrollView?.scrollTo(0, 0)
                    }
                }
            }
            2 -> {
                val f = fragments[position] as ProfileFragment
                if (f.isAdded) {
                    f.appBarLayout?.setExpanded(true)
                    f.scrollToTop()
                }
            }
            3 -> {
                (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding)
                    .loadingOverlay.visibility = View.VISIBLE
                val f = fragments[position] as DiscussFeedFragment
                if (f.isAdded) {
                    // A null list or layout manager skips the scroll, while a layout manager that
                    // is not a LinearLayoutManager or one of its subclasses throws
                    // ClassCastException; scrollToPosition jumps to the top without animating.
                    f.feedRecyclerView?.layoutManager?.let { lm ->
                        (lm as LinearLayoutManager).scrollToPosition(0)
                    }
                }
            }
        }
    }

    // Plays the icon animations and shows the fab only on the first tab
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Every selection, whatever the tab, inflates a new svg_more AnimatorSet and plays it on
        // the layout's moreIcon; the animatorSet variable is then reassigned for each further
        // animation.
        var animatorSet = AnimatorInflater.loadAnimator(
            activity.applicationContext, DrawableIds.svg_more
        ) as AnimatorSet
        animatorSet.setTarget(
            (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding).moreIcon
        )
        animatorSet.start()

        // The layout's animatedIcon plays svg_animation only while the cart badge is visible.
        if ((activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding)
                .cartBadge.visibility == View.VISIBLE
        ) {
            animatorSet = AnimatorInflater.loadAnimator(
                activity.applicationContext, DrawableIds.svg_animation
            ) as AnimatorSet
            animatorSet.setTarget(
                (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding)
                    .animatedIcon
            )
            animatorSet.start()
        }

        val view = tab.view

        if (tab.getPosition() == 0) {
            (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding).fab.visibility = View.VISIBLE
        } else {
            (activity.binding!!.primaryText as com.valmerix.databinding.HomeContentBinding).fab.visibility = View.GONE
        }

        // On tab 3, callOnClick invokes the tab view's own click listener directly, and svg_more
        // then plays on the moreIcon passed to the constructor rather than on the binding's
        // moreIcon.
        if (view != null && tab.getPosition() == 3) {
            view.callOnClick()
            val animatorSet1 = AnimatorInflater.loadAnimator(
                activity.applicationContext, DrawableIds.svg_more
            ) as AnimatorSet
            animatorSet1.setTarget(moreIcon)
            animatorSet1.start()
        }

        // Tabs 1, 2 and 0 each animate their constructor icon: cart with svg_cart, and profile and
        // home with svg_more. Selecting tab 0 with the badge visible therefore starts three
        // animations and shows the fab.
        if (tab.getPosition() == 1) {
            animatorSet = AnimatorInflater.loadAnimator(
                activity.applicationContext, DrawableIds.svg_cart
            ) as AnimatorSet
            animatorSet.setTarget(cartIcon)
            animatorSet.start()
        }

        if (tab.getPosition() == 2) {
            animatorSet = AnimatorInflater.loadAnimator(
                activity.applicationContext, DrawableIds.svg_more
            ) as AnimatorSet
            animatorSet.setTarget(profileIcon)
            animatorSet.start()
        }

        if (tab.getPosition() == 0) {
            animatorSet = AnimatorInflater.loadAnimator(
                activity.applicationContext, DrawableIds.svg_more
            ) as AnimatorSet
            animatorSet.setTarget(homeIcon)
            animatorSet.start()
        }
    }

    /**
     * Leaving a tab needs no action, because the animations and the fab state are set when the
     * next tab is selected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
