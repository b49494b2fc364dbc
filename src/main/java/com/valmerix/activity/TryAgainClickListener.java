package com.valmerix.activity;

import android.view.View;

/** The placeholder's try-again text: reopens this screen so its requests run again. */
public final class TryAgainClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        android.app.Activity activity = (android.app.Activity) view.getContext();
        activity.startActivity(activity.getIntent());
        activity.finish();
    }
}
