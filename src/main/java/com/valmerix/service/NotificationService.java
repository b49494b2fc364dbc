/*
 * Runs a foreground countdown notification that ends at a time stored in shared preferences.
 * onStartCommand copies string extras into fields and calls start, which computes the seconds
 * left, posts the notification through startForeground and drives a CountDownTimer. Each tick goes
 * through timeLeft, and start and stop flip isRunning, whose observers update the notification.
 * The builder must be attached in onCreate before start runs, because startForeground builds from
 * it. The public fields are the shared state that the observers read.
 */
package com.valmerix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.contentLearn.ContentStateObserver;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * The "Limited Offer" timer notification (id 1, channel timer_not_channel) as a foreground service.
 * ACTION_START_OR_RESUME_SERVICE starts or resumes the countdown to the stored "timerForFlashSale"
 * time; ACTION_STOP_SERVICE (the notification's Cancel action) stops it. The service component hands
 * it the notification builder (NotificationComponent.attachService); CountdownObserver writes each
 * tick (seconds left) into the notification and ContentStateObserver rebuilds its action and texts
 * when the running state changes. The start intent's string extras are the notification's data.
 */
public class NotificationService extends LifecycleService {
    public NotificationCompat.Builder notificationBuilder;
    public NotificationCompat.Builder currentNotificationBuilder;
    public boolean isTimerFinished;
    public boolean isStopped = true;
    /**
     * Whole seconds left, updated on every tick.
     */
    public Long timerValue = 0L;
    public String notificationTitle, notificationText, buttonLink;
    /**
     * Filled from the string extras of each start intent and never cleared, so keys from earlier
     * starts remain.
     */
    public Map<String, String> notificationData = new HashMap<>();

    public final MutableLiveData<Long> timeLeft = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isRunning = new MutableLiveData<>();
    /**
     * At most one timer runs at a time, because start cancels the previous one first.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        ((NotificationServiceAware) new ServiceComponentManager(this).generatedComponent()).attachService(this);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 on; earlier versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("timer_not_channel", "Timer", NotificationManager.IMPORTANCE_LOW));
        }
        // Both observers are tied to this service's lifecycle and are removed when it is
        // destroyed.
        timeLeft.observe(this, new CountdownObserver(this, manager));
        isRunning.observe(this, new ContentStateObserver(this, 1));
    }

    /** The builder the notification is posted from: the one with the current action, else the base one. */
    public NotificationCompat.Builder getNotificationBuilder() {
        return currentNotificationBuilder != null ? currentNotificationBuilder : notificationBuilder;
    }

    public NotificationCompat.Builder getBaseNotificationBulider() {
        return notificationBuilder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Lets LifecycleService dispatch its start event to the lifecycle observers.
        super.onStartCommand(intent, flags, startId);
        String action = intent != null ? intent.getAction() : null;
        if ("ACTION_START_OR_RESUME_SERVICE".equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) notificationData.put(key, (String) value);
                }
                // Passing the current value as the default keeps the earlier title when the new
                // intent carries none.
                notificationTitle = extras.getString("title", notificationTitle);
                notificationText = extras.getString("subHeadingTitle", notificationText);
                buttonLink = extras.getString("btn1_link", buttonLink);
            }
            start();
        } else if ("ACTION_STOP_SERVICE".equals(action)) {
            stop();
        }
        // The system does not recreate the service after killing it. The next start intent
        // restarts the countdown from the stored end time.
        return START_NOT_STICKY;
    }

    private void start() {
        long endTime = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("timerForFlashSale", 0);
        // Clamped at zero. An end time 90,500 ms ahead gives millisLeft 90500 and timerValue 90.
        // An end time already in the past gives 0, and the timer then finishes at once and stops
        // the service.
        long millisLeft = Math.max(0, endTime - System.currentTimeMillis());
        timerValue = millisLeft / 1000;
        isStopped = false;
        isTimerFinished = false;
        // Needs the builder attached in onCreate, and has to run before the timer is started.
        startForeground(1, getNotificationBuilder().build());
        isRunning.setValue(true);
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 59,999 ms shows as 59.
                timerValue = millisUntilFinished / 1000;
                timeLeft.setValue(timerValue);
            }

            @Override
            public void onFinish() {
                timeLeft.setValue(0L);
                isTimerFinished = true;
                stop();
            }
        }.start();
    }

    private void stop() {
        isStopped = true;
        if (countDownTimer != null) countDownTimer.cancel();
        isRunning.setValue(false);
        // Passing true also removes the notification; stopSelf then ends the service.
        stopForeground(true);
        stopSelf();
    }
}
