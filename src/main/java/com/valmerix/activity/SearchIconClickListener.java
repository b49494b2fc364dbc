/*
 * Handles a tap on the search icon. It names the view pager's current page for analytics, logs the
 * click, then opens SearchActivity with extras that choose which course lists to show and say
 * whether the stored explore-API preference is set.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.databinding.HomeActivityBinding;

public final class SearchIconClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public SearchIconClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override
    public final void onClick(View view) {
        String str;
        HomeActivity_Depriicated homeActivity2 = this.activity;
        // Pages 0 to 2 map to tab names, and any other index logs an empty Screen_Name.
        switch (((HomeActivityBinding) homeActivity2.binding.innerBinding).viewPager.getCurrentItem()) {
            case 0:
                str = "Learn Tab";
                break;
            case 1:
                str = "Discuss Tab";
                break;
            case 2:
                str = "My Profile Tab";
                break;
            default:
                str = "";
                break;
        }
        Bundle stringBundle = androidx.compose.ui.text.font.H.e("Screen_Name", str);
        Bundle booleanBundle = androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true);
        booleanBundle.putBoolean("show_category_courses", true);
        // This is false when the preference has never been saved.
        booleanBundle.putBoolean("is_explore_api_call", homeActivity2.prefs.getBoolean("ISEXPLORE_API_CALL", false));
        homeActivity2.firebaseAnalytics.logEvent("Search_Icon_Click", stringBundle);
        // setFlags replaces any flags already on the Intent, so NO_ANIMATION is the only flag, and
        // the search screen opens without a transition.
        homeActivity2.startActivity(new Intent(homeActivity2, SearchActivity.class).putExtras(booleanBundle).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
}
