/*
 * Handles the response that fetches a test's data by its test ID for TestActivity. On success the
 * response is passed to setTestData before initTest is called. Errors are ignored, so the test is
 * never initialised on failure.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class TestDataResolver extends ResponseResolver<MarkedForReviewResponse> {
    public final TestActivity activity;

    /**
     * testActivity receives the callbacks; context goes to the base resolver with the
     * "GettestdatawithtestId" tag and ct.
     */
    public TestDataResolver(TestActivity testActivity, TestActivity context, String ct) {
        super(context, "GettestdatawithtestId", ct);
        this.activity = testActivity;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public final void success(MarkedForReviewResponse markedForReviewResponse) {
        this.activity.setTestData(markedForReviewResponse);
        this.activity.initTest();
    }
}
