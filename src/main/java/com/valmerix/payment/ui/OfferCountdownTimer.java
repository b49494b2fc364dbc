/*
 * Counts down an offer on the plans purchase fragment, rewriting the fragment's offer timer label
 * with the hours, minutes and seconds left. The label text is built from the offer title in the
 * data given to the constructor. When the countdown ends, the fragment is asked to fetch
 * subscription data again.
 */
package com.valmerix.payment.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;


import com.valmerix.datamodels.SubscriptionPaymentData;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class OfferCountdownTimer extends CountDownTimer {

    public final SubscriptionPaymentData data;
    public final PlansPurchaseFragment fragment;

    public OfferCountdownTimer(SubscriptionPaymentData data, PlansPurchaseFragment fragment, long millisInFuture) {
        // Ticks every 1000 ms, so the label changes once per second over the whole millisInFuture
        // span.
        super(millisInFuture, 1000L);
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SubscriptionPaymentData data = this.data;
        String formattedText = null;
        if (TextUtils.isEmpty(data.getOfferTitle())) {
            if (!TextUtils.isEmpty(data.getOfferTitle())) {
                Locale forLanguageTag = Locale.ENGLISH;
                Object[] args = new Object[3];
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                args[0] = Long.valueOf(timeUnit.toHours(millisUntilFinished));
                args[1] = Long.valueOf(timeUnit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(millisUntilFinished)));
                args[2] = Long.valueOf(timeUnit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millisUntilFinished)));
                formattedText = String.format(forLanguageTag, "Offer ending in %02dh %02dm %02ds", Arrays.copyOf(args, 3));

            }
        }else {
            Locale forLanguageTag = Locale.ENGLISH;
            StringBuilder sb = new StringBuilder();
            // A '%' in the title is doubled, so it prints as itself rather than as a format
            // specifier.
            sb.append(data.getOfferTitle().replace("%", "%%"));
            sb.append(" ending in %02dh %02dm %02ds");
            Object[] prefixedArgs = new Object[3];
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Hours are not wrapped at 24, while minutes and seconds are remainders: 3,725,000 ms
            // gives 1 hour, 62-60=2 minutes and 3725-3720=5 seconds, printed as "01h 02m 05s".
            prefixedArgs[0] = Long.valueOf(unit.toHours(millisUntilFinished));
            prefixedArgs[1] = Long.valueOf(unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished)));
            prefixedArgs[2] = Long.valueOf(unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished)));
            // The title plus the suffix becomes the whole format pattern, and the three counts
            // fill its placeholders.
            formattedText = String.format(forLanguageTag, sb.toString(), Arrays.copyOf(prefixedArgs, 3));
        }
        // A null text leaves the label untouched; otherwise the label is made visible and set
        // again on every tick.
        if (formattedText != null) {
            PlansPurchaseFragment fragment = this.fragment;
            fragment.getBinding().tvOfferTimer.setVisibility(View.VISIBLE);
            fragment.getBinding().tvOfferTimer.setText(formattedText);
        }
    }

    @Override
    public final void onFinish() {
        this.fragment.fetchSubscriptionData();
    }
}
