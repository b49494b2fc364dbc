/*
 * Handles the response to saving a class message from EditorActivity. On success it sets RESULT_OK
 * and finishes the editor so the calling screen receives the result; the error callback does
 * nothing here.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SaveClassResolver extends ResponseResolver<FeedbackResponse>
{
    public final EditorActivity activity;

    public SaveClassResolver(EditorActivity editorActivity, EditorActivity context, String tag) {
        super(context, true, true, "Class_SaveClassMessage", tag);
        this.activity = editorActivity;
    }

    @Override
    public void success(FeedbackResponse resp)
    {
        EditorActivity activity = this.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onError(APIError error) {}
}
