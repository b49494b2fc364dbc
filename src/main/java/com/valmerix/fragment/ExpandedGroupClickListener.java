package com.valmerix.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/** Keeps every group of the entrance-exam list open: a tap on a group header is consumed. */
public final class ExpandedGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
