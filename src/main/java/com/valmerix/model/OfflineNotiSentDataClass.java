package com.valmerix.model;


/** One offline notification the app showed, queued in "notification_list" and sent to the server as JSON. */
public class OfflineNotiSentDataClass {
    public final String notificationTypeID;
    public final String notificationName;
    public final String catId;
    public final String currentDate;

    public OfflineNotiSentDataClass(String notificationTypeID, String notificationName, String catId, String currentDate) {
        this.notificationTypeID = notificationTypeID;
        this.notificationName = notificationName;
        this.catId = catId;
        this.currentDate = currentDate;
    }
}
