/*
 * Countdown that redraws the days, hours, minutes and seconds fields of the countdown layout
 * inside the date planner binding once per second. It does nothing when it finishes, so the last
 * values stay on screen.
 */
package com.valmerix.home;

import android.os.CountDownTimer;

import com.valmerix.databinding.DatePlannerBsdBinding;
import com.valmerix.databinding.ExamCountdownBinding;

public final class OfferCountdownTimer extends CountDownTimer {

    public final DatePlannerBsdBinding binding;

    public OfferCountdownTimer(DatePlannerBsdBinding datePlannerBsdBinding, long millisInFuture) {
        // Ticks every 1000 ms until the given duration has run out.
        super(millisInFuture, 1000L);
        this.binding = datePlannerBsdBinding;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Each unit is the whole-unit quotient, wrapped by its parent unit. For example, 90061000
        // ms gives 1 day, 1 hour (25 % 24), 1 minute (1501 % 60) and 1 second (90061 % 60). Any
        // remainder under a second is dropped, so 999 ms shows 0 seconds.
        long days = millisUntilFinished / 86400000;
        long hours = (millisUntilFinished / 3600000) % 24;
        long minutes = (millisUntilFinished / 60000) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        ExamCountdownBinding examCountdownBinding = (ExamCountdownBinding) this.binding.countdownLayout;
        examCountdownBinding.tvDays.setText(String.valueOf(days));
        ExamCountdownBinding examCountdownBinding2 = (ExamCountdownBinding) this.binding.countdownLayout;
        examCountdownBinding2.tvHours.setText(String.valueOf(hours));
        ExamCountdownBinding examCountdownBinding3 = (ExamCountdownBinding) this.binding.countdownLayout;
        examCountdownBinding3.tvMinutes.setText(String.valueOf(minutes));
        ExamCountdownBinding examCountdownBinding4 = (ExamCountdownBinding) this.binding.countdownLayout;
        examCountdownBinding4.tvSeconds.setText(String.valueOf(seconds));
    }
}
