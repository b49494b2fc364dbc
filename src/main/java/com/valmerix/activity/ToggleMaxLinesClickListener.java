/*
 * Tap handler that toggles the quiz name between three and five lines, resetting its text to the
 * quiz's name each time.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.datamodels.StartQuiz;

public final class ToggleMaxLinesClickListener implements View.OnClickListener {
    public final TestModeChooseActivity activity;
    public final StartQuiz quiz;

    public ToggleMaxLinesClickListener(TestModeChooseActivity activity, StartQuiz quiz) {
        this.activity = activity;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        TestModeChooseActivity activity = this.activity;
        // Only a max of exactly 3 expands to 5; any other value, including a different starting
        // one, collapses to 3.
        if (activity.binding.tvQuizName.getMaxLines() == 3) {
            activity.binding.tvQuizName.setMaxLines(5);
            activity.binding.tvQuizName.setText(quiz.getQuizName());
        } else {
            activity.binding.tvQuizName.setMaxLines(3);
            activity.binding.tvQuizName.setText(quiz.getQuizName());
        }
    }
}
