/*
 * Returns from the discuss screen to HomeActivity on its first tab and closes the current
 * activity.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.home.HomeActivity;

public final class HomeNavigationClickListener implements View.OnClickListener {
    public final DiscussActivity.DiscussHomeClickListener host;

    public HomeNavigationClickListener(DiscussActivity.DiscussHomeClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(host.activity, HomeActivity.class);
        intent.putExtra("tab_index", 0);
        // REORDER_TO_FRONT is set only when the app holds REORDER_TASKS; without that flag, the
        // default intent resolution applies.
        if (androidx.core.content.ContextCompat.checkSelfPermission(host.activity, "android.permission.REORDER_TASKS") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        host.activity.startActivity(intent);
        // Finishing after startActivity removes the discuss screen from the back stack.
        host.activity.finish();
    }
}
