/*
 * Captures the same header list map type as HierarchyHeaderTypeToken, for Gson.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.reflect.TypeToken

class TodayNextTypeToken: TypeToken<Map<String, ArrayList<CoursePlannerHeaderModel>>>()
