/*
 * One-shot observer of the viewed documents and videos list for AnalysisFragment. A non-empty list
 * replaces the contents of the fragment's docsList and makes both the viewed-content and content
 * layouts visible. A null or empty list instead triggers fetchViewedContent, but only when the
 * network is available.
 */
package com.valmerix.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.valmerix.util.CommonUtil;
import com.valmerix.viewmodels.DiscussTabViewModel;

import java.util.ArrayList;

public final class DiscussObserver implements Observer {
    public final AnalysisFragment fragment;
    public final DiscussTabViewModel viewModel;

    public DiscussObserver(AnalysisFragment fragment, DiscussTabViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object data) {
        ArrayList listData = (ArrayList) data;
        AnalysisFragment fragment = this.fragment;
        if (listData == null || listData.size() == 0) {
            if (CommonUtil.Companion.isNetworkAvailable(fragment.requireActivity())) {
                fragment.fetchViewedContent();
            }
            // removeObservers drops every observer of viewedDocVideos tied to the view lifecycle
            // owner, so both paths ignore later emissions.
            viewModel.viewedDocVideos.removeObservers(fragment.getViewLifecycleOwner());
            return;
        }
        fragment.docsList.clear();
        fragment.docsList.addAll(listData);
        fragment.binding.viewedContentLayout.setVisibility(View.VISIBLE);
        fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        viewModel.viewedDocVideos.removeObservers(fragment.getViewLifecycleOwner());
    }
}
