/*
 * Handles the server reply to a forum-question delete request made from QuestionActivity. On
 * success it removes the offline copy of that question from the content provider, closes the
 * activity, sends a local "question_deleted" broadcast for any registered receivers and shows a
 * toast. Errors are ignored here.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.sqlite.ContentPageContract;

public final class DeleteQuestionResolver extends ResponseResolver<FeedbackResponse> {
    public final QuestionActivity activity;

    public DeleteQuestionResolver(QuestionActivity questionActivity, Activity activity, String urlName) {
        super(activity, true, true, "Forum_Delete", urlName);
        this.activity = questionActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void onError(APIError error) {
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(FeedbackResponse feedbackResponse) {
        // The row URI is the offline questions URI with the activity's forumId appended, so only
        // that question's row is deleted.
        Uri uri = Uri.withAppendedPath(ContentPageContract.QuestionsOffline.contentUri, String.valueOf(this.activity.forumId));
        this.activity.getContentResolver().delete(uri, null, null);
        // finish() only schedules the close, so the activity can still serve as the context for
        // the broadcast and toast that follow.
        this.activity.finish();
        Intent intent = new Intent("question_deleted");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        Toast.makeText(this.activity, "Deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
