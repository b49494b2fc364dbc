package com.valmerix.utilsk

import androidx.core.app.NotificationManagerCompat

/** Whether the user lets the app post notifications. */
object NotificationHelper {
    @JvmStatic
    fun areNotificationsEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()
}
