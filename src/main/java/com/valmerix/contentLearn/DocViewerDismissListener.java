/*
 * Holds no state, so one instance can serve any number of dialogs.
 */
package com.valmerix.contentLearn;

import android.content.DialogInterface;

/**
 * Dismissal has no effect beyond reading DocViewerActivity.DEFAULT_INDEX.
 */
public final class DocViewerDismissListener implements DialogInterface.OnDismissListener {
    public DocViewerDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = DocViewerActivity.DEFAULT_INDEX;
    }
}
