/*
 * Shows a short toast whenever the dialog it is attached to is dismissed, whatever caused the
 * dismissal, including Back or a touch outside.
 */
package com.valmerix.contentLearn;

import android.content.DialogInterface;
import android.widget.Toast;

public final class OfflineDismissListener implements DialogInterface.OnDismissListener {
    public final DocViewerActivity activity;

    public OfflineDismissListener(DocViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = DocViewerActivity.DEFAULT_INDEX;
        Toast.makeText(this.activity, "You can now view this document offline (without internet)", Toast.LENGTH_SHORT).show();
    }
}
