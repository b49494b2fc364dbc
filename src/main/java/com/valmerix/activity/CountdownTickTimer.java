package com.valmerix.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One timer serves two owners, picked by type. Type 0 needs a QuestionActivity owner; a mismatched
 * owner throws ClassCastException.
 * The PayU UPI timeout kind (any other type) ran only that library's internals and nothing in the app constructs it, so it is left out.
 */
public final class CountdownTickTimer extends CountDownTimer
{
    public final int type;
    public final Object owner;

    public CountdownTickTimer(Object owner, int type, long millisInFuture)
    {
        // Ticks once per second.
        super(millisInFuture, 1000);
        this.type = type;
        this.owner = owner;
    }

    private void setMillisRemaining(long ignored) {
    }

    @Override
    public final void onFinish() {
        switch (type) {
            case 0: {
                QuestionActivity questionActivity = (QuestionActivity) owner;
                questionActivity.textViewTimer.setVisibility(View.GONE);
                // Cleared at finish so time never keeps the last tick's value.
                questionActivity.time = 0;
                break;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (type) {
            case 0: {
                QuestionActivity questionActivity = (QuestionActivity) owner;
                // Whole seconds, truncated. For example, 3,725,400 ms stores 3725 and shows "01h
                // 02m 05s".
                questionActivity.time = millisUntilFinished / 1000;
                questionActivity.textViewTimer.setText(String.format(Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds", Long.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                break;
            }
            default: {
                break;
            }
        }
    }
}
