package com.valmerix.activity;

import android.content.DialogInterface;

/**
 * Dismissal changes no state; the value read is kept nowhere.
 */
public final class HeaderSingleViewDismissListener implements DialogInterface.OnDismissListener {
    public HeaderSingleViewDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only reads the shared index; nothing is reset on dismiss.
        int index = HeaderSingleViewActivity.UNSET_INDEX;
    }
}
