/*
 * Handles a click by logging an analytics event, then building an alert dialog from the contact
 * dialog layout. The dialog is filled with the title and details strings, and its secondary text
 * is wired to a DialogDismissListener5 built around the dialog. The dialog is shown only while the
 * activity is still alive. Its window is then widened to the screen width less a margin on each
 * side.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.StringRes;
import com.valmerix.databinding.ContactDialogBinding;

/**
 * Shows the dynamic test details dialog.
 */
public final class DynamicTestInstructionsClickListener implements View.OnClickListener {
    private final DynamicPopularTestActivity activity;

    public DynamicTestInstructionsClickListener(DynamicPopularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firebaseAnalytics.logEvent("DynamicTest_instruction_btn_click", null);
        String details_that_ben = activity.getString(StringRes.dynamic_test_details);
        String valmerixDynamicTests = activity.getString(StringRes.valmerix_dynamic_tests);
        ContactDialogBinding c = ContactDialogBinding.inflate(activity.getLayoutInflater());
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView((LinearLayout) c.rootView).create();
        ((TextView) c.getIconView()).setText(valmerixDynamicTests);
        ((TextView) c.getPrimaryText()).setText(details_that_ben);
        ((TextView) c.getSecondaryText()).setOnClickListener(new DialogDismissListener5(dialog));
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
                // The window is sized after show, and with no window nothing is resized. Width is
                // the screen width minus 20 dp on each side: at density 2.0 on a 1080-pixel
                // screen, the padding is 40 px and the dialog is 1000 px wide.
                if (dialog.getWindow() != null) {
                    int dpPadding = 20;
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            dpPadding,
                            (activity.getResources().getDisplayMetrics()));
                    WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
                    localLayoutParams.copyFrom(dialog.getWindow().getAttributes());
                    localLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
                    dialog.getWindow().setLayout(
                            (activity.getResources().getDisplayMetrics()).widthPixels -
                                    2 * padding, WindowManager.LayoutParams.WRAP_CONTENT);
                    // A transparent background inset by 20 pixels replaces the window's default
                    // background. Any exception while showing or sizing is caught and dropped.
                    ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
                    InsetDrawable inset = new InsetDrawable(color, 20);
                    dialog.getWindow().setBackgroundDrawable(inset);
                }
            }
        } catch (Exception ignored) {}
    }
}
