/*
 * Click listener that hides the scroll view inside the activity's app bar binding by setting it to
 * GONE, so it stays hidden until other code makes it visible again.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ScrollView;

import com.valmerix.databinding.HomeActivityBinding;

public final class HomeHideScrollViewListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeHideScrollViewListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((ScrollView) ((HomeActivityBinding) activity.binding.appBarHome).appBarHome.scrollView).setVisibility(View.GONE);
    }
}
