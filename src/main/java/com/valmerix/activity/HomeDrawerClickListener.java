/*
 * Logs the side bar click event and closes every open drawer of the activity's root drawer layout;
 * it never opens one.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class HomeDrawerClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public HomeDrawerClickListener(HomeActivity_Depriicated held) { this.activity = held; }
    @Override public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("SideBar_Button_Click", null);
        activity.binding.root.closeDrawers();
    }
}
