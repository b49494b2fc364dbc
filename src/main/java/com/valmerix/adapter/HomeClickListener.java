/*
 * On click, records in the adapter's preferences that the user came from start learning, then
 * returns to HomeActivity.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import com.valmerix.home.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final StudyParentAdapter adapter;

    public HomeClickListener(StudyParentAdapter studyParentAdapter) {
        this.adapter = studyParentAdapter;
    }

    @Override
    public final void onClick(View view) {
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front, finishes the
        // activities above it and delivers this intent through onNewIntent instead of creating a
        // new instance.
        Intent intent = new Intent(this.adapter.context, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The flag is written before the activity starts, so it is already in preferences when
        // HomeActivity is launched.
        this.adapter.prefs.edit().putBoolean("isfromstartlearning", true).apply();
        this.adapter.context.startActivity(intent);
    }
}
