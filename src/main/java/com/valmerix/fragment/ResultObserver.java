/*
 * LiveData observer shared by two fragments, with type choosing the branch. Type 0 treats the
 * value as a CommonResponse for AnalysisFragment: tests are cached as JSON under "Test_AllResult"
 * and drawn as a chart and a list, while a null response makes the discuss view model load that
 * key and observes its test results. Any other type treats the value as BundlesBoughtTogether for
 * PartnerCourseFragment, showing it when it has data and fetching it otherwise.
 */
package com.valmerix.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.util.CommonUtil;
import com.valmerix.viewmodels.DiscussTabViewModel;
import com.google.gson.Gson;

import java.util.Objects;

public final class ResultObserver implements Observer {
    /**
     * Must match the fragment's class: 0 needs an AnalysisFragment and any other value a
     * PartnerCourseFragment, or the cast fails.
     */
    public final int type;
    public final Fragment fragment;
    /**
     * Keeps the last DiscussTestObserver so that a repeated null response removes it before adding
     * a fresh one, leaving one observer on testResults.
     */
    private DiscussTestObserver discussTestObserver;

    public ResultObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CommonResponse commonResponse = (CommonResponse) obj;
                AnalysisFragment analysisFragment = (AnalysisFragment) this.fragment;
                if (commonResponse != null) {
                    // A non-null response with a null test does nothing.
                    if (commonResponse.test != null) {
                        FragmentActivity activity = analysisFragment.requireActivity();
                        String json = new Gson().toJson(commonResponse.test);
                        // The JSON is saved before drawing, under the same key string that the
                        // null branch passes to loadData.
                        CommonUtil.Companion.saveListData(activity, "Test_AllResult", json);
                        AnalysisFragment.showTestChart(analysisFragment, commonResponse.test);
                        AnalysisFragment.showTestList(analysisFragment, commonResponse.test);
                        break;
                    }
                } else {
                    DiscussTabViewModel discussTabViewModel = analysisFragment.discussViewModel;
                    // Without a view model, a null response is ignored.
                    if (discussTabViewModel != null) {
                        discussTabViewModel.loadData("Test_AllResult");
                        if (this.discussTestObserver != null) {
                            analysisFragment.discussViewModel.testResults.removeObserver(this.discussTestObserver);
                        }
                        this.discussTestObserver = new DiscussTestObserver(analysisFragment);
                        analysisFragment.discussViewModel.testResults.observe(analysisFragment.getViewLifecycleOwner(), this.discussTestObserver);
                        break;
                    }
                }
                break;
            default:
                BundlesBoughtTogether bundlesBoughtTogether = (BundlesBoughtTogether) obj;
                Objects.toString(bundlesBoughtTogether);
                PartnerCourseFragment partnerCourseFragment = (PartnerCourseFragment) this.fragment;
                if (bundlesBoughtTogether != null && bundlesBoughtTogether.data != null) {
                    PartnerCourseFragment.showBundlesBoughtTogether(partnerCourseFragment, bundlesBoughtTogether);
                    break;
                } else {
                    partnerCourseFragment.fetchBundlesBoughtTogether();
                    break;
                }
        }
    }
}
