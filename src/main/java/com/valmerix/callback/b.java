package com.valmerix.callback;

import android.view.View;

/** The app's row-click callback under its shrunk name (as its implementers override it). */
public interface b {
    void h(int position, View view);
}
