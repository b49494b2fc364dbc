/*
 * No-op positive-click callback passed to the sign-up error dialog.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class ErrorDismissListener implements CommonDialog.CommonDialogCallback {
  @Override
  public void onPositiveClick() {
  }
}
