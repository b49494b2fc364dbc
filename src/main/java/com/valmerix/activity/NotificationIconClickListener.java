/*
 * Handles a click on the notification icon of the home screen. After a network check it logs an
 * analytics event named for the home pager's current page, opens NotificationActivity and hides
 * the unread dot. With no network it only shows the no-internet dialog.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.util.CommonUtil;

public final class NotificationIconClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public NotificationIconClickListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.Companion.isNetworkAvailable(this.homeActivity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.homeActivity);
            return;
        }
        // Pages 0 to 3 each have their own event name. Any other index, such as 4, falls to the
        // last else and logs the Discuss event. The binding's value is cast to HomeActivityBinding
        // on each read.
        if (((HomeActivityBinding) this.homeActivity.binding.value).viewPager.getCurrentItem() == 0) {
            this.homeActivity.firebaseAnalytics.logEvent("LearnScr_notification_icon_click", null);
        } else if (((HomeActivityBinding) this.homeActivity.binding.value).viewPager.getCurrentItem() == 1) {
            this.homeActivity.firebaseAnalytics.logEvent("MyProfileScr_notif_icon_click", null);
        } else if (((HomeActivityBinding) this.homeActivity.binding.value).viewPager.getCurrentItem() == 2) {
            this.homeActivity.firebaseAnalytics.logEvent("Store_notifBtn_click", null);
        } else if (((HomeActivityBinding) this.homeActivity.binding.value).viewPager.getCurrentItem() == 3) {
            this.homeActivity.firebaseAnalytics.logEvent("More_Notif_click", null);
        } else {
            this.homeActivity.firebaseAnalytics.logEvent("Discuss_Notification_Click", null);
        }
        // The dot is hidden as soon as the launch is requested, without waiting for the
        // notification screen to appear.
        this.homeActivity.startActivity(new Intent(this.homeActivity, NotificationActivity.class));
        ((HomeActivityBinding) this.homeActivity.binding.value).notifDot.setVisibility(View.GONE);
    }
}
