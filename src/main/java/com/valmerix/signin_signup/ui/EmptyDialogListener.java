/*
 * Dialog callback that takes no action when the positive button is pressed.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class EmptyDialogListener implements CommonDialog.CommonDialogCallback
{
    @Override
    public void onPositiveClick()
    {

    }
}
