/*
 * Logs an analytics event each time the side drawer's slide reaches fully open.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class SideBarDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final HomeActivity_Depriicated activity;

    public SideBarDrawerListener(HomeActivity_Depriicated homeActivity) {
        this.activity = homeActivity;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener
    public final void onDrawerSlide(View view, float slideOffset) {
        // Only an offset of exactly 1.0 (fully open) logs the event; partial slides log nothing.
        if (slideOffset == 1.0f) {
            this.activity.firebaseAnalytics.logEvent("SideBar_SideBar_Swipe", null);
        }
    }
}
