package com.valmerix.callback;

import android.view.View;

/** A row of a list was picked. */
public interface OnItemSelectedListener {
    void onItemSelected(int position, View view);
}
