/*
 * Counts down a test's remaining time for TestActivity, ticking about once a second. Each tick
 * stores the remaining milliseconds and formatted text on the activity and shows the text in
 * timerText. onFinish does nothing, so any end-of-test handling happens elsewhere.
 */
package com.valmerix.activity;

import android.os.CountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TestCountdownTimer extends CountDownTimer {
    public final TestActivity activity;

    public TestCountdownTimer(TestActivity testActivity, long millisInFuture) {
        // A 1000 ms interval gives one onTick per second of remaining time.
        super(millisInFuture, 1000);
        this.activity = testActivity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.timeLeftMillis = millisUntilFinished;
        // Integer division gives whole hours. With at least one hour left the format is HH:MM:SS,
        // for example 3,725,000 ms is 1 h 2 m 5 s, shown as "01:02:05". Below an hour it is MM:SS,
        // for example 125,000 ms is shown as "02:05".
        if ((millisUntilFinished / 1000) / ((long) 60) / ((long) 60) > 0) {
            TestActivity testActivity = this.activity;
            // Locale.ENGLISH keeps ASCII digits whatever the device locale.
            Locale locale = Locale.ENGLISH;
            Object[] timeParts = {Long.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))};
            testActivity.timeLeftText = String.format(locale, "%02d:%02d:%02d", timeParts);
        } else {
            TestActivity testActivity2 = this.activity;
            Locale locale2 = Locale.ENGLISH;
            // In this branch the hours are 0, so minutes minus hours-in-minutes is just the total
            // minutes, always below 60.
            Object[] timeParts2 = {Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))};
            testActivity2.timeLeftText = String.format(locale2, "%02d:%02d", timeParts2);
        }
        this.activity.binding.timerText.setText(String.valueOf(this.activity.timeLeftText));
    }
}
