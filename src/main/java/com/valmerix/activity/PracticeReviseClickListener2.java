/*
 * Click listener whose body only reads PracticeReviseActivity.DEFAULT_INDEX into a local variable.
 */
package com.valmerix.activity;

import android.view.View;

public final class PracticeReviseClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultIndex = PracticeReviseActivity.DEFAULT_INDEX;
    }
}
