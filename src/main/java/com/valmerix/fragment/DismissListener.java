/*
 * Resets QuizSolutionFragment.sheetShown to false whenever the dialog closes, whether by
 * dismiss(), a back press or an outside tap.
 */
package com.valmerix.fragment;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final QuizSolutionFragment fragment;

    public DismissListener(QuizSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.sheetShown = false;
    }
}
