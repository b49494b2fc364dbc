/*
 * CommonDialog callback with an empty onConfirm, for dialogs where confirming needs no follow-up
 * action.
 */
package com.valmerix.activity;

public final class OkDialogListener implements com.valmerix.commondialog.CommonDialog.CommonDialogCallback
{
    @Override
    public final void onConfirm() {}
}
