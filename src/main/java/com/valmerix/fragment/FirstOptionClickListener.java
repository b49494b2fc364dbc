/*
 * On tap, closes the sheet. If the fragment is still attached to an activity, it then starts
 * TestInstructionsActivity with the quiz id, the fragment's course id and the whole content list
 * as JSON, together with the item's position in that list.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.datamodels.ContentItem2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

/**
 * The sub-course test sheet's first option (attempt again): closes the sheet and opens the test's
 * instructions screen, as the page does for a test that needs no sheet.
 */
public final class FirstOptionClickListener implements View.OnClickListener {
    public final CourseSubFragment fragment;
    public final BottomSheetDialog sheet;
    public final ContentItem2 item;

    public FirstOptionClickListener(CourseSubFragment fragment, BottomSheetDialog sheet, ContentItem2 item) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The sheet closes even when no activity is left to open the next screen from.
        sheet.dismiss();
        if (fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.getActivity(), TestInstructionsActivity.class);
        intent.putExtra("quizId", item.getQuizId());
        intent.putExtra("quizGuid", "");
        intent.putExtra("courseId", fragment.courseId);
        // The fragment's courseId is passed as courseId, subCourseId and sourceId alike.
        intent.putExtra("subCourseId", fragment.courseId);
        intent.putExtra("docsVideosList", new Gson().toJson(fragment.docsVideosList));
        // indexOf gives the item's position in docsVideosList, or -1 if the item is not in that
        // list.
        intent.putExtra("position", fragment.docsVideosList.indexOf(item));
        intent.putExtra("sourceType", 2);
        intent.putExtra("sourceId", fragment.courseId);
        fragment.startActivity(intent);
    }
}
