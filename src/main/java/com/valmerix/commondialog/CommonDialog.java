package com.valmerix.commondialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A one-button message dialog: optional title, message, button text and whether back/outside
 * taps close it. The button closes the dialog and then runs the callback.
 */
public class CommonDialog {

    /**
     * What the button does. Implementers override whichever name they use; the names are tried
     * in order, so each override is reached (all of them mean "the button was pressed").
     */
    public interface CommonDialogCallback {
        default void onPositiveClick() { onConfirm(); }
        default void onConfirm() { onButtonClick(); }
        default void onButtonClick() { onAction(); }
        default void onAction() { onDialogAction(); }
        default void onDialogAction() { onOkClick(); }
        default void onOkClick() { onOkClicked(); }
        default void onOkClicked() { onAcknowledge(); }
        default void onAcknowledge() { onDismiss(); }
        default void onDismiss() { onCancel(); }
        default void onCancel() { closeActivity(); }
        default void closeActivity() { }
    }

    /** A permission-style answer: the button means "allow"; closing without it is not reported. */
    public interface IOnItemSelected extends CommonDialogCallback {
        @Override
        default void onPositiveClick() { onAllow(); }
        default void onAllow() { }
        default void onDeny() { }
    }

    private final Context context;
    public AlertDialog dialog;
    /** The callback of the dialog last shown (the shared click listener runs it for the button). */
    public CommonDialogCallback listener;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void show(String title, String message, String buttonText, boolean cancelable, CommonDialogCallback callback) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        listener = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(TextUtils.isEmpty(buttonText) ? "OK" : buttonText, (d, which) -> {
            d.dismiss();
            if (callback != null) {
                callback.onPositiveClick();
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public void show(String title, String message, String buttonText, boolean cancelable, Runnable action) {
        show(title, message, buttonText, cancelable, action == null ? null : (CommonDialogCallback) new CommonDialogCallback() {
            @Override
            public void onPositiveClick() {
                action.run();
            }
        });
    }

    public void show(String title, String message, String buttonText, boolean cancelable) {
        show(title, message, buttonText, cancelable, (CommonDialogCallback) null);
    }

    public void showDialog(String title, String message, String buttonText, boolean cancelable, CommonDialogCallback callback) {
        show(title, message, buttonText, cancelable, callback);
    }

    public void showDialog(String title, String message, String buttonText, boolean cancelable, Runnable action) {
        show(title, message, buttonText, cancelable, action);
    }

    public void showDialog(String title, String message, String buttonText, boolean cancelable) {
        show(title, message, buttonText, cancelable);
    }

    public void showMessage(String title, String message, String buttonText, boolean cancelable, CommonDialogCallback callback) {
        show(title, message, buttonText, cancelable, callback);
    }

    public void showMessageDialog(String title, String message, String buttonText, boolean cancelable, CommonDialogCallback callback) {
        show(title, message, buttonText, cancelable, callback);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
