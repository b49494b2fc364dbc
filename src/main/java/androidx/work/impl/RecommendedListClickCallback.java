package androidx.work.impl;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Test;
import com.valmerix.fragment.RecommendedCourseFragment;
import com.valmerix.fragment.RecommendedTestFragment;
import com.valmerix.util.NavigationUtil;

/**
 * The app's item-click callbacks (an app class the shrinker put in this package, not a WorkManager class):
 * {@code kind} picks the screen, {@code host} is the fragment whose list was tapped. The cases are taken
 * from the callers.
 * 1: a course card of the course-list fragment opens that course.
 * 2: a popular test of the tests fragment opens that test.
 */
public final class RecommendedListClickCallback implements ItemClickCallback {
    public final Object host;
    public final int kind;

    public RecommendedListClickCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (kind == 1) {
            RecommendedCourseFragment fragment = (RecommendedCourseFragment) host;
            Course course = fragment.courseList.get(position);
            NavigationUtil.openCourse(fragment.getActivity(), course.getCourseIdString(), course.getTitle());
        } else if (kind == 2) {
            RecommendedTestFragment fragment = (RecommendedTestFragment) host;
            fragment.analytics.logEvent("LearnScr_headerTestScr_popular_click", null);
            if (fragment.popularTests.size() == 0 || position == -1) return;
            Test test = fragment.popularTests.get(position);
            NavigationUtil.openTest(fragment.activity, test.getId(), test.getName(), "");
        }
    }
}
