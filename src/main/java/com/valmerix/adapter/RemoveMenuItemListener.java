/*
 * Handles the popup's menu choice by asking the server to remove a saved doubt from the user's
 * saved list. It gathers the token from UserCacheManager and the doubt id from
 * SaveDoubtOptionsListener into CommonParams and sends the request asynchronously.
 * RemoveSavedCallback then updates the list when the reply arrives.
 */
package com.valmerix.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

public final class RemoveMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SaveDoubtOptionsListener optionsListener;

    public RemoveMenuItemListener(SaveDoubtOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SaveDoubtOptionsListener saveDoubtOptionsListener = this.optionsListener;
        // The doubt id is sent as text in the ContentId parameter.
        String valueOf = String.valueOf(saveDoubtOptionsListener.doubt.getDoubtId());
        CommonParams.Builder builder = new CommonParams.Builder();
        SaveDoubtAdapter saveDoubtAdapter = saveDoubtOptionsListener.adapter;
        SavedDocVideoActivity savedDocVideoActivity = saveDoubtAdapter.activity;
        // Builder.add takes the value first and the key second.
        builder.add(UserCacheManager.Companion.getInstance(savedDocVideoActivity).getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(valueOf, "ContentId");
        builder.add("5", "Type");
        CommonParams commonParams = new CommonParams(builder);
        // enqueue returns at once; the reply is handled later by RemoveSavedCallback. The callback
        // also gets the params as a string and the activity.
        RestClient.getService().removeFromSavedList(commonParams.asMap()).enqueue(new RemoveSavedCallback(this, saveDoubtAdapter.activity, commonParams.toString()));
        // Returning true marks the click as handled.
        return true;
    }
}
