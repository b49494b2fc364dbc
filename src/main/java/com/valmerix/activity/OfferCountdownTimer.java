/*
 * Counts down an offer on the home toolbar once per second, showing the remaining time in hours,
 * minutes and seconds and keeping the remaining whole seconds in the activity's
 * infinityTimeMillis. When the timer ends, the label is hidden and the field is reset to 0.
 */
package com.valmerix.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OfferCountdownTimer extends CountDownTimer {
    public final HomeActivity_Depriicated activity;

    public OfferCountdownTimer(HomeActivity_Depriicated homeActivity, long count) {
        // count is the total duration in milliseconds, and ticks arrive every 1000 ms.
        super(count, 1000);

        activity = homeActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stores whole seconds, so 3,725,000 ms stores 3725.
        activity.infinityTimeMillis = millisUntilFinished / 1000;
        // Minutes and seconds are what remains after whole hours and whole minutes, so 3,725,000
        // ms gives 01h 02m 05s. Hours are not capped at 24.
        String timerFormat = String.format(Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

        (activity.binding.toolbarLayout).offerLayout.tvOfferTimer.setText(timerFormat);
    }

    @Override
    public void onFinish() {
        (activity.binding.toolbarLayout).offerLayout.tvOfferTimer.setVisibility(View.GONE);
        activity.infinityTimeMillis = 0;
    }
}
