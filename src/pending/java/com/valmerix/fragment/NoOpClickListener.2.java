package com.valmerix.fragment;

import android.view.View;

/**
 * Consumes a click without acting, and makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
