/*
 * Passes the class test-list response into the shared view model: a success sets testListLiveData,
 * which feeds the filter dialog, and an error sets nothing.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.RadioOption;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class TestListResolver extends ResponseResolver<ArrayList<RadioOption>> {
  public final LeaderboardViewModel viewModel;

  public TestListResolver(LeaderboardViewModel viewModel, FragmentActivity fragmentActivity,
                   String params) {
    super(fragmentActivity, false, true, "Class_GetTestList", params);
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(APIError errorMessage) {
    // errors are ignored
  }

  @Override
  public void success(ArrayList<RadioOption> testListLeaderboardList) {
    // setValue reaches the fragment's one-shot observer, which then hands the list to
    // TestListDialogObserver.
    viewModel.testListLiveData.setValue(testListLeaderboardList);
  }
}
