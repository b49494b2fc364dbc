/*
 * Forwards question pager events to TestActivity, mostly by simulating taps on its next and submit
 * buttons so they run the same paths as real taps.
 */
package com.valmerix.activity;

import com.valmerix.testModule.adapters.QuestionPagerAdapter;

public final class TestAdapterListener implements QuestionPagerAdapter.QuestionActionListener
{
    public final TestActivity activity;

    public TestAdapterListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuestionSelected(int questionNumber) {
        // -1 and numbers at or beyond the list size are ignored. For any other number the next
        // button is tapped, and the number itself is not used.
        if (questionNumber != -1) {
            TestActivity testActivity = this.activity;
            if (questionNumber < testActivity.questionList.size()) {
                this.activity.binding.nextButton.performClick();
            }
        }
    }

    @Override
    public void onSubmit() {
        this.activity.binding.submitButton.performClick();
    }

    @Override
    public void onAnswered() {
        int requestCode = TestActivity.REQUEST_CODE;
        // The answered count is updated before the navigation is refreshed.
        this.activity.updateAnsweredCount();
        this.activity.updateNavigation();
    }

    @Override
    public void onStateChanged(boolean answerVisibility) {
        this.activity.setAnswerVisibility(answerVisibility);
        this.activity.refreshQuestion();
        // In review mode the answer state is changed on screen but not saved.
        if (!this.activity.isReviewMode) {
            TestActivity.saveAnswerState(this.activity);
        }
    }
}
