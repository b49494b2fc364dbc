/*
 * On a tap, reads the stored advertiser id from the activity's preferences and offers it as plain
 * text through a system share chooser.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

public final class ShareAdvertiserIdListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public ShareAdvertiserIdListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override
    public final void onClick(View view) {
        activity.prefs.getString("AndroidAdvertiserId", "");
        // Defaults to "", in which case only the "Advertiser Id: " label is shared.
        String advertiserId = activity.prefs.getString("AndroidAdvertiserId", "");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Advertiser Id: " + advertiserId);
        intent.setType("text/plain");
        // The chooser opens only if some app handles ACTION_SEND; otherwise the tap does nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "Share using"));
        }
    }
}
