/*
 * Logs a click, then shows a dynamic-test instructions dialog in TestCourseActivity using the
 * ContactDialogBinding layout. The layout supplies a title, a message and an okay button wired to
 * DialogDismissListener4 with the dialog.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.StringRes;
import com.valmerix.databinding.ContactDialogBinding;

public final class InstructionDialogClickListener implements View.OnClickListener {
    public final TestCourseActivity activity;

    public InstructionDialogClickListener(TestCourseActivity testCourseActivity) {
        this.activity = testCourseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.analytics.logEvent("DynamicTest_instruction_btn_click", null);
        String string = this.activity.getString(StringRes.dynamic_test_details);
        String string2 = this.activity.getString(StringRes.valmerix_dynamic_tests);
        ContactDialogBinding binding = ContactDialogBinding.inflate(this.activity.getLayoutInflater());
        AlertDialog create = new AlertDialog.Builder(this.activity).setView((LinearLayout) binding.rootView).create();
        ((TextView) binding.tvTitle).setText(string2);
        ((TextView) binding.tvMessage).setText(string);
        ((TextView) binding.tvOkay).setOnClickListener(new DialogDismissListener4(create));
        try {
            // Showing a dialog on a finishing or destroyed activity fails with a window token
            // error, so the show is skipped; any other exception from showing is swallowed.
            if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                return;
            }
            create.show();
            if (create.getWindow() != null) {
                // A transparent color inset by 20 pixels on each side replaces the window
                // background, so the layout's own background shows with a margin.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                create.getWindow().setBackgroundDrawable(new InsetDrawable(colorDrawable, 20));
            }
        } catch (Exception unused) {
        }
    }
}
