/*
 * Opens PaymentBaseActivity from ProfileFragment's buy-now button. A Bundle comes from a helper
 * that is given the fragment's analytics and an event name. It is filled with the stored category
 * id and name, a course id of "0" and a fixed invite code, and then sent as the intent's extras.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

public class BuyNowClickListener2 implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public BuyNowClickListener2(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle destination = androidx.compose.ui.graphics.colorspace.e.h(profileFragment.analytics, "MyProfileScr_float_buynow_click", null);
        // If a preference is missing, the default "0" is used for catId and catName.
        destination.putString("catId", profileFragment.prefs.getString("catId", "0"));
        destination.putString("catName", profileFragment.prefs.getString("catName", "0"));
        destination.putString("courseId", "0");
        destination.putString("inviteCode", "LEARNLY200");
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        Intent intent = new Intent(profileFragment.requireActivity(), PaymentBaseActivity.class);
        intent.putExtras(destination);
        profileFragment.startActivity(intent);
    }
}
