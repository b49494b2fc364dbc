package com.valmerix.viewmodels

import com.google.gson.reflect.TypeToken
import com.valmerix.datamodels.Course

/** A cached list of courses. */
class CoursesTypeToken : TypeToken<List<Course>>()
