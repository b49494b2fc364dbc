/*
 * Handles the response to adding a question to the user's saved list. Success swaps the save icon
 * to the saved drawable, sets isSaved, and shows a confirmation card that is hidden again 1200 ms
 * later; an error changes nothing.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SaveQuestionResolver extends ResponseResolver<FeedbackResponse> {
    public final QuestionActivity questionActivity;

    public SaveQuestionResolver(QuestionActivity questionActivity, QuestionActivity hostActivity, String str) {
        // The two flags and the call name go straight to ResponseResolver; only questionActivity
        // is kept here for the UI updates.
        super(hostActivity, false, true, "AddToUsersSavedList", str);
        this.questionActivity = questionActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        this.questionActivity.saveImageView.setImageDrawable(ContextCompat.getDrawable(this.questionActivity, DrawableIds.ic_doubt_saved));
        this.questionActivity.isSaved = true;
        this.questionActivity.markedCard.setVisibility(View.VISIBLE);
        this.questionActivity.markedText.setText(this.questionActivity.getString(StringRes.added_to_saved_list));
        // The no-argument Handler posts to the Looper of the thread running success, so the card
        // is hidden on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                SaveQuestionResolver.this.questionActivity.markedCard.setVisibility(View.GONE);
            }
        }, 1200);
    }
}
