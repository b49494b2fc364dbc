/*
 * Dismiss listener that does nothing when its dialog closes.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class UnAttemptedDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
