package com.valmerix.callback;

import android.view.View;

/** A tap on one item of a list: its position and the view that was tapped. */
public interface ItemClickCallback {
    void onItemClick(int position, View view);

    default void onClick(int position) {
        onItemClick(position, null);
    }

    default void onClick(int position, View view) {
        onItemClick(position, view);
    }
}
