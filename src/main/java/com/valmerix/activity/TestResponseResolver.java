/*
 * Handles the Test_InCorrectQues request for TestActivity. On success it stores the returned
 * questions on the activity and builds a QuestionPagerAdapter over them with the activity's test
 * id, review state and review flag. It then shows the first question and hides the bottom bar and
 * the progress layout. The error path and a non-empty success both close the loading dialog, and
 * an error also shows a toast.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.Toast;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.testModule.adapters.QuestionSelectionViewModel;
import com.valmerix.testModule.adapters.QuestionPagerAdapter;

import java.util.ArrayList;

public final class TestResponseResolver extends ResponseResolver<MarkedForReviewResponse> {
    public final TestActivity activity;

    /**
     * testActivity is the screen that gets updated; context and requestData go to the base class
     * together with the request name.
     */
    public TestResponseResolver(TestActivity testActivity, TestActivity context, String requestData) {
        super(context, "Test_InCorrectQues", requestData);
        this.activity = testActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError apiError) {
        LoadingDialog.dismissDialog();
        Toast.makeText(this.activity, "Unable to load questions. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(MarkedForReviewResponse markedForReviewResponse) {
        // A null response or an empty question list returns at once, leaving the loading dialog
        // and the current pager as they are.
        if (markedForReviewResponse == null || markedForReviewResponse.getQuestions().size() == 0) {
            return;
        }
        TestActivity testActivity = this.activity;
        ArrayList<Question> questions = markedForReviewResponse.getQuestions();
        // The activity's question list is replaced by the list from the response.
        testActivity.questions = questions;
        ArrayList<Question> adapterQuestions = markedForReviewResponse.getQuestions();
        String testId = testActivity.testId;
        QuestionSelectionViewModel questionGridAdapter = testActivity.reviewState;
        boolean isReviewMode = testActivity.isReviewMode;
        // Any item click sets the question state to true, whatever the position.
        ItemClickCallback itemClickCallback = new ItemClickCallback() {
            @Override // com.valmerix.callback.ItemClickCallback
            public final void onItemClick(int position, View view) {
                TestResponseResolver.this.activity.updateQuestionState(true);
            }
        };
        TestActivity pagerActivity = this.activity;
        pagerActivity.questionPagerAdapter = new QuestionPagerAdapter(true, pagerActivity, adapterQuestions, true, testId, true, questionGridAdapter, false, isReviewMode, itemClickCallback, new String[0]);
        QuestionPagerAdapter questionPagerAdapter = testActivity.questionPagerAdapter;
        // Only state changes are acted on: they update the question state, then the count, then
        // navigation, in that order.
        questionPagerAdapter.listener = new QuestionPagerAdapter.QuestionActionListener() {
            @Override // com.valmerix.testModule.adapters.QuestionPagerAdapter.QuestionActionListener
            public final void onQuestionSelected(int position) {
            }

            @Override // com.valmerix.testModule.adapters.QuestionPagerAdapter.QuestionActionListener
            public final void onAnswered() {
            }

            @Override // com.valmerix.testModule.adapters.QuestionPagerAdapter.QuestionActionListener
            public final void onSubmit() {
            }

            @Override // com.valmerix.testModule.adapters.QuestionPagerAdapter.QuestionActionListener
            public final void onStateChanged(boolean state) {
                TestActivity stateActivity = TestResponseResolver.this.activity;
                stateActivity.updateQuestionState(state);
                stateActivity.updateQuestionCount();
                TestActivity.refreshNavigation(stateActivity);
            }
        };
        testActivity.binding.viewPager.getCurrentItem();
        // The streak counter is set to 0 before the adapter is attached.
        questionPagerAdapter.correctStreak = 0;
        // The adapter is attached before setCurrentItem(0), so the pager starts on the first
        // question.
        testActivity.binding.viewPager.setAdapter(testActivity.questionPagerAdapter);
        testActivity.binding.viewPager.setCurrentItem(0);
        testActivity.binding.bottomBar.setVisibility(View.GONE);
        testActivity.binding.progressLayout.setVisibility(View.GONE);
        // The loading dialog is closed last, after the pager is ready.
        LoadingDialog.dismissDialog();
    }
}
