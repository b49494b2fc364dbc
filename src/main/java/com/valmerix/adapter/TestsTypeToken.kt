/*
 * Captures Map<String, ArrayList<CoursePlannerHeaderModel>> as a runtime type for Gson
 * deserialization.
 */
package com.valmerix.adapter

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.reflect.TypeToken

class TestsTypeToken :
    TypeToken<Map<String, ArrayList<CoursePlannerHeaderModel>>>()
