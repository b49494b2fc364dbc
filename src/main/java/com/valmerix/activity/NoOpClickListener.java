/*
 * A click listener whose onClick ignores every click.
 */
package com.valmerix.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
