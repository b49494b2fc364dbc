/*
 * Reads the cached paginated category course list from the fragment's preferences and parses it
 * with Gson. The result is stored in the first slot of an array the caller supplies, so the value
 * can be read after run has finished.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.CategoriesCoursesList;
import com.google.gson.Gson;

public final class CoursesPaginationLoader implements Runnable {
    public final RecommendedCourseFragment fragment;
    /**
     * One-element holder shared with the caller; run writes index 0.
     */
    public final CategoriesCoursesList[] result;

    public CoursesPaginationLoader(RecommendedCourseFragment recommendedCourseFragment, CategoriesCoursesList[] coursesLists) {
        this.fragment = recommendedCourseFragment;
        this.result = coursesLists;
    }

    @Override
    public final void run() {
        RecommendedCourseFragment recommendedCourseFragment = this.fragment;
        // A missing key yields an empty string, which Gson parses to null.
        this.result[0] = (CategoriesCoursesList) new Gson().fromJson(recommendedCourseFragment.prefs.getString("GetCategoriesCoursesList_Pagination", ""), new com.google.common.reflect.TypeToken<CategoriesCoursesList>() {
        }.getType());
    }
}
