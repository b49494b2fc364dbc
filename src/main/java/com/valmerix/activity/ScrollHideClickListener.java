/*
 * Hides the overlay scroll view inside the home screen's content binding when the attached view is
 * clicked; nothing else changes, and later clicks have no further effect.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ScrollView;

import com.valmerix.databinding.HomeActivityBinding;

public final class ScrollHideClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public ScrollHideClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((ScrollView) ((HomeActivityBinding) this.activity.binding.content).overlay.scrollView).setVisibility(View.GONE);
    }
}
