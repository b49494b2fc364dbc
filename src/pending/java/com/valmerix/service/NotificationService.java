package com.valmerix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.DrawableIds;
import com.valmerix.contentLearn.ContentStateObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The offer timer notification: ACTION_START_OR_RESUME_SERVICE shows it in the foreground and counts
 * down timer_seconds, rewriting its text every second (CountdownObserver); its button starts or stops
 * the service again (ContentStateObserver); ACTION_STOP_SERVICE ends it.
 */
public class NotificationService extends LifecycleService {
    public NotificationCompat.Builder notificationBuilder;
    public boolean isTimerFinished;
    public String buttonLink = "";
    public Map<String, String> notificationData = new HashMap<>();

    /** Seconds left, posted every second while the timer runs. */
    public final MutableLiveData<Long> timeLeft = new MutableLiveData<>();
    /** Whether the timer is running. */
    public final MutableLiveData<Boolean> isRunning = new MutableLiveData<>();
    private CountDownTimer timer;

    public NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("timer", "Timer", NotificationManager.IMPORTANCE_LOW));
        }
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, "timer")
                    .setSmallIcon(DrawableIds.ic_notification_black).setOnlyAlertOnce(true).setOngoing(true);
        }
        timeLeft.observe(this, new CountdownObserver(this, manager));
        isRunning.observe(this, new ContentStateObserver(this, 2));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_STOP_SERVICE".equals(action)) {
            stopTimer();
            stopForeground(true);
            stopSelf();
        } else if ("ACTION_START_OR_RESUME_SERVICE".equals(action)) {
            if (intent.hasExtra("notification_button_link_1")) buttonLink = intent.getStringExtra("notification_button_link_1");
            if (intent.hasExtra("notification_title")) notificationBuilder.setContentTitle(intent.getStringExtra("notification_title"));
            notificationData.put("notification_title", intent.getStringExtra("notification_title"));
            long seconds = intent.getLongExtra("timer_seconds", timeLeft.getValue() == null ? 0L : timeLeft.getValue());
            startForeground(1, notificationBuilder.build());
            startTimer(seconds);
        }
        return START_NOT_STICKY;
    }

    private void startTimer(long seconds) {
        if (timer != null) timer.cancel();
        isTimerFinished = false;
        isRunning.setValue(true);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft.setValue(millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                timeLeft.setValue(0L);
                stopTimer();
            }
        };
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) timer.cancel();
        isTimerFinished = true;
        isRunning.setValue(false);
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
