/*
 * Consumes every group click on an ExpandableListView, so tapping a group header never toggles it.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return true;  // consume the click so groups stay expanded
    }
}
