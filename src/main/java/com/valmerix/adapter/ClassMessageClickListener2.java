/*
 * Posts a test to a class as a class message. On tap it builds the request parameters from the
 * cached user, the adapter's list type and the test, sends them with saveClassMessage, and hands
 * the response to SaveClassMessageResolver2 along with the parameters as text.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

public final class ClassMessageClickListener2 implements View.OnClickListener {

    public final TestListAdapter host;

    public final Test test;

    public ClassMessageClickListener2(TestListAdapter testListAdapter, Test test) {
        this.host = testListAdapter;
        this.test = test;
    }

    @Override
    public final void onClick(View view) {
        String cId;
        // The test's content id is used when present; an empty or null one falls back to the
        // test's own id.
        if(!TextUtils.isEmpty(test.getContentId())){
            cId = test.getContentId();
        }else{
            cId = test.getId();
        }
        TestListAdapter host = this.host;
        CommonParams.Builder builder = new CommonParams.Builder();
        // Each add call takes the value first and the key second.
        builder.add(UserCacheManager.factory.getInstance(host.activity).getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(host.listType, "classId");
        builder.add("", "message");
        builder.add(3, "postType");
        builder.add(cId, "contentId");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApiService().saveClassMessage(commonParams.getMap()).enqueue(new SaveClassMessageResolver2(host, host.activity, commonParams.toString()));
    }
}
