package com.valmerix.callback;

import android.view.View;

/** A tap on one item of a list: its position and the view that was tapped. */
public interface ItemClickListener extends ItemClickCallback {
    void onItemClick(int position, View view);
}
