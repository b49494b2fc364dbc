/*
 * Handles a tap on one entry of the test filter list shown in a bottom sheet. When the entry's d()
 * is true and isCourseInPlan is false, it opens a dialog whose upgrade button sends the user to
 * the payment screen. Any other entry resets paging, closes the sheet and reloads discussions for
 * that index. Both paths read and write state kept in fields on the fragment.
 */
package com.valmerix.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TestDiscussionItemClickListener implements ItemClickCallback {
    public final TestDiscussionFragment fragment;
    public final BottomSheetDialog bottomSheetDialog;

    public TestDiscussionItemClickListener(TestDiscussionFragment fragment, BottomSheetDialog bottomSheetDialog) {
        this.fragment = fragment;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public void onItemClick(int i, View view) {
        fragment.firebaseAnalytics.logEvent("Discuss_hdrQues_Course_QueScr_fltr_optn", null);
        // Set before the branch so the upgrade handler's id extra, built later at click time,
        // carries the tapped test's id.
        fragment.testId = String.valueOf(fragment.testFilters.get(i).a());
        if (fragment.testFilters.get(i).d() && !fragment.isCourseInPlan) {
            // Locked test: offer an upgrade instead of filtering.
            View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_locked_test, null, false);
            int tvUpgrade = R.id.tvUpgrade;
            TextView btnCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, tvUpgrade);
            // Follows view binding behaviour: a layout without tvUpgrade fails at once with the
            // resource name instead of failing later on a null dereference.
            if (btnCancel == null) {
                String resourceName = dialogView.getResources().getResourceName(tvUpgrade);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout dialogLayout = (LinearLayout) dialogView;
            btnCancel.setOnClickListener(view1 -> {
                // Fragment fields are read when the button is clicked, not when the dialog is
                // built, so the extras reflect the fragment's state at that moment.
                if (CommonUtil.Companion.isNetworkAvailable(fragment.getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", fragment.courseId);
                    bundle.putString("catId", fragment.categoryId);
                    bundle.putString("catName", fragment.categoryName);
                    bundle.putString("source", "Paid Test");
                    bundle.putString("loader", "Locked Test \nPart of Paid Plan");
                    bundle.putString("id", "qid=" + fragment.testId);
                    Intent intent = new Intent(fragment.requireContext(), PaymentBaseActivity.class);
                    intent.putExtras(bundle);
                    // Dismissal is skipped once the fragment is detached, but the payment screen
                    // is still started.
                    if (fragment.isAdded()) {
                        fragment.attemptDialog.dismiss();
                    }
                    fragment.requireActivity().startActivity(intent);
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.getActivity());
                }
            });
            // Stored on the fragment so the upgrade click handler can dismiss this same dialog.
            fragment.attemptDialog = new AlertDialog.Builder(fragment.requireContext()).setView(dialogLayout).create();

            if (fragment.isAdded()) {
                if (fragment.attemptDialog.getWindow() != null) {
                    ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
                    // A transparent background inset by 10 pixels on each side lets the layout's
                    // own shape show, with a small margin.
                    InsetDrawable insetDrawable = new InsetDrawable(backgroundDrawable, 10);
                    fragment.attemptDialog.getWindow().setBackgroundDrawable(insetDrawable);
                }
                fragment.attemptDialog.show();
            }
        } else {
            // Paging restarts at 0 for the newly chosen filter before the load.
            fragment.pageNumber = 0;
            bottomSheetDialog.dismiss();
            fragment.loadDiscussions(i);
        }
    }
}
