/*
 * Opens JoinNewCourseActivity from a bottom sheet in SearchTestFragment and then closes the sheet.
 * The Bundle it passes carries flags to show all courses and category courses.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.JoinNewCourseActivity;

public final class ExploreClickListener implements View.OnClickListener {
    public final SearchTestFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ExploreClickListener(SearchTestFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // The starting Bundle comes from H.h, called with these two keys and two flags; the
        // course-list flags are added to it afterwards.
        Bundle specialFunctionsBundle = androidx.compose.ui.text.font.H.h("isOpenedFromExplore", "default_selection", true, false);
        specialFunctionsBundle.putBoolean("show_all_courses", true);
        specialFunctionsBundle.putBoolean("show_category_courses", true);
        SearchTestFragment searchTestFragment = this.fragment;
        FragmentActivity activity = searchTestFragment.getActivity();
        Intent intent = new Intent(activity, (Class<?>) JoinNewCourseActivity.class);
        intent.putExtras(specialFunctionsBundle);
        searchTestFragment.startActivity(intent);
        // The sheet is dismissed only after the activity start has been requested.
        this.sheet.dismiss();
    }
}
