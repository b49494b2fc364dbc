/*
 * Returning true consumes every group click, so the list never expands or collapses a group when
 * its header is tapped.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupCollapseBlocker implements ExpandableListView.OnGroupClickListener
{
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
    {
        return true;
    }
}
