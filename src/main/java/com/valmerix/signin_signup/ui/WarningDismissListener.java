/*
 * No-op callback for the invalid-credentials warning dialog shown after sign-up.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class WarningDismissListener implements CommonDialog.CommonDialogCallback {
  @Override
  public void onPositiveClick() {
  }
}
