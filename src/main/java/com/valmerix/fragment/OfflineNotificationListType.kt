/*
 * Gives Gson the full generic type for parsing an ArrayList of OfflineNotification.
 */
package com.valmerix.fragment

import com.valmerix.util.OfflineNotification
import com.google.gson.reflect.TypeToken

private class OfflineNotificationListType : TypeToken<ArrayList<OfflineNotification>>()
