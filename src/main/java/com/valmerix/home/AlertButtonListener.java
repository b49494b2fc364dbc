/*
 * Button handler that dismisses the AlertDialog passed in at construction. Every action value
 * leads to dismiss.
 */
package com.valmerix.home;

import android.view.View;

import com.valmerix.util.PromptType;

public final class AlertButtonListener implements View.OnClickListener {
    public final int action;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertButtonListener(androidx.appcompat.app.AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // Action 0 dismisses the dialog directly. Any other action dismisses it only when the
        // dialog reference is non-null.
        switch (this.action) {
            case 0: {
                PromptType popupType = HomeActivity.currentPopupType;
                dialog.dismiss();
                return;
            }
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
