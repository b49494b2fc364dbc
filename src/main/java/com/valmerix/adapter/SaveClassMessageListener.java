/*
 * On click, sends a class message for the forum post's content. The message has an empty text,
 * postType 5, the owner adapter's variant as classId, and the cached user's token. The request
 * runs asynchronously through RestClient, and its result goes to a ClassMessageResolver built with
 * the adapter, its activity and the parameters' string form.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import retrofit2.Call;

public final class SaveClassMessageListener implements View.OnClickListener {
    public final AnswerAdapter owner;
    public final ForumPost item;

    public SaveClassMessageListener(AnswerAdapter answerAdapter, ForumPost forumPost) {
        owner = answerAdapter;
        item = forumPost;
    }

    @Override
    public void onClick(View view) {
        String contentId = item.getContentId();
        AnswerAdapter answerAdapter = owner;
        CommonParams.Builder builder = new CommonParams.Builder();
        // CommonParams.Builder.add takes the value first and the key second. The cached user for
        // the activity must exist, because its token is read directly.
        builder.add(UserCacheManager.factory.getUser(answerAdapter.activity).getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(answerAdapter.variant, "classId");
        builder.add("", "message");
        builder.add(5, "postType");
        builder.add(contentId, "contentId");
        CommonParams commonParams = new CommonParams(builder);
        Call<FeedbackResponse> call = RestClient.getService().saveClassMessage(commonParams.getMap());
        String commonParams2 = commonParams.toString();
        Activity activity = answerAdapter.activity;
        // enqueue returns at once, and the resolver handles the response on its callback.
        call.enqueue(new ClassMessageResolver(answerAdapter, activity, commonParams2));
    }
}
