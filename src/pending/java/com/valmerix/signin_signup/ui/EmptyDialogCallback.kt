/*
 * Supplies a CommonDialog callback that ignores the button click.
 */
package com.valmerix.signin_signup.ui

import com.valmerix.commondialog.CommonDialog

class EmptyDialogCallback : CommonDialog.CommonDialogCallback {
    override fun onButtonClick() {}
}
