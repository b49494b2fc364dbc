/*
 * Handles the test-data reply by passing it to TestActivity.bindTestData with the flag set to
 * true; errors are ignored.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class TestDataCallback extends ResponseResolver<MarkedForReviewResponse> {

    /**
     * Receives the data; the parent passed to ResponseResolver may be a different activity.
     */
    public final TestActivity activity;

    public TestDataCallback(TestActivity activity, Activity parent, String jsonObject) {
        super(parent, "GettestdatawithtestId", jsonObject);
        this.activity = activity;
    }

    @Override
    public void success(MarkedForReviewResponse response) {
        TestActivity.bindTestData(activity, response, true);
    }

    @Override
    public final void onError(APIError error) {
    }
}
