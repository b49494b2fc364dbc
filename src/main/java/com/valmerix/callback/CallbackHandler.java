package com.valmerix.callback;

import android.view.View;

/** A filter chip of a list was tapped. */
public interface CallbackHandler {
    void onFilterClick(int position, View view);
}
