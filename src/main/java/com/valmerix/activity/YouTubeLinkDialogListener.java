/*
 * Installs the link handler on the positive button once the dialog is showing.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.widget.EditText;

public final class YouTubeLinkDialogListener implements DialogInterface.OnShowListener
{
    public final EditText linkInput;
    public final EditorActivity activity;

    public YouTubeLinkDialogListener(EditorActivity editorActivity, EditText editTextPins) {
        this.activity = editorActivity;
        this.linkInput = editTextPins;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The button exists only after the dialog is shown. Replacing its listener here keeps the
        // default positive action from closing the dialog, so empty or invalid input leaves it
        // open.
        this.activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
            new YouTubeLinkClickListener(this, dialog)
        );
    }
}
