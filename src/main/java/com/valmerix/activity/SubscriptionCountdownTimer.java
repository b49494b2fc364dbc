/*
 * Counts down the offer on the subscription payment screen. It ticks once per second, writes
 * "<offer title> ending in HHh MMm SSs" into the offer timer text, and calls the activity's
 * onTimerFinished when time runs out. An empty offer title leaves a single space as the text.
 */
package com.valmerix.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.valmerix.datamodels.SubscriptionPaymentData;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SubscriptionCountdownTimer extends CountDownTimer {
    public final SubscriptionPaymentActivity_Depricated activity;

    public final SubscriptionPaymentData paymentData;

    public SubscriptionCountdownTimer(SubscriptionPaymentActivity_Depricated activity, long j, SubscriptionPaymentData paymentData) {
        // j is the total duration in milliseconds, and ticks come every 1000 ms.
        super(j, 1000L);
        this.activity = activity;
        this.paymentData = paymentData;
    }

    @Override
    public void onFinish() {
        int i = SubscriptionPaymentActivity_Depricated.screenState;
        activity.onTimerFinished();

    }
    @Override
    public void onTick(long j) {
        String str = " ";
        if (!TextUtils.isEmpty(paymentData.getOfferTitle())) {
            // Each unit is the total in that unit minus what the larger unit already covers. For
            // example, j = 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
            // seconds, shown as "01h 02m 05s". Hours are not wrapped at 24.
            str = String.format(Locale.ENGLISH,
                    "%s ending in %02dh %02dm %02ds",
                    paymentData.getOfferTitle(),
                    TimeUnit.MILLISECONDS.toHours(j),
                    TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j)),
                    TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j))
            );
        } else if (!TextUtils.isEmpty(paymentData.getOfferTitle())) {
            str = String.format(Locale.ENGLISH,
                    "Offer ending in %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(j),
                    TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j)),
                    TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j))
            );
        }

        activity.binding.tvOfferTimer.setText(str);
    }
}
