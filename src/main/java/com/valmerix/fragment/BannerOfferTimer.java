/*
 * Counts down a banner offer in one-second ticks and shows the remaining time as hours, minutes
 * and seconds in the binding's timerText. Each tick saves the remaining milliseconds under
 * banner_timer in the fragment view model's default preferences. When the countdown ends, the text
 * is hidden with INVISIBLE, so it still takes its layout space.
 */
package com.valmerix.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.valmerix.databinding.TruecallerErrorDialogBinding;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class BannerOfferTimer extends CountDownTimer
{

    public final TruecallerErrorDialogBinding binding;
    public final LearnFragmentNew fragment;


    public BannerOfferTimer(long l, TruecallerErrorDialogBinding truecallererrordialogbinding, LearnFragmentNew learnfragmentnew)
    {
        super(l, 1000L);
        binding = truecallererrordialogbinding;
        fragment = learnfragmentnew;
    }


    @Override
    public final void onFinish()
    {
        ((TextView)binding.timerText).setVisibility(View.INVISIBLE);
    }


    @Override
    public final void onTick(long l)
    {
        Locale locale = Locale.ENGLISH;
        TimeUnit timeunit = TimeUnit.MILLISECONDS;
        Object aobj[] = new Object[3];
        aobj[0] = Long.valueOf(timeunit.toHours(l));
        long l1 = timeunit.toMinutes(l);
        // Minutes and seconds are the remainders after taking out whole hours and whole minutes;
        // for example, 3,725,000 ms gives 1h 02m 05s.
        aobj[1] = l1 - TimeUnit.HOURS.toMinutes(timeunit.toHours(l));
        l1 = timeunit.toSeconds(l);
        aobj[2] = Long.valueOf(l1 - TimeUnit.MINUTES.toSeconds(timeunit.toMinutes(l)));
        ((TextView)binding.timerText).setText(String.format(locale, "Offer ends in: %02dh %02dm %02ds", aobj));
        fragment.getViewModel().getDefaultPreferences().edit().putLong("banner_timer", l).apply();
    }
}
