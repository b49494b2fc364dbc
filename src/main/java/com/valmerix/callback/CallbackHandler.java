package com.valmerix.callback;

import android.view.View;

/** A filter chip of a list was tapped. Lists that take an ItemClickCallback (TestAdapter) report taps here too. */
public interface CallbackHandler extends ItemClickCallback {
    void onFilterClick(int position, View view);

    @Override
    default void onItemClick(int position, View view) {
        onFilterClick(position, view);
    }
}
