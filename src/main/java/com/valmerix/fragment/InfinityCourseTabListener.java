package com.valmerix.fragment;

import android.view.View;

import com.valmerix.databinding.BottomSheetViewBinding;

/** The filter sheet's "infinity courses" choice: lists them from the first page of the selected category. */
public final class InfinityCourseTabListener implements View.OnClickListener {
    public final RecommendedCourseFragment fragment;
    public final BottomSheetViewBinding sheet;

    public InfinityCourseTabListener(RecommendedCourseFragment fragment, BottomSheetViewBinding sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomSheet.dismiss();
        if (fragment.listType == 1) return;
        fragment.listType = 1;
        fragment.selectCategory(Math.max(fragment.selectedIndex, 0));
    }
}
