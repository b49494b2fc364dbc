/*
 * Consumes the back key's release by dismissing the sheet it holds; every other key event,
 * including the back key's press, returns false so the dialog's own handling still runs.
 */
package com.valmerix.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Back on the Practice & Revise sheet closes it. */
public final class PracticeReviseKeyListener implements DialogInterface.OnKeyListener {
    public final PracticeReviseClickListener listener;
    public final BottomSheetDialog sheet;

    public PracticeReviseKeyListener(PracticeReviseClickListener listener, BottomSheetDialog sheet) {
        this.listener = listener;
        this.sheet = sheet;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP means one back press dismisses once rather than twice.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
        sheet.dismiss();
        return true;
    }
}
