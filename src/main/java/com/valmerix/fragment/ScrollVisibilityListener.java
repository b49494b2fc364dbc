/*
 * Slides a plans prompt card and its shadow in or out of SearchCourseFragment as its
 * NestedScrollView moves, and does nothing for premium users. A vertical move of more than 10
 * pixels down shows the card, and one of more than 10 pixels up hides it. scrollState[0] holds 0
 * while hidden and 1 while shown, so each animation starts once per change of direction rather
 * than on every scroll event.
 */
package com.valmerix.fragment;

import android.os.Build;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;

import com.valmerix.R;
import com.valmerix.util.CommonUtil;

public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    /**
     * A one-element array handed in by the fragment; only index 0 is used, and writes are seen by
     * whoever holds the same array.
     */
    public final int[] scrollState;
    public final SearchCourseFragment parentFragment;

    public ScrollVisibilityListener(SearchCourseFragment fragment, int[] scrollState) {
        parentFragment = fragment;
        this.scrollState = scrollState;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int unusedScrollX, int scrollX, int unusedOldScrollX, int scrollY) {
        SearchCourseFragment f = parentFragment;
        if (!f.isPremium()) {
            // For example, moving from 100 to 115 gives 15 > 10 and shows the card if it is
            // hidden; moving from 100 to 105 changes nothing.
            if(scrollX>scrollY&&scrollX-scrollY>10 && this.scrollState[0] ==0 ){
                this.scrollState[0] =1;
                // Context.getColor(int) needs API 23, so older devices keep the card's current
                // colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    f.binding.cvAddExam.setCardBackgroundColor(f.getActivity().getColor(R.color.course_card));
                }
                f.binding.tvAddExam.setPadding(50, 20, 50, 20);
                f.binding.tvAddExam.setText(f.getString(R.string.view_plans));
                f.binding.cvAddExam.setVisibility(View.VISIBLE);
                f.binding.cvAddExam.setCardElevation(0);
                f.binding.cvAddExam.setTranslationZ(1000);
                // The card is pushed down by its own height and then animated back to 0 over 300
                // ms, so it slides up into view.
                f.binding.cvAddExam.setTranslationY(f.binding.cvAddExam.getHeight());
                f.binding.cvAddExam.animate().translationZ(100f).translationY(0f)
                        .setDuration(300).start();

                CommonUtil.Companion companion = CommonUtil.companion;
                String dark_mode_theme = companion.getDarkMode(f.getActivity());
                // In dark or follow-system mode the shadow view is hidden; otherwise it gets the
                // add_exam_shadow drawable.
                if (dark_mode_theme.equalsIgnoreCase("dark_mode_yes") ||
                        dark_mode_theme.equalsIgnoreCase("dark_mode_system")) {
                    f.binding.view2.setVisibility(View.GONE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        f.binding.view2.setBackground(f.getActivity()
                                .getDrawable(R.drawable.add_exam_shadow));
                    } else {
                        f.binding.view2.setBackground(AppCompatResources
                                .getDrawable(f.getActivity(), R.drawable.add_exam_shadow));
                    }
                    f.binding.view2.setVisibility(View.VISIBLE);
                }
                f.binding.view2.animate().translationZ(100f).translationY(0f)
                        .setDuration(300).start();
            }else if(scrollX<scrollY&&scrollY-scrollX>10 && this.scrollState[0] ==1){
                this.scrollState[0] =0;
                // Both views slide down by the card's height over 400 ms and are set to GONE only
                // when their animation ends.
                f.binding.cvAddExam.animate().translationY(f.binding.cvAddExam.getHeight())
                        .setDuration(400l)
                        .withEndAction(() -> f.binding.cvAddExam.setVisibility(View.GONE))
                        .start();
                f.binding.view2.animate().translationY(f.binding.cvAddExam.getHeight())
                        .setDuration(400l)
                        .withEndAction(() -> f.binding.view2.setVisibility(View.GONE))
                        .start();

            }
        }
    }
}
