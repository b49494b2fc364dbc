package com.valmerix.callback;

import android.view.View;

/** The app's row-click callback: an ItemClickCallback whose implementers handle the click in onRowClick. */
public interface RowClickCallback extends ItemClickCallback {
    void onRowClick(int position, View view);

    @Override
    default void onItemClick(int position, View view) {
        onRowClick(position, view);
    }
}
