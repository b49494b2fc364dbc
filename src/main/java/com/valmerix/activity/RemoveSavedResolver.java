/*
 * After a successful remove-from-saved-list call, marks the question screen as not saved, resets
 * the save icon and shows a removal notice. A Handler hides the notice after 1.2 seconds. Errors
 * leave the screen unchanged.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.view.View;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public class RemoveSavedResolver extends ResponseResolver<FeedbackResponse> {
    public final QuestionActivity questionActivity;

    public RemoveSavedResolver(QuestionActivity questionActivity, QuestionActivity context, String tag) {
        super(context, false, true, "RemoveFromUsersSavedList", tag);

        this.questionActivity = questionActivity;
    }

    @Override
    public void success(FeedbackResponse response) {
        questionActivity.isSaved = false;
        questionActivity.saveImageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(questionActivity, com.valmerix.DrawableIds.ic_doubt_save));
        questionActivity.markedCard.setVisibility(View.VISIBLE);
        questionActivity.markedText.setText(questionActivity.getString(com.valmerix.StringRes.removed_my_saved_list));
        // Handler() binds to the looper of the calling thread, so success must run on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                questionActivity.markedCard.setVisibility(View.GONE);
            }
        }, 1200);
    }

    @Override
    public void onError(APIError aPIError) {
    }
}
