/*
 * Click listener that hides the home screen's banner scroll view by setting it GONE, which also
 * removes its layout space; nothing here shows it again.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ScrollView;

import com.valmerix.databinding.HomeActivityBinding;

public final class HomeBannerCloseListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public HomeBannerCloseListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        ((ScrollView) ((HomeActivityBinding) this.homeActivity.binding.homeBinding).bannerLayout.bannerScroll).setVisibility(View.GONE);
    }
}
