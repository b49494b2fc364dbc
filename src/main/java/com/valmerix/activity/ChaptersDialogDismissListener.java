package com.valmerix.activity;

import android.content.DialogInterface;

import com.valmerix.fragment.UnAttemptedTestFragment;

/** The chapters popup closed: the chapters toggle goes back to its closed state. */
public final class ChaptersDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (UnAttemptedTestFragment.chapterCallback != null) UnAttemptedTestFragment.chapterCallback.toggleChapters();
    }
}
