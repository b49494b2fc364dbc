/*
 * Opens OfflineContentActivity from TestActivity when the attached view is clicked, without
 * passing any extras.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

public final class OpenOfflineContentListener implements View.OnClickListener {
    public final TestActivity activity;

    public OpenOfflineContentListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, OfflineContentActivity.class));
    }
}
