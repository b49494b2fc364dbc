/*
 * Resolves FeedbackResponse calls, handing the activity and both strings straight to
 * ResponseResolver. Its onError and success overrides change no fragment or view state.
 */
package com.valmerix.fragment;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.Objects;

public final class CourseResponseResolver extends ResponseResolver<FeedbackResponse>
{
    public CourseResponseResolver(Activity activity, String positive, String negative)
    {
        super(activity, positive, negative);
    }

    @Override
    public final void onError(APIError error)
    {
        error.getClass();
    }

    @Override
    public void success(FeedbackResponse w)
    {
        Objects.toString(w);
    }
}
