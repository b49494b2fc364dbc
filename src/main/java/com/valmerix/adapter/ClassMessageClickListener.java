/*
 * Posts a class message for one content item when its view is tapped. It builds the request from
 * the signed-in user's token and the adapter's fields, and sends it asynchronously.
 * SaveClassMessageResolver handles the reply.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import retrofit2.Call;

public final class ClassMessageClickListener implements View.OnClickListener {

    public final Content content;

    public final ContentAdapter adapter;

    public ClassMessageClickListener(ContentAdapter adapter, Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        long contentId = this.content.getConId();
        ContentAdapter adapter = this.adapter;
        CommonParams.Builder builder = new CommonParams.Builder();
        // CommonParams.Builder.add takes the value first and the key second. The token is read
        // from the user cache for the adapter's activity.
        builder.add(UserCacheManager.companion.getInstance(adapter.activity).getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        // The adapter's viewType is sent as the class id, so it must hold that id when the list is
        // shown.
        builder.add(adapter.viewType, "classId");
        builder.add("", "message");
        builder.add(2, "postType");
        builder.add(contentId, "contentId");
        CommonParams params = new CommonParams(builder);
        Call<FeedbackResponse> call = RestClient.getApiService().saveClassMessage(params.getMap());
        // The parameters are turned into text before the call is queued, and that text goes to the
        // resolver together with the adapter and its activity.
        String paramsText = params.toString();
        Activity activity = adapter.activity;
        call.enqueue(new SaveClassMessageResolver(adapter, activity, paramsText));
    }

}
