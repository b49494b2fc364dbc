/*
 * Closes the editor activity when the dialog button it is attached to is clicked; the dialog and
 * which button was clicked are ignored.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class EditorFinishListener implements DialogInterface.OnClickListener {
    public final EditorActivity activity;

    public EditorFinishListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
