/*
 * Moves the creation of the service's countdown timer onto whatever thread runs this Runnable. run
 * builds the timer from the start time, notification manager and builder given at construction,
 * starts it, and hands it to the service.
 */
package com.valmerix.service;

import android.app.NotificationManager;


class NotificationThreadStarter implements Runnable {
    private final ValmerixFirebaseService service;

    private final long startTime;

    private final androidx.core.app.NotificationCompat.Builder notification;

    private final NotificationManager notificationManager;

    public NotificationThreadStarter(long startTime, NotificationManager notificationManager, androidx.core.app.NotificationCompat.Builder notification, ValmerixFirebaseService service) {
        this.service = service;
        this.startTime = startTime;
        this.notification = notification;
        this.notificationManager = notificationManager;
    }

    @Override
    public final void run() {
        ValmerixFirebaseService.NotificationCountDownTimer timer = new ValmerixFirebaseService.NotificationCountDownTimer(startTime, notificationManager, notification, service);
        // The service stores the object returned by start().
        service.setCountDownTimer(timer.start());
    }
}
