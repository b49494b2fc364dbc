/*
 * One-shot observer of the timeline list for AnalysisFragment. It appends the items to
 * analysisItems, or hides contentLayout when the list is null or empty. When online, it then asks
 * analysisViewModel for page 0 of type 1 data and observes fetchResult with a LiveDataObserver. On
 * both paths it stops watching the timeline list.
 */
package com.valmerix.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.valmerix.activity.LiveDataObserver;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.util.CommonUtil;
import com.valmerix.viewmodels.TimelineViewModel;

import java.util.ArrayList;

public final class TimelineListObserver implements Observer {
    public final AnalysisFragment fragment;
    public final TimelineViewModel viewModel;

    public TimelineListObserver(AnalysisFragment fragment, TimelineViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object data) {
        ArrayList listData = (ArrayList) data;
        AnalysisFragment fragment = this.fragment;
        if (listData == null || listData.size() == 0) {
            fragment.binding.contentLayout.setVisibility(View.GONE);
        } else {
            // addAll appends without clearing, so items already in analysisItems stay ahead of the
            // new ones.
            fragment.analysisItems.addAll(listData);
            // With items the layout is shown, whatever it was before.
            fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        }
        if (CommonUtil.Companion.isNetworkAvailable(fragment.requireActivity())) {
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.add(fragment.userCache.getToken(), "token");
            // The userid parameter is filled from the fragment's reportTitle field.
            builder.put(fragment.reportTitle, "userid"); builder.put(0, "page");
            CommonParams commonParams = new CommonParams(builder.put(1, "type"));
            fragment.analysisViewModel.fetchData(commonParams.getMap(), fragment.requireActivity());
            fragment.analysisViewModel.fetchResult.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(fragment, 1));
        }
        // removeObservers clears every timeline list observer tied to the view lifecycle owner, so
        // this runs once per registration.
        viewModel.getTimelineList().removeObservers(fragment.getViewLifecycleOwner());
    }
}
