/*
 * Keeps at most one group of the fragment's expandable list open. When another group expands, it
 * collapses the previously expanded one and records the new index in selectedCouponIndex.
 */
package com.valmerix.payment.ui;

import android.widget.ExpandableListView;

import com.valmerix.R;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final PlansPurchaseFragment fragment;

    public GroupExpandListener(PlansPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // -1 means no group has been expanded yet, so nothing is collapsed. Expanding the same
        // group again also collapses nothing.
        if (fragment.selectedCouponIndex != -1 && groupPosition != fragment.selectedCouponIndex) {
            // Uses the same view-more rule as GroupClickListener: group 5, a selected course, and
            // a label that still reads the view-more text.
            if(groupPosition == 5 && fragment.isCourseSelected && kotlin.text.StringsKt.equals(fragment.getBinding().includedToolbar.tvViewMore.getText().toString(), fragment.getString(R.string.view_more), true)) {
                fragment.getBinding().includedToolbar.viewMoreButton.performClick();
            }

            fragment.getBinding().includedToolbar.expandableListView.collapseGroup(fragment.selectedCouponIndex);
        }
        // Set on every expansion, including the first, so the next expansion knows which group to
        // close. For example, with group 2 open, expanding group 5 collapses 2 and stores 5.
        fragment.selectedCouponIndex = groupPosition;
    }
}
