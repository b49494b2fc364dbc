/*
 * Ticks once a second down from the given milliseconds and splits the time left into days, hours,
 * minutes and seconds. Each part is stored on the given BannerPagerAdapter's fields and written
 * into the four countdown TextViews found in the given view group. onFinish does nothing, so the
 * display keeps the last tick's values.
 */
package com.valmerix.viewPagerLooping;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmerix.IdRes;

public final class ExamCountDownTimer extends CountDownTimer {
    public final BannerPagerAdapter a;
    public final ViewGroup b;

    public ExamCountDownTimer(BannerPagerAdapter bannerPagerAdapter, ViewGroup viewGroup, long j) {
        super(j, 1000L);
        this.a = bannerPagerAdapter;
        this.b = viewGroup;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long j) {
        BannerPagerAdapter bannerPagerAdapter = this.a;
        // Example: 90061000 ms left gives 1 day, 1 hour, 1 minute and 1 second. The modulo keeps
        // each part below its next larger unit.
        bannerPagerAdapter.lastUpdateTime = j / 86400000;
        bannerPagerAdapter.lastStartTime = (j / 3600000) % 24;
        bannerPagerAdapter.lastDelay = (j / 60000) % 60;
        bannerPagerAdapter.lastPeriod = (j / 1000) % 60;
        View viewGroup = this.b;
        ((TextView) viewGroup.findViewById(IdRes.tvExamDay)).setText(String.valueOf(bannerPagerAdapter.lastUpdateTime));
        ((TextView) viewGroup.findViewById(IdRes.tvExamHour)).setText(String.valueOf(bannerPagerAdapter.lastStartTime));
        ((TextView) viewGroup.findViewById(IdRes.tvExamMin)).setText(String.valueOf(bannerPagerAdapter.lastDelay));
        ((TextView) viewGroup.findViewById(IdRes.tvExamSec)).setText(String.valueOf(bannerPagerAdapter.lastPeriod));
    }
}
