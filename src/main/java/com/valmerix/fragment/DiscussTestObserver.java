package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import com.valmerix.datamodels.Test;

import java.util.ArrayList;

/**
 * The attempted tests that the analysis tab reads back from its "Test_AllResult" cache when the
 * server sent none (ResultObserver): drawn as the chart and the list, as a fresh response is.
 */
public final class DiscussTestObserver implements Observer<ArrayList<Test>> {
    public final AnalysisFragment fragment;

    public DiscussTestObserver(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Test> tests) {
        if (tests == null) return;
        AnalysisFragment.showTestChart(fragment, tests);
        AnalysisFragment.showTestList(fragment, tests);
    }
}
