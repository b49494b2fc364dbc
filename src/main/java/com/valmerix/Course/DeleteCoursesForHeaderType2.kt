/*
 * Gson type token describing keys mapped to lists of planner headers.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.reflect.TypeToken

class DeleteCoursesForHeaderType2 : TypeToken<Map<String?, ArrayList<CoursePlannerHeaderModel?>?>?>()
