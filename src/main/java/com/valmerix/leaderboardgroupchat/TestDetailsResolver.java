/*
 * Receives the result of the class-test-details request. A successful response is written into
 * TestDetailsViewModel's testDetails LiveData, which TestDetailsObserver watches. The activity,
 * two true flags, an event name and the request string go to the base resolver.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class TestDetailsResolver extends ResponseResolver<ClassTestDetails> {

    public final TestDetailsViewModel viewModel;

    public TestDetailsResolver(TestDetailsViewModel testDetailsViewModel, TestDetailTableActivity testDetailTableActivity, String str) {
        super(testDetailTableActivity, true, true, "Class_GetTestDetails", str);
        this.viewModel = testDetailsViewModel;
    }

    /**
     * Nothing is written here, so a failed call never reaches TestDetailsObserver.
     */
    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(ClassTestDetails classTestDetails) {
        // This notifies TestDetailsObserver, which fills the screen and then removes itself.
        this.viewModel.testDetails.setValue(classTestDetails);
    }
}
