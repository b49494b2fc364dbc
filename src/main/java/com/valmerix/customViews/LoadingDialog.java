/*
 * Keeps one loading dialog for the whole process in a static field. Every show variant funnels
 * into showDialog, which either updates the text of the dialog already showing for the same
 * screen, or dismisses it and builds a new spinner-and-text dialog. Every hide variant funnels
 * into dismiss. setMessage finds the text view by its tag, so it relies on showDialog having
 * stored the dialog first.
 */
package com.valmerix.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's one modal loading indicator: a non-cancellable dialog with a spinner and an optional
 * message. Only one is shown at a time; showing again on another screen replaces it.
 */
public final class LoadingDialog {

    /**
     * The dialog last shown; dismiss sets it to null, and while it is set it holds a reference to
     * the screen's context.
     */
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context) {
        showDialog(context, null);
    }

    public static void show(Context context, String message) {
        showDialog(context, message);
    }

    public static void showDialog(Context context) {
        showDialog(context, null);
    }

    /** Shows the loader with the message under the spinner (no message when null or empty). */
    public static void showDialog(Context context, String message) {
        // Without a context nothing is shown and no error is raised.
        if (context == null) {
            return;
        }
        // A finishing or destroyed activity cannot host a new window, so the call is ignored.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            // Dialog wraps the context it is given, so getContext() may be a wrapper. Unwrapping
            // one level lets the same activity match, and then only the text changes instead of a
            // second dialog being stacked.
            if (dialog.getContext() == context || unwrap(dialog.getContext()) == context) {
                setMessage(message);
                return;
            }
            // Another screen's loader is closed before this one is built.
            dismiss();
        }
        Dialog d = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This is 24dp in pixels; at density 2.0 it is 48.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // setMessage finds the text by this tag, so no separate field is kept.
        text.setTag("loading_message");
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        d.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setCancelable(false);
        // Assigned before setMessage, which reads the static field.
        dialog = d;
        setMessage(message);
        d.show();
    }

    private static Context unwrap(Context context) {
        return context instanceof android.content.ContextWrapper ? ((android.content.ContextWrapper) context).getBaseContext() : context;
    }

    private static void setMessage(String message) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        TextView text = dialog.getWindow().getDecorView().findViewWithTag("loading_message");
        if (text != null) {
            text.setText(message == null ? "" : message);
            text.setVisibility(message == null || message.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public static void showWithMessage(Context context, String message) {
        showDialog(context, message);
    }

    public static void showLoader(Context context, String message) {
        showDialog(context, message);
    }

    public static void showLoading(Context context) {
        showDialog(context, null);
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isDialogShowing() {
        return isShowing();
    }

    /** Closes the loader if one is showing; safe to call when none is. */
    public static void dismiss() {
        Dialog d = dialog;
        // Cleared before closing, so isShowing is false and the next show builds a new dialog even
        // if dismiss throws.
        dialog = null;
        if (d == null) {
            return;
        }
        try {
            if (d.isShowing()) {
                d.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already detached with its activity.
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoader() {
        dismiss();
    }

    public static void dismissAll() {
        dismiss();
    }
}
