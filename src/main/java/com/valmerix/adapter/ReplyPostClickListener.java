/*
 * Dialog button handler that sends an edited forum comment for one reply to the update-post API.
 * Empty or whitespace-only input shows a field error on the EditText and sends no request. A
 * response with its error flag set shows a warning dialog with the server message. A response
 * without that flag resets the reply screen through ReplyActivity.resetState when a reply listener
 * is present.
 */
package com.valmerix.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valmerix.R;
import com.valmerix.activity.ReplyActivity;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;

import retrofit2.Call;

public final class ReplyPostClickListener implements DialogInterface.OnClickListener {

    public final ReplyAdapter adapter;
    public final EditText editText;
    public final ForumPost post;
    
    public ReplyPostClickListener(ReplyAdapter adapter, EditText inputEditText, ForumPost post) {
        this.adapter = adapter;
        this.editText = inputEditText;
        this.post = post;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Trimmed only for this check; the untrimmed text is what gets sent.
        if (!editText.getText().toString().trim().isEmpty()) {
            CommonParams.Builder params = new CommonParams.Builder();
            // Each put and add call takes the value first and the key second.
            params.put(adapter.userCache.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey");
            params.add(editText.getText(), "ForumComment");
            params.add(post.getRootPostId(), "RootPostId");
            params.add(post.getPostId(), "PostId");
            // The params string built here is also passed to ResponseResolver along with the
            // "Forum_UpdatePost" name.
            CommonParams commonParams = new CommonParams(params);
            Call<FeedbackResponse> call = RestClient.getApi().updateForumPost(commonParams.getParams());
            call.enqueue(new ResponseResolver<FeedbackResponse>(adapter.activity,true, true, "Forum_UpdatePost", commonParams.toString()) {
                
                @Override
                public void success(FeedbackResponse postReplyResponse) {
                    if (postReplyResponse.isError()) {
                        new CommonDialog(adapter.activity)
                                .showDialog("Warning!",
                                        postReplyResponse.getMessage(),
                                        "OK",
                                        false,
                                        () -> {
                                        });
                    } else {
                        // Reset only when a reply listener is set, using the listener's activity
                        // rather than adapter.activity.
                        if (adapter.replyListener != null) {
                            ReplyActivity.resetState(adapter.replyListener.activity);
                        }
                    }
                }

                // No action is taken here when the API call fails.
                @Override
                public void onError(APIError error) {

                }
            });
        } else {
            editText.setError(adapter.activity.getString(R.string.error_field_required));
        }
    }
}
