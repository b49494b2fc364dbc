/*
 * Captures the full generic type CourseResponse in a TypeToken subclass, so Gson can read JSON
 * into that type at runtime.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.CourseResponse;
import com.google.gson.reflect.TypeToken;

class RecommendedCourseFragment$5 extends TypeToken<CourseResponse> {
    public RecommendedCourseFragment$5() {}
}
