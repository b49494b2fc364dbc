package com.valmerix.callback;

import android.view.View;

/** The app's row-click callback under its shrunk name (as its implementers override it): an ItemClickCallback. */
public interface b extends ItemClickCallback {
    void h(int position, View view);

    @Override
    default void onItemClick(int position, View view) {
        h(position, view);
    }
}
