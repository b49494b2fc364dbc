/*
 * Countdown that rewrites tvPlanExpiry once per second with the largest non-zero unit of time and
 * keeps that text in the activity's expiryText. When the countdown ends it hides the view. Nothing
 * runs until start() is called.
 */
package com.valmerix.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public final class PlanExpiryTimer extends CountDownTimer {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final long endTime;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     */
    public PlanExpiryTimer(SubscriptionPaymentActivity_Depricated activity, long millisInFuture, long endTime) {
        // Ticks every 1000 ms until millisInFuture has elapsed.
        super(millisInFuture, 1000);
        this.activity = activity;
        this.endTime = endTime;
    }

    @Override
    public void onFinish() {
        activity.binding.tvPlanExpiry.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long l) {
        // The day count comes from endTime and not from the remaining millis l, so it stays the
        // same on every tick, and hrs subtracts endTime's whole days. Example: an endTime of
        // 90,000,000 ms gives 1 day, so every tick shows "1 Days".
        long days = TimeUnit.MILLISECONDS.toDays(endTime);
        long hrs = TimeUnit.MILLISECONDS.toHours(l) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(endTime));
        long min = TimeUnit.MILLISECONDS.toMinutes(l);
        long mntsInHr = min - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l));
        long sec = TimeUnit.MILLISECONDS.toSeconds(l);
        // Example with endTime under one day and l = 125,000: hrs is 0, min is 2 and mntsInHr is
        // 2, so the text is "2 Mnts"; secInMin would be 5.
        long secInMin = sec - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l));
        if (days != 0) {
            activity.expiryText = days + " Days";
        } else if (hrs != 0) {
            activity.expiryText = hrs + " Hrs";
        } else if (mntsInHr != 0) {
            activity.expiryText = mntsInHr + " Mnts";
        } else {
            activity.expiryText = secInMin + " Sec";
        }

        activity.binding.tvPlanExpiry.setText("Your Plan expires in " + activity.expiryText);
    }
}
