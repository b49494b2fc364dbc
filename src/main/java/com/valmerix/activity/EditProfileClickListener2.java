/*
 * Click handler that opens the edit-profile screen only when a network connection is available,
 * and otherwise shows the no-internet dialog.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.util.CommonUtil;

public final class EditProfileClickListener2 implements View.OnClickListener {

    public final HomeActivity_Depriicated activity;

    public EditProfileClickListener2(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = this.activity;
        boolean connected = CommonUtil.Companion.isNetworkAvailable(context);
        // Returning early keeps the edit screen from opening while offline.
        if (!connected) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.activity);
            return;
        }
        context.startActivity(new Intent(context, EditProfileActivityKot.class));
    }
}
