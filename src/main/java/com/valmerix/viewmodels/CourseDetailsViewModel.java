/*
 * Loads one course's details from a local content provider as soon as the view model is built. It
 * queries the row for the given key, decodes the stored JSON with Gson into a CourseDetailsObject,
 * marks it visited when the visit count is positive, and publishes it through courseDetails. The
 * query runs on the constructing thread and setValue needs the main thread, so construction must
 * happen there.
 */
package com.valmerix.viewmodels;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.sqlite.CourseContract;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class CourseDetailsViewModel extends ViewModel {

    public final MutableLiveData<CourseDetailsObject> courseDetails = new MutableLiveData<>();
    // courseDetails under the name the sub-course click reads.
    public final MutableLiveData<CourseDetailsObject> detailsLiveData = courseDetails;
    public final ArrayList<com.valmerix.datamodels.Course> courseList = new ArrayList<>();

    public CourseDetailsViewModel(Context context, String str) {
        Cursor query = context.getContentResolver().query(Uri.withAppendedPath(((CourseContract.CourseColumns) null).contentUri, str), new String[]{"_id", "course_id", "course_date", "course_string", "course_visit_count"}, null, null, null);
        try {
        // A null cursor or no rows sets null rather than leaving the value unset, so observers are
        // still called. The finally block still closes a non-null cursor.
        if (query == null || query.getCount() < 1) {
            courseDetails.setValue(null);
            return;
        }
        if (query.moveToFirst()) {
            CourseDetailsObject courseDetailsObject = (CourseDetailsObject) new Gson().fromJson(query.getString(query.getColumnIndex("course_string")), new com.google.gson.reflect.TypeToken<CourseDetailsObject>() {}.getType());
            int columnIndex = query.getColumnIndex("course_date");
            boolean z = true;
            // Index 4 is course_visit_count in the projection order. For example, a count of 3
            // gives visited true and 0 gives false.
            if (query.getInt(4) <= 0) {
                z = false;
            }
            courseDetailsObject.setVisited(z);
            query.getString(columnIndex);
            courseDetails.setValue(courseDetailsObject);
        }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}
