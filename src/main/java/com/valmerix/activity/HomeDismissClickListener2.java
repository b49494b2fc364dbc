/*
 * Click listener that cancels the progress dialog of the activity passed in when the view it is
 * attached to is tapped.
 */
package com.valmerix.activity;

import android.view.View;

public final class HomeDismissClickListener2 implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeDismissClickListener2(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.cancel();
    }
}
