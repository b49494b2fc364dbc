/*
 * Key listener for one OTP digit box; index is that box's position in the activity's digitViews
 * array.
 */
package com.valmerix.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class OtpKeyListener implements View.OnKeyListener {
    public final OTPInputActivity activity;
    public final int index;

    public OtpKeyListener(OTPInputActivity oTPInputActivity, int i) {
        this.activity = oTPInputActivity;
        this.index = i;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        OTPInputActivity oTPInputActivity = this.activity;
        oTPInputActivity.getClass();
        // On backspace in an empty box, move focus to the previous box and clear it
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            EditText[] editTextArr = oTPInputActivity.digitViews;
            int i3 = this.index;
            // Example: a delete pressed in empty box 3 focuses box 2, clears it, and consumes the
            // key. Box 0, or a box that still has text, returns false, so the EditText handles the
            // delete itself.
            if (editTextArr[i3].getText().toString().isEmpty() && i3 > 0) {
                EditText[] editTextArr2 = oTPInputActivity.digitViews;
                int i4 = i3 - 1;
                editTextArr2[i4].requestFocus();
                editTextArr2[i4].setText("");
                return true;
            }
            return false;
        }
        // Key-up events and other keys are never consumed here.
        return false;
    }
}
