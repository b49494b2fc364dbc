/*
 * Loads a practice test's questions into the test screen's pager. On success it stores the test
 * info and details and resets the current position to the start position. When questions came
 * back, it appends them, builds the question adapter with listeners that drive the screen's next
 * and submit buttons, and shows the pager at the start position. Errors are ignored.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.testModule.adapters.QuestionPagerAdapter;

public final class PractiseTestResponseHandler extends ResponseResolver<MarkedForReviewResponse> {
    public final TestActivity activity;

    public PractiseTestResponseHandler(TestActivity contextActivity, TestActivity contextInstance, String tag) {
        super(contextInstance, "Test_PractiseandReviseWithTestId", tag);
        this.activity = contextActivity;
    }

    @Override

    public void success(MarkedForReviewResponse data) {
        activity.hideProgress();
        // These fields are set even when the reply has no questions, in which case the pager and
        // the no-data layout are left as they were.
        activity.testInfo = data.getTestInfo();
        activity.currentPosition = activity.startPosition;
        activity.testDetails = data.getTestDetails();
        if (data.getQuestions() != null && data.getQuestions().size() != 0) {
            // Appends rather than replaces, so a repeated success adds the questions again after
            // those already loaded.
            activity.questionList.addAll(data.getQuestions());

            activity.binding.noDataLayout.setVisibility(View.GONE);
            activity.questionAdapter = new QuestionPagerAdapter(true, activity, activity.questionList, true, activity.testModel, true, activity.reviewState, false, activity.sectionInfo, new ItemClickCallback() {

                @Override
                public void onItemClick(int quest, View answer) {
                    // Any item click refreshes the navigation controls.
                    activity.updateNavigation(true);
                }
            });
            QuestionPagerAdapter adapter = activity.questionAdapter;
            adapter.listener = new QuestionPagerAdapter.QuestionActionListener() {

                @Override
                public void onAnswered() {}

                @Override
                public void onQuestionSelected(int position) {
                    // Advances only from a real position that is not the last question, by
                    // simulating a tap on the next button.
                    if (position != -1 && position < activity.questionList.size() - 1) {
                        activity.binding.nextButton.performClick();
                    }
                }

                @Override
                public void onSubmit() {
                    activity.binding.submitButton.performClick();
                }

                @Override
                public void onStateChanged(boolean state) {
                    // Only an answered state on a question of type 5 or 55, looked up by the
                    // pager's current item, counts as answered here.
                    if (state && (activity.questionList.get(activity.binding.questionPager.getCurrentItem()).getQuestionType() == 5 || activity.questionList.get(activity.binding.questionPager.getCurrentItem()).getQuestionType() == 55)) {
                        TestActivity.onQuestionAnswered(activity);
                    }
                }
            };
            // Lets the adapter submit after a review, with its streak counter starting from 0.
            adapter.allowSubmitAfterReview = true;
            this.activity.binding.questionPager.getCurrentItem();
            adapter.correctStreak = 0;
            this.activity.binding.questionPager.setAdapter(activity.questionAdapter);
            this.activity.binding.questionPager.setCurrentItem(activity.startPosition);
            this.activity.binding.questionPager.getCurrentItem();
            activity.questionAdapter.correctStreak = 0;
            this.activity.binding.questionPager.setAdapter(activity.questionAdapter);
            // The pager ends on startPosition, matching activity.currentPosition.
            this.activity.binding.questionPager.setCurrentItem(activity.startPosition);
            activity.binding.noDataLayout.setVisibility(View.GONE);
            activity.binding.progressBar.setVisibility(View.GONE);
            // Runs after the pager is set, so the refreshed state reflects the start position.
            activity.refreshQuestionState();

        }

    }

    @Override
    public final void onError(APIError errorUtil) {

    }
}
