/*
 * One click handler shared by the buttons of an exam bottom-sheet dialog on the learn screen, with
 * kind choosing the action. Kind 0 opens the FAQ screen. Any other kind logs a close event through
 * the view model's analytics. Both paths dismiss the sheet afterwards.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.FAQActivity;

public final class ExamDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the FAQ action, and every other value falls through to the default close action.
     */
    public final int kind;
    public final LearnFragmentNew fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ExamDialogClickListener(final int n, final LearnFragmentNew fragment, final com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.kind = n;
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            default: {
                this.fragment.getViewModel().getFirebaseAnalytics().logEvent("Learn_examDialog_close", null);
                this.sheet.dismiss();
                return;
            }
            case 0: {
                this.fragment.startActivity(new Intent(this.fragment.requireActivity(), FAQActivity.class));
                // The sheet is dismissed after startActivity, so the new screen is already
                // requested when the dialog goes away.
                this.sheet.dismiss();
                return;
            }
        }
    }
}
