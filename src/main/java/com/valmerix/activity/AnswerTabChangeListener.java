/*
 * Logs an analytics event when the answer screen's pager settles on a page. Pages 0 and 1 each log
 * their own event, and any other page index logs nothing.
 */
package com.valmerix.activity;

import androidx.viewpager.widget.ViewPager;

public final class AnswerTabChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AnswerQuestionActivity activity;

    public AnswerTabChangeListener(AnswerQuestionActivity answerQuestionActivity) {
        this.activity = answerQuestionActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        AnswerQuestionActivity answerQuestionActivity = this.activity;
        if (i != 0) {
            if (i == 1) {
                answerQuestionActivity.firebaseAnalytics.logEvent("Discuss_HeaderAnswer_difficultTab", null);
                return;
            }
            // Any page index above 1 reaches this return without logging.
            return;
        }
        answerQuestionActivity.firebaseAnalytics.logEvent("Discuss_HeaderAnswer_recentTab", null);
    }
}
