/*
 * Shows each observed countdown value as hh:mm:ss in the service's notification, and stops
 * updating once the service marks its timer finished.
 */
package com.valmerix.service;

import android.app.NotificationManager;

import androidx.lifecycle.Observer;

final class CountdownObserver implements Observer {
    private final NotificationManager notificationManager;
    private final NotificationService service;

    CountdownObserver(NotificationService service, NotificationManager notificationManager) {
        this.service = service;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onChanged(Object object) {
        Long millisUntilFinished = (Long) object;
        if (service.isTimerFinished) return;
        androidx.core.app.NotificationCompat.Builder notification = service.getNotificationBuilder();
        // The value is multiplied by 1000 before formatting, so 90 becomes 90000 and is shown as
        // 00:01:30.
        long ms = millisUntilFinished * 1000L;
        String t = String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60);
        notification.setContentText(t);
        // Id 1 is used on every tick, so each update replaces the same notification.
        notificationManager.notify(1, notification.build());
    }
}
