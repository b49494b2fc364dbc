package com.valmerix.activity;

/**
 * Where the study-content notifications' taps and buttons land (ContentStateObserver): the same
 * handling as the offline notifications' receiver screen (the notification is cleared, the click is
 * reported through SaveNotificationClick, and its link or button link opens).
 */
public class NotificationRecieverActivity extends OfflineNotificationReceiverActivity {
}
