/*
 * Captures the HashMap of String to CourseCompletion type for Gson.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CourseCompletion
import com.google.gson.reflect.TypeToken

class CourseCompletionTypeToken : TypeToken<HashMap<String, CourseCompletion>>()
