/*
 * Slides a view-plans card and its shadow in or out of an AllDocsOfCourses fragment as the user
 * scrolls, and does nothing while the fragment reports a subscription. A downward scroll of more
 * than 10 pixels shows the card when it is hidden. An upward scroll of more than 10 pixels hides
 * it when it is shown. The first slot of the int array passed in records which state the card is
 * in, so each change fires once rather than on every scroll event.
 */
package com.valmerix.activity;

import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.util.CommonUtil;

public final class DocsScrollListener implements NestedScrollView.OnScrollChangeListener {
    /**
     * Slot 0 is 0 while the card is hidden and 1 while it is shown. The array is held by
     * reference, so the code that created it shares the same flag.
     */
    public final int[] scrollState;
    public final AllDocsOfCourses fragment;

    public DocsScrollListener(AllDocsOfCourses allDocsOfCourses, int[] iArr) {
        this.fragment = allDocsOfCourses;
        this.scrollState = iArr;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int unusedScrollX, int scrollY, int unusedOldScrollX, int oldScrollY) {
        AllDocsOfCourses allDocsOfCourses = this.fragment;
        if (allDocsOfCourses.isSubscribed) {
            return;
        }
        int[] state = this.scrollState;
        // Example: moving from oldScrollY 100 to scrollY 115 is a step of 15 and shows a hidden
        // card. A step from 100 to 105 changes nothing.
        if (scrollY > oldScrollY && scrollY - oldScrollY > 10 && state[0] == 0) {
            state[0] = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((CardView) allDocsOfCourses.binding.cardViewPlans).setCardBackgroundColor(allDocsOfCourses.getActivity().getColor(ColorRes.course_card));
            }
            allDocsOfCourses.binding.tvViewPlans.setPadding(50, 20, 50, 20);
            allDocsOfCourses.binding.tvViewPlans.setText(allDocsOfCourses.getString(StringRes.view_plans));
            ((CardView) allDocsOfCourses.binding.cardViewPlans).setVisibility(View.VISIBLE);
            ((CardView) allDocsOfCourses.binding.cardViewPlans).setCardElevation(0.0f);
            ((CardView) allDocsOfCourses.binding.cardViewPlans).setTranslationZ(1000.0f);
            View cardView = (CardView) allDocsOfCourses.binding.cardViewPlans;
            // Placing the card one card height below its resting spot lets the animation that
            // follows slide it up to translation 0 over 300 ms.
            cardView.setTranslationY(cardView.getHeight());
            ((CardView) allDocsOfCourses.binding.cardViewPlans).animate().translationZ(100.0f).translationY(0.0f).setDuration(300L).start();
            FragmentActivity activity = allDocsOfCourses.getActivity();
            String darkMode = CommonUtil.Companion.getDarkMode(activity);
            if (darkMode.equalsIgnoreCase("dark_mode_yes") || darkMode.equalsIgnoreCase("dark_mode_system")) {
                ((View) allDocsOfCourses.binding.viewShadow).setVisibility(View.GONE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    allDocsOfCourses.binding.viewShadow.setBackground(allDocsOfCourses.getActivity().getDrawable(DrawableIds.add_exam_shadow));
                } else {
                    allDocsOfCourses.binding.viewShadow.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(allDocsOfCourses.getActivity(), DrawableIds.add_exam_shadow));
                }
                ((View) allDocsOfCourses.binding.viewShadow).setVisibility(View.VISIBLE);
            }
            allDocsOfCourses.binding.viewShadow.animate().translationZ(100.0f).translationY(0.0f).setDuration(300L).start();
            return;
        }
        if (scrollY >= oldScrollY || oldScrollY - scrollY <= 10 || state[0] != 1) {
            return;
        }
        // Both views slide down by the card's height over 400 ms. The shadow's end action,
        // ActionRunnable2 type 0, sets the shadow to GONE.
        state[0] = 0;
        ((CardView) allDocsOfCourses.binding.cardViewPlans).animate().translationY(((CardView) allDocsOfCourses.binding.cardViewPlans).getHeight()).setDuration(400L).withEndAction(new SwitchRunnable(this, 0)).start();
        ((View) allDocsOfCourses.binding.viewShadow).animate().translationY(((CardView) allDocsOfCourses.binding.cardViewPlans).getHeight()).setDuration(400L).withEndAction(new ActionRunnable2(this, 0)).start();
    }
}
