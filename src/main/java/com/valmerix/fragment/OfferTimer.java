/*
 * Drives the partner screen's offer banner. Each one-second tick rewrites the subtitle as hours,
 * minutes and seconds left, and at the end the banner layout is hidden. Both steps do nothing once
 * the fragment is detached.
 */
package com.valmerix.fragment;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Counts down the offer shown in the partner screen's banner, once a second, then hides the banner. */
public final class OfferTimer extends CountDownTimer {
    public final PartnerCourseFragment fragment;

    public OfferTimer(PartnerCourseFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!fragment.isAdded()) return;
        // Hours are not capped at 24, so two days left reads 48h.
        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours);
        // Minutes and seconds are what remains after the whole hours and minutes: 3,725,000 ms
        // gives 1h, 62 − 60 = 2m and 3725 − 3720 = 5s, shown as "01h 02m 05s".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
        fragment.binding.llBanner.subtitleText.setText(
                String.format(Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds", hours, minutes, seconds));
    }

    @Override
    public void onFinish() {
        if (fragment.isAdded()) fragment.binding.layoutOfferBanner.setVisibility(View.GONE);
    }
}
