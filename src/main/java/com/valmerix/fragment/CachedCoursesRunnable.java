/*
 * A job that fills a one-slot array, so the caller can read the result after run returns.
 */
package com.valmerix.fragment;

import android.text.TextUtils;

import com.valmerix.datamodels.CourseResponse;
import com.google.gson.Gson;

/** Reads the cached first page of courses, saved under the request's name, into holder[0]. */
public final class CachedCoursesRunnable implements Runnable {
    public final RecommendedCourseFragment fragment;
    public final CourseResponse[] holder;

    public CachedCoursesRunnable(RecommendedCourseFragment fragment, CourseResponse[] holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Returns an empty string when nothing has been saved under this key.
        String json = fragment.prefs.getString("GetCategoriesCoursesList_Pagination", "");
        // An empty entry leaves holder[0] untouched, so the caller still sees whatever was there
        // before.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous type token supplies the generic type that Gson deserializes the JSON
            // into.
            holder[0] = new Gson().fromJson(json, new RecommendedCourseFragment$5().getType());
        }
    }
}
