/*
 * Passes the common-test response for a class into the shared view model, where a success sets the
 * list on commonTestLiveData for the leaderboard fragment's observer and an error is dropped.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.CommonTest;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class CommonTestResolver extends ResponseResolver<ArrayList<CommonTest>> {
  public final LeaderboardViewModel viewModel;

  public CommonTestResolver(LeaderboardViewModel viewModel, FragmentActivity fragmentActivity,
                     String params) {
    super(fragmentActivity, false, true, "Class_CommonTest", params);
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(APIError errorMessage) {
    // errors are ignored
  }

  @Override
  public void success(ArrayList<CommonTest> commonTestLeaderboardList) {
    // setValue hands the list to the observers of commonTestLiveData, including the one-shot
    // observer that fetchCommonTests registers.
    viewModel.commonTestLiveData.setValue(commonTestLeaderboardList);
  }
}
