package androidx.compose.foundation.text;

import android.content.Context;
import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.util.NavigationUtil;

import java.util.List;

/**
 * The app's course-list click callback that the shrinker had put under text.C (not a Compose class):
 * the tapped course of the list opens (1: the saved list's revision courses, 2: a teacher's courses on
 * the profile).
 */
public final class CourseListClickCallback implements ItemClickCallback {
    public final int kind;
    public final List<?> courses;
    public final Context context;

    public CourseListClickCallback(int kind, List<?> courses, Context context) {
        this.kind = kind;
        this.courses = courses;
        this.context = context;
    }

    @Override
    public void onItemClick(int position, View view) {
        Course course = (Course) courses.get(position);
        NavigationUtil.openCourse(context, course.getCourseId());
    }
}
