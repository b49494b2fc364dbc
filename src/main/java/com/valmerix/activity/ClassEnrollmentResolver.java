/*
 * Turns a CourseDictionary response into state on the add/remove class screen by writing straight
 * into the activity's fields: its category list, the adapter's itemLimit, removedCount and the
 * visibility of tvViewMore and the remove card. An empty or null response sets removedCount to 0
 * and, if changes are pending, clicks add-class and closes the screen. A non-empty one appends the
 * categories, caps the visible rows at three and may ask for confirmation. Both paths end by
 * refreshing the adapter and showing or hiding the remove card from removedCount.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class ClassEnrollmentResolver extends ResponseResolver<CourseDictionary> {
    public final ChangeAddRemoveClassActivity activity;

    /**
     * The same activity arrives twice, as the target of all updates and as the context handed to
     * the superclass.
     */
    public ClassEnrollmentResolver(ChangeAddRemoveClassActivity activity, ChangeAddRemoveClassActivity context, String apiKey) {
        super(context, true, true, "Course_Enrolled", apiKey);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(CourseDictionary dictionary) {
        // A null dictionary, a null course list and an empty course list all take this branch;
        // removedCount of 0 later hides the remove card.
        if (dictionary == null || dictionary.getCourses() == null || dictionary.getCourses().size() == 0) {
            this.activity.removedCount = 0;
            if (this.activity.hasChanges) {
                // The click and finish run on the UI thread in this order, so the add-class
                // handler runs before the screen closes.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ClassEnrollmentResolver.this.activity.binding.btnAddClass.performClick();
                        ClassEnrollmentResolver.this.activity.finish();
                    }
                });
            }
        } else {
            // The emptiness check looks at courses but the list filled is categories, and it is
            // appended to without clearing, so entries from an earlier call stay.
            this.activity.categories.addAll(new ArrayList(dictionary.getCategories()));

            // Only the first 3 are shown. E.g. 4 exams give "View 1 more exam" and 5 give "View
            // 2 more exams".
            if (this.activity.categories.size() > 3) {
                // The adapter draws at most three rows while the list keeps every category.
                this.activity.adapter.itemLimit = 3;

                if (this.activity.categories.size() - 3 == 1) {
                    this.activity.binding.tvViewMore.setText("View " + (this.activity.categories.size() - 3) + " more exam");
                } else {
                    this.activity.binding.tvViewMore.setText("View " + (this.activity.categories.size() - 3) + " more exams");
                }

                this.activity.binding.tvViewMore.setVisibility(View.VISIBLE);
            } else {
                this.activity.adapter.itemLimit = this.activity.categories.size();
                this.activity.binding.tvViewMore.setVisibility(View.GONE);
            }

            // Counts every category, not only the visible ones; for example 5 categories show 3
            // rows yet set removedCount to 5, which keeps the remove card visible.
            this.activity.removedCount = this.activity.categories.size();

            // Pending changes with two or fewer exams need confirmation.
            if (this.activity.hasChanges && this.activity.categories.size() <= 2) {
                this.activity.showConfirmDialog();
            }
        }

        // Notifying after the list and itemLimit change makes the RecyclerView redraw with both.
        RecyclerView.Adapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        String.valueOf(this.activity.removedCount);

        // Removing is offered only with more than one exam.
        if (this.activity.removedCount > 1) {
            ((CardView) (this.activity.binding.cvRemoveClass)).setVisibility(View.VISIBLE);
        } else {
            ((CardView) (this.activity.binding.cvRemoveClass)).setVisibility(View.GONE);
        }
    }
}
