/*
 * Captures the MutableList<String> type so Gson can deserialize generic lists.
 */
package com.valmerix.viewmodels

import com.google.gson.reflect.TypeToken

object ConIdListTypeToken : TypeToken<MutableList<String>>()
