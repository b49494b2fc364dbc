/*
 * Consumes every long click, so no further long-press handling runs.
 */
package com.valmerix.util;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
