/*
 * Rx success handler for the dynamic-test check: any emitted value makes the card visible, and the
 * value itself is never read.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.IdRes;
import com.valmerix.datamodels.DynamicTestData;

import io.reactivex.rxjava3.functions.Consumer;

/** The server answered the dynamic-test check: the dynamic test card shows. */
public final class DynamicTestConsumer implements Consumer<DynamicTestData> {
    public final RecommendedTestFragment fragment;

    public DynamicTestConsumer(RecommendedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(DynamicTestData value) {
        // getView() is null before the view is created and after it is destroyed, so the card is
        // looked up only while a view exists.
        View root = fragment.getView();
        if (root != null) root.findViewById(IdRes.cvDynamicTestOthers).setVisibility(View.VISIBLE);
    }
}
