/*
 * Forwards the click to the tvShareApp view of the host activity, which must be a HomeActivity or
 * the cast throws a ClassCastException.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.R;
import com.valmerix.home.HomeActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    public final AnalysisFragment fragment;

    public ShareAppClickListener(AnalysisFragment analysisFragment) {
        this.fragment = analysisFragment;
    }

    @Override
    public final void onClick(View view) {
        ((HomeActivity) this.fragment.context).findViewById(R.id.tvShareApp).performClick();
    }

}
