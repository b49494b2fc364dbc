/*
 * Starts PaymentBaseActivity from an upgrade entry on the home screen once the network is
 * connected. The stored total_emoney balance chooses between two sets of extras. A non-empty
 * balance other than "0" asks to apply e-money and passes the home ad text; otherwise apply_emoney
 * is false and no ad text is sent.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class SidebarUpgradeClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public SidebarUpgradeClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.companion.getClass();
        // When offline, only the no-internet dialog is shown, and no analytics event or lastAction
        // is recorded.
        if (!CommonUtil.Companion.isNetworkConnected(this.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.activity);
            return;
        } else {
            this.activity.lastAction = "sb_upgrade_new";
            this.activity.firebaseAnalytics.logEvent("sb_upgrade_new", null);
            final String string = this.activity.prefs.getString("total_emoney", "");
            // For example, "150" takes the apply path while "" or "0" take the plain one; the test
            // compares strings and parses no number.
            if (!TextUtils.isEmpty(string) && !string.equalsIgnoreCase("0")) {
                // Both paths record the same payment source label before starting payment, and
                // both pass courseId "0".
                CommonUtil.Companion.trackPaymentSource(this.activity, "Sidebar Total EMoney");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", "0");
                bundle.putString("source", "ValmeRix Money SideBar");
                // Reading ad_text requires the contentHome binding to be a ContentHomeBinding.
                bundle.putString("ad_text", ((ContentHomeBinding) this.activity.binding.contentHome).adText.getText().toString());
                bundle.putBoolean("apply_emoney", true);
                HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
                homeActivity_Depriicated.startActivity(new Intent(homeActivity_Depriicated, PaymentBaseActivity.class).putExtras(bundle));
                return;
            }
            CommonUtil.Companion.trackPaymentSource(this.activity, "Sidebar Total EMoney");
            Bundle bundle2 = new Bundle();
            bundle2.putString("source", "ValmeRix Money SideBar");
            bundle2.putBoolean("apply_emoney", false);
            bundle2.putString("courseId", "0");
            HomeActivity_Depriicated homeActivity_Depriicated2 = this.activity;
            homeActivity_Depriicated2.startActivity(new Intent(homeActivity_Depriicated2, PaymentBaseActivity.class).putExtras(bundle2));
        }
    }
}
