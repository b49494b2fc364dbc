/*
 * Opens SubCourseActivity for a tapped course. Each tap builds a CourseDetailsViewModel for the
 * course id and observes its courseDetails on the adapter's activity. The screen is started from
 * that observer, not from onClick itself, with extras drawn from the course, the adapter's shared
 * settings and the row's current adapter position.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.util.CommonUtil;
import com.valmerix.viewmodels.CourseDetailsViewModel;

public final class CourseOpenClickListener implements View.OnClickListener {

    public final CourseAdapter3 host;

    public final Course course;

    public final CourseAdapter3.CourseViewHolder holder;

    public CourseOpenClickListener(CourseAdapter3 courseAdapter2, Course course, CourseAdapter3.CourseViewHolder courseViewHolder) {
        this.host = courseAdapter2;
        this.course = course;
        this.holder = courseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CourseAdapter3 host = this.host;
        String s = course.getCourseId();
        // A new view model and a new observer are created on every tap, each bound to the
        // activity's lifecycle.
        CourseDetailsViewModel model = new CourseDetailsViewModel(host.activity, s);
                model.courseDetails.observe(host.activity, new Observer() {
                    @Override
                    public final void onChanged(Object data) {
                        CourseDetailsObject courseDetailsObject = (CourseDetailsObject) data;
                        // Loaded details start the screen only when they contain a course;
                        // non-null details with a null course start nothing.
                        if (courseDetailsObject != null) {
                            if (courseDetailsObject.getCourse() != null) {
                                Bundle bundle = new Bundle();
                                // isSubTopic is written only for levels above zero, so a top-level
                                // course (level 0) leaves the key absent rather than false.
                                if(course.getLevel()>0) bundle.putBoolean("isSubTopic", true);
                                bundle.putString("courseId", course.getCourseId());
                                bundle.putString("baseCourseId", host.baseCourseId);
                                bundle.putBoolean("isEnrolled", host.isEnrolled);
                                // itemPosition is one more than holder.getAdapterPosition().
                                bundle.putInt("itemPosition", holder.getAdapterPosition()+1);
                                bundle.putInt("bundleId", host.bundleId);
                                bundle.putBoolean("isInfinity", host.isInfinity);
                                bundle.putString("upNextMainCourseTitle", host.upNextMainCourseTitle);

                                Intent intent = new Intent(host.activity, SubCourseActivity.class);
                                intent.putExtras(bundle);
                                host.activity.startActivity(intent);
                            }
                        } else {
                            // Null details: without a network the no-internet dialog is shown and
                            // nothing opens; with a network the screen is still opened.
                            if (!CommonUtil.Companion.isNetworkAvailable(host.activity)) {
                                com.valmerix.util.CommonUtil.showNoInternetDialog(host.activity);
                                return;
                            }
                            // Keep these extras in step with the branch above, since both paths
                            // hand SubCourseActivity the same keys.
                            Bundle bundle = new Bundle();
                            if(course.getLevel()>0) bundle.putBoolean("isSubTopic", true);
                            bundle.putString("courseId", course.getCourseId());
                            bundle.putString("baseCourseId", host.baseCourseId);
                            bundle.putBoolean("isEnrolled", host.isEnrolled);
                            bundle.putInt("itemPosition", holder.getAdapterPosition()+1);
                            bundle.putInt("bundleId", host.bundleId);
                            bundle.putBoolean("isInfinity", host.isInfinity);
                            bundle.putString("upNextMainCourseTitle", host.upNextMainCourseTitle);

                            Intent intent = new Intent(host.activity, SubCourseActivity.class);
                            intent.putExtras(bundle);
                            host.activity.startActivity(intent);
                        }
                    }
                });
        FragmentActivity activity = this.host.activity;
        CommonUtil.Companion.isNetworkAvailable(activity);
    }
}
