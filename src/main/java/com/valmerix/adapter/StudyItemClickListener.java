/*
 * Handles a tap on a study row by asking the study screen to change its date range from the tapped
 * item's index. The position is fixed when the listener is built, and the adapter's context must
 * be a StudyActivity.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.activity.StudyActivity;
import com.valmerix.datamodels.SearchResultsResponse;

import java.util.ArrayList;

public final class StudyItemClickListener implements View.OnClickListener {
    public final StudyParentAdapter holder;
    public final int position;

    public StudyItemClickListener(StudyParentAdapter studyParentAdapter, int i) {
        this.holder = studyParentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        StudyParentAdapter studyParentAdapter = this.holder;
        StudyActivity studyActivity = (StudyActivity) studyParentAdapter.context;
        ArrayList items = studyParentAdapter.items;
        // The index is shifted by one, so an item with index 0 passes 1, followed by the row
        // position.
        studyActivity.setDateRange(((SearchResultsResponse) items.get(this.position)).getIndex() + 1, this.position);
    }
}
