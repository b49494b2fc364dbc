/*
 * Handles a tap that moves on from the feedback dialog to the rating sheet. It closes the current
 * dialog first and passes the type and content id to RatingHelper.saveMoreFeedback. It then opens
 * RatingHelper's rating bottom sheet for the same type on the stored activity.
 */
package com.valmerix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class RatingClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int type;
    public final long contentId;
    public final Activity activity;

    public RatingClickListener(int i, long j, Activity activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
        this.type = i;
        this.contentId = j;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        String str = RatingHelper.TAG;
        long j = this.contentId;
        int i = this.type;
        RatingHelper.saveMoreFeedback(i, j);
        RatingHelper.showRatingBottomSheet(this.activity, i);
    }
}
