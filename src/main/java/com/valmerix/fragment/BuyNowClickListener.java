/*
 * Logs a buy-now analytics event and opens PaymentBaseActivity with the user's saved category, a
 * course id of "0" and a fixed invite code.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

public final class BuyNowClickListener implements View.OnClickListener
{
    public final DiscussFeedFragment fragment;

    public BuyNowClickListener(DiscussFeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        DiscussFeedFragment fragment = this.fragment;
        Bundle bundle = androidx.compose.ui.graphics.colorspace.e.h(fragment.firebaseAnalytics, "MyProfileScr_float_buynow_click", null);
        // catId and catName fall back to "0" when nothing is saved under those keys in the
        // fragment's preferences.
        bundle.putString("catId",
            fragment.sharedPreferences.getString("catId", "0"));
        bundle.putString("catName",
            fragment.sharedPreferences.getString("catName", "0"));
        bundle.putString("courseId", "0");
        bundle.putString("inviteCode", "PROMO200");
        Intent intent = new Intent(fragment.requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
