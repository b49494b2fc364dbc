/*
 * Handles taps on group headers of the purchase fragment's expandable list. Tapping group 5 while
 * a course is selected clicks the toolbar's view-more button first, but only if the button's label
 * still equals the view-more string, compared ignoring case. Returning false lets the list expand
 * or collapse the group as usual.
 */
package com.valmerix.payment.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.valmerix.R;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final PlansPurchaseFragment fragment;

    public GroupClickListener(PlansPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if(groupPosition == 5 && fragment.isCourseSelected && kotlin.text.StringsKt.equals(fragment.getBinding().includedToolbar.tvViewMore.getText().toString(), fragment.getString(R.string.view_more), true)) {
            fragment.getBinding().includedToolbar.viewMoreButton.performClick();
        }
        return false;
    }
}
