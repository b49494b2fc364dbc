package com.valmerix.ui.activities

import com.valmerix.model.TimeSpentDataClass
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the full generic type so Gson can build an ArrayList of TimeSpentDataClass.
 */
class TimeSpentListType : TypeToken<ArrayList<TimeSpentDataClass>>()
