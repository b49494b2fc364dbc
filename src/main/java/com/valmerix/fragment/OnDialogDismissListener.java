package com.valmerix.fragment;

import android.content.DialogInterface;

/** The chapters popup closed: the chapters toggle goes back to its closed state. */
public final class OnDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (UnAttemptedTestFragment.chapterCallback != null) UnAttemptedTestFragment.chapterCallback.toggleChapters();
    }
}
