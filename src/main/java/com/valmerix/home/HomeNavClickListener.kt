/*
 * Dispatches navigation clicks on the home screen by action code. Code 0 opens offline content
 * directly. Code 1 logs analytics, closes the drawer and opens BaseFragActivity, but only when
 * online. Any other code logs a search-click event tagged with the current tab and opens search
 * with extras that describe the selection and the stored explore flag. Only code 1 checks the
 * network.
 */
package com.valmerix.home

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.valmerix.activity.OfflineContentActivity
import com.valmerix.activity.SearchActivity
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.CommonUtil

class HomeNavClickListener(val activity: HomeActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, OfflineContentActivity::class.java))
            }
            1 -> {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    activity.analytics.logEvent("sb_MyAnalysis", null)
                    val layout = activity.binding!!
                    // The drawer is closed before leaving, so home shows without it when the user
                    // comes back.
                    if (layout.secondaryText.isDrawerOpen(Gravity.START)) {
                        layout.secondaryText.closeDrawers()
                    }
                    activity.startActivity(
                        Intent(
                            activity,
                            BaseFragActivity::class.java
                        )
                    )
                }
            }
            else -> {
                val layout = activity.binding!!.primaryText
                // The pager position maps to the screen label sent with the search-click event.
                // Position 0 gives Learn Tab, 1 gives Discuss Tab and 2 gives My Profile Tab; any
                // other index yields an empty name.
                val position = layout.viewPager.currentItem
                val bmap = androidx.compose.ui.text.font.H.e("Screen_Name", when(position){
                    0 -> {
                        "Learn Tab"
                    }
                    1 -> {
                        "Discuss Tab"
                    }
                    2 -> {
                        "My Profile Tab"
                    }
                    else -> {""}
                })
                val b = androidx.compose.ui.text.font.H.h(
                    "default_selection",
                    "show_all_courses",
                    false,
                    true
                ).also {
                    // These extras are added onto the bundle returned by the call above.
                    // is_explore_api_call copies the stored ISEXPLORE_API_CALL flag, defaulting to
                    // false when the key was never written.
                    it.putBoolean("show_category_courses", true)
                    it.putBoolean(
                        "is_explore_api_call",
                        activity.homeViewModel.defaultPreferences!!.getBoolean(
                            "ISEXPLORE_API_CALL",
                            false
                        )
                    )
                }
                activity.homeViewModel.firebaseAnalytics.logEvent("Search_Icon_Click", bmap)
                // setFlags replaces any flags already on the intent rather than adding to them.
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition when search opens.
                activity.startActivity(Intent(activity, SearchActivity::class.java).putExtras(b)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            }
        }
    }
}
