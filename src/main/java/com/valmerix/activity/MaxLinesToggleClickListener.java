/*
 * Toggles the test name between three and five visible lines on each click. Any count other than
 * three goes back to three, and the name text is set again either way.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.datamodels.StartQuiz;

/**
 * Toggles the test name's max lines.
 */
public final class MaxLinesToggleClickListener implements View.OnClickListener {
    private final TestInstructionsActivity activity;
    private final StartQuiz quiz;

    public MaxLinesToggleClickListener(TestInstructionsActivity activity, StartQuiz quiz) {
        this.activity = activity;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        TestInstructionsActivity a = activity;
        if (a.testNameView.getMaxLines() == 3) {
            a.testNameView.setMaxLines(5);
            a.testNameView.setText(quiz.getTestName());
        } else {
            a.testNameView.setMaxLines(3);
            a.testNameView.setText(quiz.getTestName());
        }
    }
}
