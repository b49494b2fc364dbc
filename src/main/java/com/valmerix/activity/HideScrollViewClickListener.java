/*
 * When tapped, hides the scroll view inside the home screen's included layout; GONE also frees the
 * space it took in the layout.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ScrollView;

public final class HideScrollViewClickListener implements View.OnClickListener {

    public final HomeActivity_Depriicated activity;

    public HideScrollViewClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((ScrollView) ((com.valmerix.databinding.HomeActivityBinding) activity.binding.contentBinding).includedLayout.scrollView).setVisibility(View.GONE);
    }
}
