/*
 * When clicked, records "sb_My_Edit_Profile" as the activity's selected menu event, logs it as an
 * analytics event with no parameters, and opens EditProfileActivityKot.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.ui.activities.EditProfileActivityKot;

public final class EditProfileClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public EditProfileClickListener(HomeActivity_Depriicated homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectedMenuEvent = "sb_My_Edit_Profile";
        this.activity.firebaseAnalytics.logEvent("sb_My_Edit_Profile", null);
        this.activity.startActivity(new Intent(this.activity, (Class<?>) EditProfileActivityKot.class));
    }
}
