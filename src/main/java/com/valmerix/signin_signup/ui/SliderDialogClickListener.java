/*
 * Dialog button listener that ignores the dialog and whichever button was pressed.
 */
package com.valmerix.signin_signup.ui;

import android.content.DialogInterface;

public final class SliderDialogClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
