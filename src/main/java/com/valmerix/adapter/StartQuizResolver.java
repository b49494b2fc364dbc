/*
 * Response callback for a start-quiz request. The superclass gets the "Test_StartQuiz" tag and the
 * quiz id, while the error handler ignores the response, as the success handler does.
 */
package com.valmerix.adapter;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.StartQuiz;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class StartQuizResolver extends ResponseResolver<StartQuiz> {
    /**
     * Stored but not read by either callback.
     */
    public final AttemptedTestAdapter listener;

    public StartQuizResolver(AttemptedTestAdapter listener, FragmentActivity activity, String quizId) {
        super(activity, "Test_StartQuiz", quizId);
        this.listener = listener;
    }
    
    @Override
    public final void onError(APIError error) {
    }
    
    @Override
    public void success(StartQuiz response) {
        // Nothing to do on success.
    }
}
