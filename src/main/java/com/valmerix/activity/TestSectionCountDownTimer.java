/*
 * Counts down the current test section's time, ticking once a second. Each tick writes the
 * remaining time into the activity and its timer views and sets the submit label for the current
 * page's section. When time runs out in the last section, the whole test is submitted. In any
 * earlier section, the section is marked skipped, the pager jumps to the first question of the
 * next section, and a new section timer is started.
 */
package com.valmerix.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.StringRes;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TestSectionCountDownTimer extends CountDownTimer {
    public final TestActivity activity;

    public TestSectionCountDownTimer(TestActivity testActivity, long jMillisInFuture) {
        super(jMillisInFuture, 1000L);
        this.activity = testActivity;
    }

    @Override
    public void onFinish() {
        TestActivity testActivity = activity;
        testActivity.lastSwitchTimeMillis = System.currentTimeMillis();
        // Elapsed time is charged before anything moves: the page shown gets the time since the
        // last count.
        long jMillis = testActivity.lastSwitchTimeMillis - testActivity.sectionStartMillis;
        // The section is found from the question on the current page, so which section ends
        // depends on where the pager stands.
        int sectionIndex = testActivity.sectionNames.indexOf(testActivity.questions.get(testActivity.binding.viewPager.getCurrentItem()).getSection());
        if (sectionIndex == testActivity.sectionNames.size() - 1) {
            // Last section: the whole test is submitted
            testActivity.binding.timerText.setText(testActivity.getString(StringRes.time_up));
            testActivity.submitSection(testActivity.getString(StringRes.loading), testActivity.binding.viewPager.getCurrentItem(), jMillis);
            return;
        } else {
            Toast.makeText(testActivity, "This section's time is up! Next section starting now.", Toast.LENGTH_SHORT).show();
            testActivity.skippedSections.add(Integer.valueOf(sectionIndex));
            // The next section's question list must be non-empty, and its first entry is located
            // in questions to get a pager index. E.g. with sections A, B, C and the page in B,
            // index 1 is not the last (2), so the pager moves to C's first question.
            int iIndexOf = testActivity.questions.indexOf(((ArrayList) testActivity.sectionQuestionMap.get(testActivity.sectionNames.get(sectionIndex + 1))).get(0));
            testActivity.saveSectionTime(testActivity.binding.viewPager.getCurrentItem(), jMillis);
            testActivity.binding.viewPager.setCurrentItem(iIndexOf);
            // The timer held in sectionTimer is stopped before startSectionTimer runs.
            testActivity.sectionTimer.cancel();
            TestActivity.startSectionTimer(testActivity);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TestActivity testActivity = activity;
        testActivity.remainingMillis = millisUntilFinished;
        // hh:mm:ss while at least an hour is left, else mm:ss
        if ((millisUntilFinished / 1000) / 60 / 60 > 0) {
            Locale locale = Locale.ENGLISH;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            Long lValueOf = Long.valueOf(timeUnit.toHours(millisUntilFinished));
            testActivity.timeText = String.format(locale, "%02d:%02d:%02d", lValueOf, timeUnit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(millisUntilFinished)), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millisUntilFinished))));
        } else {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            testActivity.timeText = String.format(Locale.ENGLISH, "%02d:%02d", timeUnit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(millisUntilFinished)), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millisUntilFinished))));
        }
        testActivity.binding.timerText.setText(testActivity.timeText);
        // Integer division floors, so 59,999 ms gives 59 remaining seconds.
        testActivity.remainingSeconds = testActivity.remainingMillis / 1000;
        testActivity.binding.bottomTimerText.setText(testActivity.timeText);
        if (testActivity.onetimeCountBinding != null) {
            ((GridLayout) testActivity.onetimeCountBinding.gridLayout2).setVisibility(View.VISIBLE);
            testActivity.onetimeCountBinding.timeLeft.setVisibility(View.VISIBLE);
            ((TextView) testActivity.onetimeCountBinding.timeLeftLabel).setVisibility(View.VISIBLE);
            testActivity.onetimeCountBinding.timeLeft.setText(testActivity.timeText);
        }
        // Recomputed on every tick so the label follows the pager: End Test on the last section,
        // Submit Section before it.
        if (testActivity.sectionNames.indexOf(testActivity.questions.get(testActivity.binding.viewPager.getCurrentItem()).getSection()) != testActivity.sectionNames.size() - 1) {
            testActivity.binding.submitButton.setText("Submit Section");
        } else {
            testActivity.binding.submitButton.setText("End Test");
        }
    }
}
