/*
 * When group 5 of the expandable list is clicked, also clicks llViewMore, but only while view-more
 * is enabled and its label reads the view_more string (compared case-insensitively).
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.valmerix.StringRes;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;

    public GroupClickListener(SubscriptionPaymentActivity_Depricated activity_Depricated) {
        this.activity = activity_Depricated;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        if (groupPosition == 5) {
            SubscriptionPaymentActivity_Depricated activity1 = activity;
            if (activity1.isViewMoreEnabled && activity1.binding.detailsLayout.tvViewMore.getText().toString().equalsIgnoreCase(activity1.getString(StringRes.view_more))) {
                activity1.binding.detailsLayout.llViewMore.performClick();
            }
        }
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group as usual.
        return false;
    }
}
