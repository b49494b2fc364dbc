/*
 * Shared click listener for two DocViewerActivity buttons: id 0 closes the activity's AlertDialog,
 * and any other id opens the invite dialog through showInviteDialog().
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class DocViewerActionClickListener2 implements View.OnClickListener {
    public final int id;
    public final DocViewerActivity activity;

    public DocViewerActionClickListener2(DocViewerActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                int i = DocViewerActivity.DEFAULT_INDEX;
                // getAlertDialog() has to return a non-null dialog at click time; otherwise
                // dismiss() throws a NullPointerException.
                this.activity.getAlertDialog().dismiss();
                return;
            default:
                int i2 = DocViewerActivity.DEFAULT_INDEX;
                this.activity.showInviteDialog();
                return;
        }
    }
}
