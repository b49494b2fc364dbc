/*
 * Rx error handler paired with DynamicTestConsumer: whatever the error, the same card is set to
 * GONE, so it takes no space in the layout.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.IdRes;

import io.reactivex.rxjava3.functions.Consumer;

/** The dynamic-test check failed: the dynamic test card stays hidden. */
public final class DynamicTestErrorConsumer implements Consumer<Throwable> {
    public final RecommendedTestFragment fragment;

    public DynamicTestErrorConsumer(RecommendedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable value) {
        // With no view there is nothing to hide, and the call does nothing.
        View root = fragment.getView();
        if (root != null) root.findViewById(IdRes.cvDynamicTestOthers).setVisibility(View.GONE);
    }
}
