/*
 * Handles the incorrect-question-count response for DynamicPopularTestActivity through a
 * completion counter, selectedIndex, kept on that activity. Whichever call brings the counter to
 * exactly 2 posts DynamicPopularTestViewsRunnable to the UI thread.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.TextView;

import com.valmerix.datamodels.InCorrectQuestionCountModel;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class InCorrectQuestionCountResolver extends ResponseResolver<InCorrectQuestionCountModel> {
    private final DynamicPopularTestActivity activity;

    /**
     * The second activity is passed to ResponseResolver; the first is the one whose fields are
     * updated.
     */
    public InCorrectQuestionCountResolver(DynamicPopularTestActivity activity, DynamicPopularTestActivity activity2, String str) {
        super(activity2, "Test_InCorrectQuesCount", str);
        this.activity = activity;
    }

    @Override
    public void success(InCorrectQuestionCountModel inCorrectQuestionCountModel) {
        // A non-null model sets isFirstLoad from getHasQues and advances the counter; a null model
        // only hides the count text and leaves the counter unchanged.
        if (inCorrectQuestionCountModel != null) {
            this.activity.isFirstLoad = inCorrectQuestionCountModel.getHasQues();
            this.activity.selectedIndex++;
            if (activity.selectedIndex == 2) {
                activity.runOnUiThread(new DynamicPopularTestViewsRunnable(activity));
                return;
            }
            return;
        }
        ((TextView) activity.binding.incorrectCountText).setVisibility(View.GONE);
    }

    /**
     * A failed count still counts as a completed load, so the views runnable runs once the other
     * load has finished too.
     */
    @Override
    public void onError(APIError aPIError) {
        this.activity.selectedIndex++;
        if (activity.selectedIndex == 2) {
            activity.runOnUiThread(new DynamicPopularTestViewsRunnable(activity));
        }
    }

}
