package androidx.compose.foundation.text;

import android.app.Activity;
import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.util.NavigationUtil;

import java.util.List;

/**
 * The app's course-row click callback that the shrinker merged under this name (not a Compose
 * class). Its callers: kind 1, the saved screen's revision courses (MySavedListActivity); kind 2,
 * the profile's course list (NewCompProfileActivity). Both open the tapped course.
 */
public final class C implements ItemClickCallback {
    public final int kind;
    public final List courses;
    public final Activity activity;

    public C(int kind, List courses, Activity activity) {
        this.kind = kind;
        this.courses = courses;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // A stale position (the list changed under the row) opens nothing.
        if (position < 0 || position >= courses.size()) return;
        Course course = (Course) courses.get(position);
        NavigationUtil.openCourse(activity, course.getCourseIdString(), course.getTitle());
    }
}
