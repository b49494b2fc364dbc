/*
 * On click, sets isDarkModeApplied on the home activity and hides the first prompt layout.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.valmerix.databinding.HomeActivityBinding;

public final class HomeHideClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeHideClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
        // The flag is set before the layout is hidden, so it is already true even if the binding
        // lookup below throws.
        homeActivity_Depriicated.isDarkModeApplied = true;
        ((RelativeLayout) ((HomeActivityBinding) homeActivity_Depriicated.binding.content).firstPrompt.firstPromptLayout).setVisibility(View.GONE);
    }
}
