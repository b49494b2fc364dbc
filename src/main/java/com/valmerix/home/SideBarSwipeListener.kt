/*
 * Logs an analytics event when the side drawer reaches fully open.
 */
package com.valmerix.home

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class SideBarSwipeListener(private val homeActivity: HomeActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // The event fires only when the offset is exactly 1f.
        if (slideOffset == 1f)
            homeActivity.analytics.logEvent("SideBar_SideBar_Swipe", null)
    }
}
