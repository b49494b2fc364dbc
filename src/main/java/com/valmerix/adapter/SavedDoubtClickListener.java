/*
 * Opens a saved doubt from SaveDoubtAdapter. Without a network connection it shows the no-internet
 * dialog and stops; otherwise it navigates to the doubt, passing its id as a string, false and the
 * source "SavedDoubt".
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.model.SaveDoubtList;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

public final class SavedDoubtClickListener implements View.OnClickListener {

    public final SaveDoubtAdapter owner;
    public final SaveDoubtList doubt;

    public SavedDoubtClickListener(SaveDoubtAdapter saveDoubtAdapter, SaveDoubtList saveDoubtList) {
        owner = saveDoubtAdapter;
        doubt = saveDoubtList;

    }

    @Override
    public final void onClick(View view) {
        SavedDocVideoActivity activity = owner.activity;

        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(owner.activity);
            return;
        }
        NavigationUtil.openDoubt(owner.activity, String.valueOf(doubt.getDoubtId()), false, "SavedDoubt");
    }
}
