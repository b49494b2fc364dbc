/*
 * Click handler for LearnFragment's view toggle; it reads isListMode but never changes it. When
 * not in list mode, it pulls the my-courses layout up with a top margin of -235 pixels. In list
 * mode, it logs an analytics event, shows the list icon and switches rvMyCourses to a three-column
 * grid.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valmerix.DrawableIds;

public final class LearnGridToggleListener implements View.OnClickListener
{

    public final LearnFragment fragment;


    public LearnGridToggleListener(LearnFragment learnfragment)
    {
        fragment = learnfragment;
    }


    @Override
    public final void onClick(View view)
    {
        if(!fragment.isListMode())
        {
            ((LinearLayout.LayoutParams)fragment.binding.myCoursesLayout.getLayoutParams()).setMargins(0, -235, 0, 0);
            fragment.binding.myCoursesLayout.requestLayout();
        } else
        {
            fragment.firebaseAnalytics.logEvent("LearnScr_myCourses_grid_view", null);
            fragment.binding.ivViewToggle.setImageDrawable(fragment.requireActivity().getDrawable(DrawableIds.ic_list_icon));
            fragment.binding.rvMyCourses.setLayoutManager(new GridLayoutManager(fragment.binding.rvMyCourses.getContext(), 3));
        }
    }
}
