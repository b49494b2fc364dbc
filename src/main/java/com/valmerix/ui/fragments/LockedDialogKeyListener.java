package com.valmerix.ui.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the locked-discussion dialog leaves the screen: the dialog cannot be cancelled, and the
 * questions under it stay locked.
 */
public final class LockedDialogKeyListener implements DialogInterface.OnKeyListener {
    public final DiscussQuestionHomeFragment fragment;

    public LockedDialogKeyListener(DiscussQuestionHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        dialog.dismiss();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        return true;
    }
}
