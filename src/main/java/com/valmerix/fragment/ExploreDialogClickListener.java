/*
 * Click handler for a bottom-sheet button on the search content screen. It opens
 * JoinNewCourseActivity with extras that set both the show-all-courses flag and the
 * category-courses flag, then dismisses the sheet.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.JoinNewCourseActivity;

public final class ExploreDialogClickListener implements View.OnClickListener {
    public final SearchContentFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ExploreDialogClickListener(final SearchContentFragment fragment, final com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View view) {
        // The bundle built by H.h is extended with the two course-listing flags, and the combined
        // extras are attached to the intent.
        final Bundle extras = androidx.compose.ui.text.font.H.h("isOpenedFromExplore", "default_selection", true, false);
        extras.putBoolean("show_all_courses", true);
        extras.putBoolean("show_category_courses", true);
        fragment.startActivity(new Intent(this.fragment.requireActivity(), JoinNewCourseActivity.class).putExtras(extras));
        this.sheet.dismiss();
    }
}
