/*
 * When the dialog is dismissed, loads about:blank into the WebView of CommonUtil's shared binding,
 * replacing whatever page it showed, and then dismisses the shared dialog reference. Each step is
 * skipped when its static field is null.
 */
package com.valmerix.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.valmerix.databinding.YoutubeShortsDialogBinding;

public final class WebDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.getClass();
        YoutubeShortsDialogBinding youtubeShortsDialogBinding = CommonUtil.youtubeShortsBinding;
        if (youtubeShortsDialogBinding != null) {
            ((WebView) youtubeShortsDialogBinding.webView).loadUrl("about:blank");
        }
        Dialog dialog2 = CommonUtil.youtubeShortsDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
