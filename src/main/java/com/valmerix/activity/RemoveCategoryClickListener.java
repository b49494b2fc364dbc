/*
 * Click handler for the remove control on one category of interest in the class-management list.
 * It inflates a bottom sheet and checks that all four required text views exist. It fills the
 * title and an HTML message with the category name. The remove button gets an exam-removal
 * listener carrying the category id, list position and sheet, and cancel gets a listener that
 * takes the sheet. A missing view throws an exception naming the resource of the first view not
 * found.
 */
package com.valmerix.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.CourseDictionary;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RemoveCategoryClickListener implements View.OnClickListener {
    /**
     * Adapter through which the owning activity is reached.
     */
    public final ChangeAddRemoveClassActivity.CategoryAdapter adapter;
    public final CourseDictionary.UserCategoriesOfInterest category;
    /**
     * Position in the adapter, passed on to the removal listener.
     */
    public final int position;

    public RemoveCategoryClickListener(ChangeAddRemoveClassActivity.CategoryAdapter categoryAdapter, CourseDictionary.UserCategoriesOfInterest userCategoriesOfInterest, int position) {
        this.adapter = categoryAdapter;
        this.category = userCategoriesOfInterest;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChangeAddRemoveClassActivity activity = adapter.activity;
        CourseDictionary.UserCategoriesOfInterest category = this.category;
        int position = this.position;
        String catName = category.getName();

        // The id is turned into a string for the removal listener.
        String categoryId = String.valueOf(category.getId());
        View inflate = activity.getLayoutInflater().inflate(LayoutRes.bottomsheet_remove_cat, null, false);
        // i always holds the id being looked up, so the exception below can name whichever view
        // was missing.
        int i = IdRes.tvCancel;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = IdRes.tvRemove;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (textView2 != null) {
                i = IdRes.tvRemoveCat;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (textView3 != null) {
                    i = IdRes.tvRemoveMessage;
                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (textView4 != null) {
                        // The inflated root becomes the sheet's content; the cast requires the
                        // layout root to be a ConstraintLayout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                        bottomSheetDialog.setContentView(constraintLayout);
                        bottomSheetDialog.setCancelable(true);

                        // For example, the category "Physics" gives "Remove Physics?" when the
                        // remove string is "Remove".
                        textView3.setText(activity.getString(StringRes.remove) + " " + catName + "?");
                        // The overload with FROM_HTML_MODE_LEGACY exists from API 24; older
                        // versions use the single-argument form. Both render the category name
                        // followed by the removal message as HTML.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView4.setText(Html.fromHtml(androidx.compose.animation.a.h(catName,
                                    " ").append(activity.getString(StringRes.exam_will_removed)).toString(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView4.setText(Html.fromHtml(androidx.compose.animation.a.h(catName, " ")
                                    .append(activity.getString(StringRes.exam_will_removed)).toString()));
                        }

                        // The same sheet is handed to both listeners.
                        textView2.setOnClickListener(new ExamRemoveClickListener(activity, categoryId, position, bottomSheetDialog));
                        textView.setOnClickListener(new CancelRemoveClickListener(bottomSheetDialog));
                        if (activity.isDestroyed() && activity.isFinishing()) {
                            return;
                        }
                        bottomSheetDialog.show();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
