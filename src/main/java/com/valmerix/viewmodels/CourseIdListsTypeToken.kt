package com.valmerix.viewmodels

import com.google.gson.reflect.TypeToken

/** The cached ids of the last opened courses, a JSON array of strings. */
class CourseIdListsTypeToken : TypeToken<ArrayList<String>>()
