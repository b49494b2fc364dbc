/*
 * Closes the editor's write-up dialog when a dialog button is clicked.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

public final class EditorDismissClickListener implements DialogInterface.OnClickListener {
    public final EditorActivity activity;

    public EditorDismissClickListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is read at click time, not captured at construction, so if it is null the
        // click does nothing.
        AppCompatDialog dialog = this.activity.writeUpDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
