/*
 * Click listener that dismisses the dialog it was built with. The constructor's int picks a
 * branch, and each branch reads a static value from another class before making the same dismiss
 * call, so the visible result is identical for every value.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.view.View;

import com.valmerix.leaderboardgroupchat.GroupDetailActivity;
import com.valmerix.util.PromptType;

public final class DismissDialogListener implements View.OnClickListener
{
    public final int which;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int i) {
        this.which = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        Dialog dialog = this.dialog;
        switch (this.which) {
            case 0:
                PromptType promptType = HomeActivity_Depriicated.activePopup;
                dialog.dismiss();
                break;
            default:
                int i = GroupDetailActivity.DEFAULT_VALUE;
                dialog.dismiss();
                break;
        }
    }
}
