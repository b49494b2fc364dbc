/*
 * Opens a creator's profile when the name is tapped. It passes the adapter's context and the
 * creator's id, as a string, to NavigationUtil.openUserProfile. adapter.context is read at click
 * time, not at construction.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.BundleDetails;
import com.valmerix.util.NavigationUtil;

public final class CreatorClickListener implements View.OnClickListener {
    public final CreatedByAdapter adapter;
    public final BundleDetails.Creator creator;

    public CreatorClickListener(CreatedByAdapter adapter, BundleDetails.Creator creator) {
        this.adapter = adapter;
        this.creator = creator;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.openUserProfile(this.adapter.context, String.valueOf(this.creator.getId()));
    }
}
