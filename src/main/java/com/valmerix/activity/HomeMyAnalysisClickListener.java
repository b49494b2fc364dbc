/*
 * Opens BaseFragActivity from HomeActivity_Depriicated, but only when the network is available.
 * Offline, it shows the no-internet dialog and logs nothing.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valmerix.ui.fragments.BaseFragActivity;
import com.valmerix.util.CommonUtil;

public final class HomeMyAnalysisClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeMyAnalysisClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonUtil.companion.getClass();
        HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
        if (!CommonUtil.Companion.isNetworkAvailable(homeActivity_Depriicated)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(homeActivity_Depriicated);
            return;
        }
        homeActivity_Depriicated.firebaseAnalytics.logEvent("sb_MyAnalysis", null);
        // If the drawer at this gravity is open, all drawers are closed before the new screen
        // starts, so the drawer is shut on return.
        if (((DrawerLayout) homeActivity_Depriicated.binding.drawerLayout).isDrawerOpen(8388611)) {
            homeActivity_Depriicated.binding.drawerLayout.closeDrawers();
        }
        homeActivity_Depriicated.startActivity(new Intent(homeActivity_Depriicated, BaseFragActivity.class));
    }
}
