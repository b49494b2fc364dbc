package com.valmerix.commondialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A two-button question dialog: optional title, message, positive and negative button texts and
 * whether back/outside taps close it. Either button closes the dialog, then tells the callback.
 */
public class CommonDialog2 {

    /**
     * The answer. Implementers override whichever names they use; each chain tries the names in
     * order, so every override of the positive or the negative answer is reached.
     */
    public interface DialogCallback {
        default void onPositiveClick() { onPositive(); }
        default void onPositive() { onConfirm(); }
        default void onConfirm() { onConfirmed(); }
        default void onConfirmed() { onOkay(); }
        default void onOkay() { onRetry(); }
        default void onRetry() { onUpdate(); }
        default void onUpdate() { run(); }
        default void run() { }

        default void onNegativeClick() { onNegative(); }
        default void onNegative() { onCancel(); }
        default void onCancel() { onDismissed(); }
        default void onDismissed() { }
    }

    /** The same answer under the listener name some screens use. */
    public interface DialogListener extends DialogCallback {
    }

    private final Context context;
    public AlertDialog dialog;

    public CommonDialog2(Context context) {
        this.context = context;
    }

    public void show(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogCallback callback) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(TextUtils.isEmpty(positiveText) ? "OK" : positiveText, (d, which) -> {
            d.dismiss();
            if (callback != null) {
                callback.onPositiveClick();
            }
        });
        builder.setNegativeButton(TextUtils.isEmpty(negativeText) ? "Cancel" : negativeText, (d, which) -> {
            d.dismiss();
            if (callback != null) {
                callback.onNegativeClick();
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public void showDialog(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogCallback callback) {
        show(title, message, positiveText, negativeText, cancelable, callback);
    }

    public void showConfirmDialog(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogCallback callback) {
        show(title, message, positiveText, negativeText, cancelable, callback);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
