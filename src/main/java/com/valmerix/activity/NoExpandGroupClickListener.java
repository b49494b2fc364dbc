/*
 * Returning true marks every group click as handled, so a tap never expands or collapses a group
 * in the ExpandableListView.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }
}
