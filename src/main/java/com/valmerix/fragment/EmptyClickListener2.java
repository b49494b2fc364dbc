/*
 * Click listener whose onClick ignores every click it receives.
 */
package com.valmerix.fragment;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
