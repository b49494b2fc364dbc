/*
 * Handles the second option of a sub-course test sheet: it closes the sheet and opens
 * TestResultActivity with the course id and the item's quiz id, name and guid as extras.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.TestResultActivity;
import com.valmerix.datamodels.ContentItem2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The sub-course test sheet's second option: closes the sheet and opens the test's result. */
public final class SecondOptionClickListener implements View.OnClickListener {
    public final CourseSubFragment fragment;
    public final BottomSheetDialog sheet;
    public final ContentItem2 item;

    public SecondOptionClickListener(CourseSubFragment fragment, BottomSheetDialog sheet, ContentItem2 item) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first, so it closes even when the fragment has no activity and
        // the method returns early.
        sheet.dismiss();
        // Without an activity the Intent could not be built, so nothing opens.
        if (fragment.getActivity() == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("courseId", fragment.courseId);
        bundle.putString("subCourseId", fragment.courseId);
        bundle.putString("quizId", item.getQuizId());
        bundle.putString("quizName", item.getQuizName());
        bundle.putString("quizGuid", item.getQuizGuid());
        Intent intent = new Intent(fragment.getActivity(), TestResultActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
