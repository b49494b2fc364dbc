package com.valmerix.fragment;

import android.view.View;

/** A tap on a question of the solutions list: its position and the view tapped. */
public interface SolutionItemCallback {
    void onItemClick(int position, View view);
}
