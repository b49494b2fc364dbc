/*
 * Closes the question screen when the back key is released while a dialog is showing, and consumes
 * that event; any other key, or the back key going down, returns false so default handling goes
 * on.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class QuestionBackKeyListener implements DialogInterface.OnKeyListener {

    public final QuestionActivity activity;

    public QuestionBackKeyListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.finish();
        return true;
    }
}
