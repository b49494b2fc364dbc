/*
 * Captures the generic list type of CourseScheduleItem so Gson can deserialize a JSON array into
 * an ArrayList of them.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CourseScheduleItem
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CourseScheduleItemListType : TypeToken<ArrayList<CourseScheduleItem>>()
