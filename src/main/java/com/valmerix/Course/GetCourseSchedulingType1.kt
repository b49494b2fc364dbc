/*
 * Gson type token for the stored planner header map, keyed by base course id.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.reflect.TypeToken

class GetCourseSchedulingType1 : TypeToken<Map<String?, ArrayList<CoursePlannerHeaderModel?>?>?>()
