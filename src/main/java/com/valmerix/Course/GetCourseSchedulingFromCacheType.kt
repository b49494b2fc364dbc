/*
 * Gson type token for reading a list of course schedule items.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CourseScheduleItem
import com.google.gson.reflect.TypeToken

class GetCourseSchedulingFromCacheType : TypeToken<ArrayList<CourseScheduleItem?>?>()
