/*
 * Receives the result of the class-details request. A successful response is written into the view
 * model's classDetails LiveData, which ClassDetailsObserver listens to. The activity, two true
 * flags, an event name and the request description are passed to the base resolver.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.ClassDetails;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ClassDetailsResolver extends ResponseResolver<ClassDetails> {

    public final ClassDetailsViewModel viewModel;

    public ClassDetailsResolver(ClassDetailsViewModel classDetailsViewModel, LeaderBoardGroupActivity leaderBoardGroupActivity, String str) {
        super(leaderBoardGroupActivity, true, true, "Class_GetClassDetails", str);
        this.viewModel = classDetailsViewModel;
    }

    /**
     * Nothing is written here, so a failed call delivers no value to classDetails observers.
     */
    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(ClassDetails classDetails) {
        // This triggers the LiveData's active observers with the new details.
        this.viewModel.classDetails.setValue(classDetails);
    }
}
