/*
 * Tracks the last expanded group in lastExpandedGroup, where -1 means none yet, and collapses it
 * when a different group opens.
 */
package com.valmerix.activity;

import android.widget.ExpandableListView;

import com.valmerix.StringRes;

/**
 * Keeps only one group of the plan list expanded in SubscriptionPaymentActivity_Depricated.
 */
public final class SubscriptionGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    private final SubscriptionPaymentActivity_Depricated activity;

    public SubscriptionGroupExpandListener(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        SubscriptionPaymentActivity_Depricated a = activity;
        if (a.lastExpandedGroup != -1 && groupPosition != a.lastExpandedGroup) {
            // Opening group 5 while the view-more control still reads view more clicks that button
            // first. For example, with group 2 open, expanding group 5 clicks view more, collapses
            // 2 and stores 5.
            if (groupPosition == 5 && a.viewMoreEnabled && a.binding.planLayout.viewMoreText.getText().toString().equalsIgnoreCase(a.getString(StringRes.view_more))) {
                a.binding.planLayout.viewMoreButton.performClick();
            }
            a.binding.planLayout.planListView.collapseGroup(a.lastExpandedGroup);
        }
        a.lastExpandedGroup = groupPosition;
    }
}
