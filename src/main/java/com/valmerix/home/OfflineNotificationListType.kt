/*
 * Gson TypeToken that keeps the generic element type for deserializing nullable
 * OfflineNotiSentDataClass lists.
 */
package com.valmerix.home

import com.valmerix.model.OfflineNotiSentDataClass
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class OfflineNotificationListType : TypeToken<ArrayList<OfflineNotiSentDataClass?>?>()
