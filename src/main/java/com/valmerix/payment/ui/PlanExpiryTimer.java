/*
 * Counts down toward a plan's expiry, ticking once per second. On each tick it writes the
 * remaining time to the subscription ViewModel and to the fragment's hint text, and shows the
 * hint. When the countdown ends it hides the hint. Every callback goes through getBinding, so the
 * fragment's view must still exist while the timer runs.
 */
package com.valmerix.payment.ui;

import android.os.CountDownTimer;
import android.view.View;


import java.util.concurrent.TimeUnit;

public final class PlanExpiryTimer extends CountDownTimer {
    public final long totalMillis;
    public final PlansPurchaseFragment fragment;

    public PlanExpiryTimer(long totalMillis, PlansPurchaseFragment fragment) {
        super(totalMillis, 1000);
        this.totalMillis = totalMillis;
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getBinding().hintText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Days come from totalMillis rather than the remaining time, so a timer started at 2 days
        // 5 hours shows "2 Days" on every tick.
        long durationDay = TimeUnit.MILLISECONDS.toDays(totalMillis);
        // Hours are the remaining hours minus the whole days in totalMillis times 24. For example,
        // 90 minutes left on a 90-minute timer gives 1 - 0 = 1.
        long durationHour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(totalMillis));
        // Minutes left over after whole hours: with 90 minutes left, 90 - 60 = 30.
        long durationMin =
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished));

        long durationSec =
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

        // The first non-zero unit wins. For example, 0 days, 1 hour and 30 minutes shows "1 Hrs",
        // and 0 hours, 0 minutes and 45 seconds shows "45 Sec".
        String durationStr = durationDay != 0 ? (durationDay + " Days") : durationHour != 0 ? (durationHour + " Hrs") : durationMin != 0 ? (durationMin + " Mnts") : (durationSec + " Sec");
        // The string is stored on the ViewModel first and then read back from there to build the
        // label.
        fragment.getSubscriptionViewModel().remainingTime = durationStr;
        fragment.getBinding().hintText.setVisibility(View.VISIBLE);
        com.valmerix.databinding.FragmentPlansPurchaseBinding binding = fragment.getBinding();
        String hintStr = "Your Plan expires in " + fragment.getSubscriptionViewModel().remainingTime;
        binding.hintText.setText(hintStr);
    }
}
