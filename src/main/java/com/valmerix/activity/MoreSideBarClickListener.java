/*
 * Handles the side bar's More entry by recording sb_More as the last side bar event and logging it
 * to analytics. It then switches the home content from the settings view back to the main layout.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.databinding.ContentHomeBinding;

/**
 * Click listener for the "More" option in the side bar drawer.
 */
public final class MoreSideBarClickListener implements View.OnClickListener {
    private final HomeActivity_Depriicated activity;

    public MoreSideBarClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated a = activity;
        a.sideBarEvent = "sb_More";
        a.firebaseAnalytics.logEvent("sb_More", null);
        ((ContentHomeBinding) a.binding.contentHome).mainLayout.setVisibility(View.VISIBLE);
        ((ContentHomeBinding) a.binding.contentHome).contentSettings.setVisibility(View.GONE);
    }
}
