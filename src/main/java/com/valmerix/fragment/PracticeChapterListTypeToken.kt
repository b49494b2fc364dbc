/*
 * Supplies Gson with the generic type of a nullable chapter list.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.Chapter
import com.google.gson.reflect.TypeToken

class PracticeChapterListTypeToken : TypeToken<ArrayList<Chapter?>?>()
