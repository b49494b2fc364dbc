/*
 * Observer that, on each change, casts the observed value to an ArrayList and passes it first to
 * the fragment's static list renderer, then to its chart renderer.
 */
package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ListChangeObserver implements Observer {

    public final AnalysisFragment fragment;

    public ListChangeObserver(AnalysisFragment analysisFragment) {
        this.fragment = analysisFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ArrayList list = (ArrayList) obj;
        AnalysisFragment.showTestList(this.fragment, list);
        AnalysisFragment.showTestChart(this.fragment, list);
    }
}
