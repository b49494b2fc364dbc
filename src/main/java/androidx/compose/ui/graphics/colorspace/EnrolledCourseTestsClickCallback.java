package androidx.compose.ui.graphics.colorspace;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.HeaderSingleViewActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.fragment.CourseEnrolledResolver;
import com.valmerix.fragment.UnAttemptedTestFragment;

/**
 * The app's item-click callback that the shrinker had merged as colorspace.x (not a Compose class), as its sibling
 * colorspace.v (kind 7) is for the documents tab. Kind 7 (the only one constructed): a course of the tests
 * tab's enrolled list (CourseEnrolledResolver) opens that course's tests, as AttemptedTestFragment's course list does.
 */
public final class EnrolledCourseTestsClickCallback implements ItemClickCallback {
    public final Object target;
    public final int kind;

    public EnrolledCourseTestsClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, View view) {
        UnAttemptedTestFragment fragment = ((CourseEnrolledResolver) target).fragment;
        if (position < 0 || position >= fragment.courses.size()) return;
        Course course = fragment.courses.get(position);
        fragment.startActivity(new Intent(fragment.requireContext(), HeaderSingleViewActivity.class)
                .putExtra("courseID", course.getCourseIdString())
                .putExtra("Title", course.getCourseName())
                .putExtra("TYPE", "TEST")
                .putExtra("SubTitle", "All Tests"));
    }
}
