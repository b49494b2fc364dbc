/*
 * Common dialog callback whose positive click has an empty body and does nothing.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class NoOpDialogCallback2 implements CommonDialog.CommonDialogCallback {
        @Override
        public void onPositiveClick() {
        }
    }
