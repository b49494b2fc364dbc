/*
 * Resizes the AlertDialog's window once the dialog is shown.
 */
package com.valmerix.home;

import android.content.DialogInterface;
import android.view.Window;

import com.valmerix.util.PromptType;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogShowListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PromptType popupType = HomeActivity.currentPopupType;
        Window window = this.dialog.getWindow();
        if (window != null) {
            // A width of -1 (MATCH_PARENT) fills the available width, and a height of -2
            // (WRAP_CONTENT) fits the content. A null window is skipped.
            window.setLayout(-1, -2);
        }
    }
}
