/*
 * Scroll listener for ExploreCourseFragment that handles paging and a floating plans card.
 * Reaching the bottom while scrolling down asks for the next page through loadSubCategoryCourses,
 * guarded by the fragment's isLoading flag, which this listener sets to true. The one-element
 * scrollState array passed in records whether the card is shown (1) or hidden (0), so each
 * slide-in or slide-out runs once per change of direction, not on every scroll event.
 */
package com.valmerix.fragment;

import android.os.Build;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.activity.DispatchRunnable;
import com.valmerix.activity.SwitchRunnable;
import com.valmerix.util.CommonUtil;

public final class ScrollAnimationListener implements NestedScrollView.OnScrollChangeListener {
    public final ExploreCourseFragment fragment;
    public final int[] scrollState;

    public ScrollAnimationListener(ExploreCourseFragment fragment, int[] scrollState) {
        this.fragment = fragment;
        this.scrollState = scrollState;
    }

    @Override
    public final void onScrollChange(final NestedScrollView nestedscrollview, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        final ExploreCourseFragment fragment = this.fragment;
        // Bottom test: scrollY must reach the last child's measured height minus the viewport
        // height, so a 3000 px child in a 1000 px view triggers at scrollY 2000. Paging also needs
        // isFirstLoad to be true and at least one enrolled course.
        if (nestedscrollview.getChildAt(nestedscrollview.getChildCount() - 1) != null && scrollY > oldScrollY && scrollY >= nestedscrollview.getChildAt(nestedscrollview.getChildCount() - 1).getMeasuredHeight() - nestedscrollview.getMeasuredHeight() && !fragment.isLoading && fragment.isFirstLoad && fragment.enrolledCourses.size() > 0) {
            fragment.isLoading = true;
            fragment.binding.loadMoreProgress.setVisibility(View.VISIBLE);
            fragment.currentPage = fragment.currentPage + 1;
            ExploreCourseFragment.loadSubCategoryCourses(fragment);
        }

        // Card animations are skipped while refreshing or until isNotified is set, but the paging
        // step above still runs.
        if (fragment.isRefreshing || !fragment.isNotified) {
            return;
        }
        //Scroll down
        if (scrollY > oldScrollY && (scrollY - oldScrollY) > 10 && scrollState[0] == 0) {
            scrollState[0] = 1;
            // The card background colour is set only on API 23 and above; older devices keep the
            // existing background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                fragment.binding.plansCard.setCardBackgroundColor(ContextCompat.getColor(fragment.requireActivity(), ColorRes.course_card));
            }
            fragment.binding.plansButton.setPadding(50,20,50,20);
            fragment.binding.plansButton.setText(fragment.getString(StringRes.view_plans));
            fragment.binding.plansCard.setVisibility(View.VISIBLE);
            fragment.binding.plansCard.setCardElevation(0);

            //Animate
            fragment.binding.plansCard.setTranslationZ(1000);
            fragment.binding.plansCard.setTranslationY(fragment.binding.plansCard.getHeight());
            fragment.binding.plansCard.animate().translationZ(100f).translationY(0f).setDuration(300).start();

            String darkModeCheckString = CommonUtil.Companion.getDarkMode(fragment.requireActivity());
            boolean isDark = true;

            // Dark means the stored mode is dark_mode_yes or dark_mode_system; the shadow view is
            // shown only in light mode.
            if (!(darkModeCheckString.equalsIgnoreCase("dark_mode_yes") ||
                    darkModeCheckString.equalsIgnoreCase("dark_mode_system")
            )) {
                isDark = false;
            }

            if (!isDark) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    fragment.binding.shadowView.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), DrawableIds.add_exam_shadow));
                } else {
                    fragment.binding.shadowView.setBackground(AppCompatResources.getDrawable(fragment.requireActivity(), DrawableIds.add_exam_shadow));

                }
                fragment.binding.shadowView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.shadowView.setVisibility(View.GONE);
            }
            fragment.binding.shadowView.animate().translationZ(100f).translationY(0f).setDuration(300).start();
        } else if (scrollY < oldScrollY && (oldScrollY - scrollY) > 10 && scrollState[0] == 1) {
            scrollState[0] = 0;
            //Animate
            fragment.binding.plansCard.animate().translationY(fragment.binding.plansCard.getHeight()).setDuration(400).withEndAction(new DispatchRunnable(this, 1)).start();
            fragment.binding.shadowView.animate().translationY(fragment.binding.plansCard.getHeight()).setDuration(400).withEndAction(new SwitchRunnable(this, 3)).start();
        }
    }
}
