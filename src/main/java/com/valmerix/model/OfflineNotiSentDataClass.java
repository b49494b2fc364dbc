package com.valmerix.model;


/**
 * One notification shown while offline, queued as JSON under "notification_list" until
 * NotificationApiWorker sends the list to the server.
 */
public class OfflineNotiSentDataClass {
    public String notificationTypeID;
    public String notificationName;
    public String catId;
    public String currentDate;

    public OfflineNotiSentDataClass(String notificationTypeID, String notificationName, String catId, String currentDate) {
        this.notificationTypeID = notificationTypeID;
        this.notificationName = notificationName;
        this.catId = catId;
        this.currentDate = currentDate;
    }
}
