package com.valmerix.util;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The server's answer to GetNotification_offline_v2: the reminders to schedule on the device. */
public class OfflineNotificationObject {

    @SerializedName("Notifications")
    private ArrayList<OfflineNotification> notifications;

    public ArrayList<OfflineNotification> getNotifications() {
        return notifications;
    }
}
