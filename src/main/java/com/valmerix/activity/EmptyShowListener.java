/*
 * Dialog show listener whose callback does nothing when the dialog appears.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class EmptyShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
