/*
 * Runs a once-a-second countdown that shows the time left as bold hours:minutes:seconds in the
 * first TextView, with a timer icon on its left. It also sets a fixed HTML line on the second
 * TextView. Both texts are rebuilt on every tick, and onFinish leaves the last tick's text in
 * place.
 */
package com.valmerix.viewPagerLooping;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;


import com.valmerix.DrawableIds;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class OfferCountDownTimer extends CountDownTimer {
    public final TextView a;

    public final TextView b;

    public OfferCountDownTimer(TextView textView, TextView textView2, long j) {
        super(j, 1000L);
        this.a = textView;
        this.b = textView2;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long j) {
        Locale locale = Locale.ENGLISH;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Long valueOf = Long.valueOf(timeUnit.toHours(j));
        long minutes = timeUnit.toMinutes(j);
        // Minutes left within the current hour
        Long minutesPart = minutes - TimeUnit.HOURS.toMinutes(timeUnit.toHours(j));
        long seconds = timeUnit.toSeconds(j);
        // Seconds left within the current minute
        Spanned fromHtml = Html.fromHtml(String.format(locale, "Offer ends in:<b> %02d:%02d:%02d</b>", Arrays.copyOf(new Object[]{valueOf, minutesPart, Long.valueOf(seconds - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(j)))}, 3)));
        TextView textView = this.a;
        textView.setText(fromHtml);
        textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_timer_flash_sale, 0, 0, 0);
        this.b.setText(Html.fromHtml("Unlock all Docs, Videos & Tests with <b>LEARN200</b>"));
    }
}
