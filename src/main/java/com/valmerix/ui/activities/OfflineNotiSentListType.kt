/*
 * Gson TypeToken that keeps ArrayList<OfflineNotiSentDataClass> available at runtime for
 * deserializing.
 */
package com.valmerix.ui.activities

import com.valmerix.model.OfflineNotiSentDataClass
import com.google.gson.reflect.TypeToken

class OfflineNotiSentListType : TypeToken<ArrayList<OfflineNotiSentDataClass>>()
