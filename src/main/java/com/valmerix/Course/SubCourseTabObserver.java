/*
 * Observes a list and updates SubCourseActivity's tab layout from its size. With 10 or more items,
 * the tab whose title is "Learn" shows the count, and the tab layout is made visible when title is
 * longer than two characters. The observer never hides the tabs, and an empty list changes
 * nothing.
 */
package com.valmerix.Course;

import android.view.View;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class SubCourseTabObserver implements Observer {
    public final SubCourseActivity activity;
    public final String title;
    public final TabTitles viewModel;

    public SubCourseTabObserver(SubCourseActivity subCourseActivity, TabTitles tabTitles, String str) {
        this.activity = subCourseActivity;
        this.viewModel = tabTitles;
        this.title = str;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List it = (List) obj;
        int i = SubCourseActivity.DEFAULT_REQUEST_CODE;
        if (it.size() > 0) {
            // Example: 12 items label the tab "Learn (12)", while 9 items leave the label
            // unchanged.
            if (it.size() >= 10) {
                // If "Learn" is not in titles, indexOf gives -1 and getTabAt returns null, so only
                // the label update is skipped.
                TabLayout.Tab gVar = this.activity.getBinding().tabLayout.getTabAt(this.viewModel.titles.indexOf("Learn"));
                if (gVar != null) {
                    gVar.setText("Learn (" + it.size() + ")");
                }
            }
            // Example: 12 items with the title "Ab" (length 2) return here, so the count shows but
            // visibility is not changed.
            if (it.size() < 10 || this.title.length() <= 2) {
                return;
            }
            this.activity.getBinding().tabLayout.setVisibility(View.VISIBLE);
        }
    }
}
