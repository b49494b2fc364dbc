/*
 * Handles the home sidebar money item. Without a network it only shows the no-internet dialog.
 * Otherwise it reads cached money, category and bundle values from the activity's prefs. It then
 * either opens the payment screen (with or without money applied) or opens the purchases list.
 * Finally it logs the sidebar event chosen along the way.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.activities.MyPurchasesActivityK;
import com.valmerix.util.CommonUtil;

public final class HomeMoneyClickListener implements View.OnClickListener
{
	public final HomeActivity_Depriicated activity;
	public HomeMoneyClickListener(HomeActivity_Depriicated activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View itemView)
	{
		HomeActivity_Depriicated homeActivity = activity;
		// Returning here skips both navigation and the analytics event.
		if (!CommonUtil.Companion.isNetworkAvailable(homeActivity)) {
			com.valmerix.util.CommonUtil.showNoInternetDialog(homeActivity);
			return;
		}

		String total_emoney = homeActivity.prefs.getString("total_emoney", "");
		String catId = homeActivity.prefs.getString("catId", "0");
		homeActivity.prefs.getString("catName", "0");
		boolean isCourseSubscribed = CommonUtil.Companion.isCourseActive(homeActivity.userCacheManager, catId);
		boolean hasUnlimitedAccess = homeActivity.hasUnlimitedAccess;
		if (hasUnlimitedAccess) {
			homeActivity.sidebarEvent = "sb_infinity_member";
		}
		// The && binds tighter than ||, so the payment screen opens when the course for catId is
		// not active, or when the user lacks unlimited access and the home activity is not paused.
		// Example: no unlimited access, isPaused true, course active, so the purchases screen
		// opens and sidebarEvent keeps whatever value it already held.
		if (!hasUnlimitedAccess && !homeActivity.isPaused || !isCourseSubscribed) {
			homeActivity.sidebarEvent = "sb_Upgrade";
			// A balance such as "250" opens payment with apply_emoney true and the money ad text.
			// An empty or "0" balance opens it with apply_emoney false and no ad_text.
			if (!TextUtils.isEmpty(total_emoney) && !total_emoney.equalsIgnoreCase("0")) {
				CommonUtil.Companion.logInfinityScreenView(homeActivity, "Sidebar Total EMoney");
				Bundle itemBundle = new Bundle();
				itemBundle.putString("courseId", "0");
				// parseInt throws NumberFormatException if the stored bundle id is not numeric.
				// The default "0" gives bundle 0.
				itemBundle.putInt("bundleId", Integer.parseInt(homeActivity.prefs.getString("bundleId_primary_cat", "0")));
				itemBundle.putString("source", "ValmeRix Money SideBar");
				itemBundle.putString("ad_text", ((ContentHomeBinding) homeActivity.binding.contentHome).tvMoneyAd.getText().toString());
				itemBundle.putBoolean("apply_emoney", true);
				Intent intent = new Intent(homeActivity, PaymentBaseActivity.class);
				intent.putExtras(itemBundle);
				homeActivity.startActivity(intent);
			} else {
				CommonUtil.Companion.logInfinityScreenView(homeActivity, "Sidebar Total EMoney");
				Bundle itemBundle = new Bundle();
				itemBundle.putString("source", "ValmeRix Money SideBar");
				itemBundle.putBoolean("apply_emoney", false);
				itemBundle.putInt("bundleId", Integer.parseInt(homeActivity.prefs.getString("bundleId_primary_cat", "0")));
				itemBundle.putString("courseId", "0");
				Intent intent = new Intent(homeActivity, PaymentBaseActivity.class);
				intent.putExtras(itemBundle);
				homeActivity.startActivity(intent);
			}
		} else {
			homeActivity.startActivity(new Intent(homeActivity, MyPurchasesActivityK.class));
		}
		// Logged in every branch that reaches here. The value is "sb_Upgrade" for the payment
		// path, or "sb_infinity_member" (or the earlier value) for purchases.
		homeActivity.firebaseAnalytics.logEvent(homeActivity.sidebarEvent, null);
	}
}
