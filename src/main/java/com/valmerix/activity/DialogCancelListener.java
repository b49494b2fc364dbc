/*
 * A cancel listener with an empty body, so cancelling runs no extra code.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
