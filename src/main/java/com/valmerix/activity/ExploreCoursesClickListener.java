/*
 * Opens JoinNewCourseActivity to browse courses, but only when the network is connected; otherwise
 * only the no-internet dialog is shown.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.util.CommonUtil;

public final class ExploreCoursesClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public ExploreCoursesClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.companion.getClass();
        if (!CommonUtil.Companion.isNetworkConnected(this.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.activity);
            return;
        }
        // The analytics event and lastAction are recorded only on the connected path.
        this.activity.firebaseAnalytics.logEvent("sb_explore_courses", null);
        this.activity.lastAction = "sb_Explore_Courses";
        Bundle createBooleanBundle = androidx.compose.ui.text.font.H.h("isOpenedFromExplore", "default_selection", true, false);
        // Both course-list flags are forced true, and the explore API flag is copied from prefs,
        // defaulting to false when it was never stored.
        createBooleanBundle.putBoolean("show_all_courses", true);
        createBooleanBundle.putBoolean("show_category_courses", true);
        createBooleanBundle.putBoolean("is_explore_api_call", this.activity.prefs.getBoolean("ISEXPLORE_API_CALL", false));
        this.activity.startActivity(new Intent(this.activity, JoinNewCourseActivity.class).putExtras(createBooleanBundle));
    }
}
