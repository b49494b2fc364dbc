package com.valmerix.fragment;

import android.content.DialogInterface;

/**
 * Passes a dialog dismissal on to LearnFragmentNew.onDialogDismissed.
 */
public final class LearnDismissListener implements DialogInterface.OnDismissListener {
    public final LearnFragmentNew fragment;

    public LearnDismissListener(LearnFragmentNew learnFragmentNew) {
        this.fragment = learnFragmentNew;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.onDialogDismissed();
    }
}
