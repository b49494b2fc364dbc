/*
 * Gson type token that describes an ArrayList of CourseDictionary.CatSegrationData for list
 * deserialization.
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.CourseDictionary
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CatSegrationDataTypeToken: TypeToken<ArrayList<CourseDictionary.CatSegrationData>>()
