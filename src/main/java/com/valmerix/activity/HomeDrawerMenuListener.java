/*
 * Logs the same side bar event as the drawer close listener, then opens the drawer on the start
 * edge, which is the left side in left-to-right layouts.
 */
package com.valmerix.activity;

import android.view.Gravity;
import android.view.View;


public final class HomeDrawerMenuListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public HomeDrawerMenuListener(HomeActivity_Depriicated held) { this.activity = held; }
    @Override public void onClick(View v) {
        activity.firebaseAnalytics.logEvent("SideBar_Button_Click", null);
        activity.binding.root.openDrawer(Gravity.START);
    }
}
