package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

/**
 * Starts PaymentBaseActivity from an upgrade entry on the home screen, first checking connectivity
 * and logging the action. The stored total_emoney balance decides whether e-money is applied. A
 * non-empty balance other than "0" sends apply_emoney true with the home ad text, while an empty
 * or "0" balance sends apply_emoney false without it.
 */
public final class UpgradeSidebarClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public UpgradeSidebarClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.companion.getClass();
        // Without a connection, only the no-internet dialog appears; lastAction and the analytics
        // event are left untouched.
        if (!CommonUtil.Companion.isNetworkConnected(this.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.activity);
            return;
        } else {
            this.activity.lastAction = "sb_upgrade_new";
            this.activity.firebaseAnalytics.logEvent("sb_upgrade_new", null);
            final String string = this.activity.prefs.getString("total_emoney", "");
            String string2 = this.activity.prefs.getString("catId", "0");
            String string3 = this.activity.prefs.getString("catName", "0");
            // For example, a balance of "75" goes down the e-money path, while "" or "0" fall
            // through to the plain bundle below; the check is a string comparison with no parsing.
            if (!TextUtils.isEmpty(string) && !string.equalsIgnoreCase("0")) {
                // Each branch records the same payment source label before starting payment, and
                // each passes courseId "0".
                CommonUtil.Companion.trackPaymentSource(this.activity, "Sidebar Total EMoney");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", "0");
                bundle.putString("source", "ValmeRix Money SideBar");
                // The ad text is read from the contentHome binding, which must be a
                // ContentHomeBinding or this cast throws ClassCastException.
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
