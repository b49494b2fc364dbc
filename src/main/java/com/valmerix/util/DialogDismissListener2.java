/*
 * Reports every dismissal of the dialog it is attached to as onItemClick(0, null) on the callback,
 * whether a button, back press or code closed it.
 */
package com.valmerix.util;

import android.content.DialogInterface;

import com.valmerix.callback.ItemClickCallback;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final ItemClickCallback callback;

    public DialogDismissListener2(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.onItemClick(0, null);
    }
}
