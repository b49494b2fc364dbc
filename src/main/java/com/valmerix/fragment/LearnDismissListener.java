package com.valmerix.fragment;

import android.content.DialogInterface;

/**
 * On the get-started sheet's dismissal, LearnFragmentNew ticks the steps done since (checkUserActivations).
 */
public final class LearnDismissListener implements DialogInterface.OnDismissListener {
    public final LearnFragmentNew fragment;

    public LearnDismissListener(LearnFragmentNew learnFragmentNew) {
        this.fragment = learnFragmentNew;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.checkUserActivations();
    }
}
