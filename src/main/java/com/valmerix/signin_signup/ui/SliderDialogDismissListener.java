/*
 * CommonDialog callback whose positive click performs no action at all.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class SliderDialogDismissListener implements CommonDialog.CommonDialogCallback
{
    @Override
    public void onPositiveClick()
    {

    }
}
