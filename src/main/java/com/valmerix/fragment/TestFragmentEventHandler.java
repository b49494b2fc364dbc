/*
 * Serves two fragments. As an RxJava consumer it logs "Er_atmptTest" through
 * SearchContentFragment's firebaseAnalytics. As a chart selection listener it logs a bar-chart
 * click through QuizScoreFragment's analytics. The held Fragment is cast to the type each callback
 * needs, so an instance used in the other role throws ClassCastException.
 */
package com.valmerix.fragment;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;

import io.reactivex.rxjava3.functions.Consumer;

public final class TestFragmentEventHandler implements Consumer, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    public final Fragment fragment;

    public TestFragmentEventHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws Throwable {
        ((SearchContentFragment) this.fragment).firebaseAnalytics.logEvent("Er_atmptTest", null);
    }

    @Override // com.github.mikephil.charting.listener.d
    public final void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight h) {
        ((QuizScoreFragment) this.fragment).analytics.logEvent("TestResultScr_barChart_click", null);
    }

    @Override
    public final void onNothingSelected() {
    }
}
