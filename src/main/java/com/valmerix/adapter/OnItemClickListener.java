package com.valmerix.adapter;

import android.view.View;

/** A row of one of the app's lists was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
