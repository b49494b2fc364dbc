/*
 * Receives the course-details reply for ChapterWiseTestsFragment and merges its filtered course
 * list into the fragment's view model at one of three levels. It then switches the fragment
 * between its chapter list and a no-data message. Next it queries the course content provider for
 * the fragment's courseId and, when nothing comes back, stores the whole reply as JSON with a
 * formatted timestamp. It reads the fragment's clickedGroup, lastGroup, viewModel, adapter,
 * binding and contextRef directly, so these must be set before the reply arrives. Failed requests
 * are ignored.
 */
package com.valmerix.ui.fragments;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.sqlite.CourseContract;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class CourseDetailsCallback extends ResponseResolver<CourseDetailsObject> {
    public final ChapterWiseTestsFragment fragment;
    public final Course course;
    /**
     * When true, the result fills the sub-courses of a nested item instead of a top-level group.
     */
    public final boolean isSubItem;

    /**
     * The fixed tag and s, the request parameters as a string built by CourseDetailsObserver, go
     * to ResponseResolver.
     */
    public CourseDetailsCallback(ChapterWiseTestsFragment fragment, FragmentActivity fragmentActivity, String s, Course course, boolean isSubItem) {
        super(fragmentActivity, "Course_AllDetails_Testing", s);
        this.fragment = fragment;
        this.course = course;
        this.isSubItem = isSubItem;
    }

    /**
     * A failure leaves the fragment's views as they were and shows no message.
     */
    @Override
    public void onError(APIError error) {
    }

    public void success(CourseDetailsObject response) {
        CourseDetailsObject data = response;
        if (data.getCourses() != null)
            data.getCourses().size();
        // Three cases. A sub-item replaces sub-courses two levels down: clickedGroup 2 and
        // lastGroup 0 update courseList[2].subCourses[0]. A given course replaces
        // courseList[clickedGroup]'s sub-courses. With neither, the result is appended as new
        // top-level groups. Each case passes the list through filterCourses first.
        if (isSubItem) {
            ArrayList<Course> list = data.getCourses();
            if (list != null) {
                fragment.viewModel.courseList.get(fragment.clickedGroup).getSubCourses().get(fragment.lastGroup).setSubCourses(ChapterWiseTestsFragment.filterCourses(list));
            }
        } else if (course != null) {
            fragment.viewModel.courseList.get(fragment.clickedGroup).setSubCourses(ChapterWiseTestsFragment.filterCourses(data.getCourses()));
        } else {
            fragment.viewModel.courseList.addAll(ChapterWiseTestsFragment.filterCourses(data.getCourses()));
        }

        // Only the size of the top-level list is checked, so a nested update with no results still
        // shows the list while any group exists.
        if (fragment.viewModel.courseList.size() <= 0) {
            fragment.binding.quotesLayout.rootLayout.setVisibility(View.GONE);
            fragment.binding.noDataLayout.root.setVisibility(View.VISIBLE);
            fragment.binding.noDataLayout.tvMessage.setText("No Chapters with tests available!");
            fragment.binding.noDataLayout.tvSubtitle.setVisibility(View.GONE);
        } else {
            // The whole adapter is refreshed because the changed item may be nested inside a
            // group.
            fragment.adapter.notifyDataSetChanged();
            fragment.binding.quotesLayout.rootLayout.setVisibility(View.GONE);
            fragment.binding.chapterList.setVisibility(View.VISIBLE);
        }
        data.getCourse().getCourseIdString();
        Uri contentUri = CourseContract.Courses.contentUri;
        Uri uri = Uri.withAppendedPath(contentUri, fragment.courseId);
        String[] projection = {"_id", "course_id"};
        // The fragment holds its context by reference; once it is gone, nothing is cached.
        if (fragment.contextRef.get() == null) {
            return;
        }
        Cursor cursor = fragment.contextRef.get().getContentResolver().query(uri, projection, null, null, null);
        // A null cursor counts as empty, so both lead to an insert.
        boolean notCached = cursor == null || cursor.getCount() == 0;
        if (cursor != null) {
            cursor.close();
        }
        // Cache the course details locally when nothing is stored for this course yet
        if (notCached) {
            long currentTimeMillis = System.currentTimeMillis();
            // Month/day/year with a 12-hour clock and an AM/PM marker, fixed to Locale.US so the
            // marker does not follow the device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            String lastUpdated = simpleDateFormat.format(new Date(currentTimeMillis));
            // response and data are the same object, so the timestamp set here is part of the JSON
            // stored below.
            response.setLastUpdated(lastUpdated);
            String json = new Gson().toJson(data);
            ContentValues contentValues = new ContentValues();
            // The row is keyed by the id in the reply body, while the lookup above used
            // fragment.courseId.
            contentValues.put("course_id", data.getCourse().getCourseIdString());
            contentValues.put("course_string", json);
            contentValues.put("course_date", lastUpdated);
            if (fragment.contextRef.get() == null) {
                return;
            }
            fragment.contextRef.get().getContentResolver().insert(contentUri, contentValues);
        }
    }
}
