/*
 * Opens StudyActivity for one streak day after logging a calendar click event. The start and end
 * dates are both that day's date, so the range covers a single day, and the day's read time is
 * passed along with them.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.StudyActivity;
import com.valmerix.datamodels.StreakDay;

public final class StreakCalendarClickListener implements View.OnClickListener {
    public final StreakDay day;
    public final StreakAdapter screen;

    public StreakCalendarClickListener(StreakAdapter screen2, StreakDay day2) {
        screen = screen2;
        day = day2;
    }

    public final void onClick(View view) {
        screen.analytics.logEvent("StreakScr_calender_click", null);
        Intent intent = new Intent(screen.activity, StudyActivity.class);
        Bundle bundle = new Bundle();
        StreakDay day2 = day;
        bundle.putString("sdate", day2.getDate());
        bundle.putString("edate", day2.getDate());
        bundle.putString("read_time", day2.getReadTime());
        intent.putExtras(bundle);
        screen.activity.startActivity(intent);
    }
}
