/*
 * Loads the chapter list for TestCourseActivity and attaches a new ChapterListAdapter, with the
 * activity as listener, to its chapter list view.
 */
package com.valmerix.activity;

import com.valmerix.adapter.ChapterListAdapter;
import com.valmerix.datamodels.ChapterItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class SubCourseListResolver2 extends ResponseResolver<ArrayList<ChapterItem>> {
    public final TestCourseActivity activity;

    public SubCourseListResolver2(TestCourseActivity testCourseActivity, TestCourseActivity context, String str) {
        super(context, true, true, "GetSubCourseListWithCourseId", str);
        this.activity = testCourseActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(ArrayList<ChapterItem> arrayList) {
        // The response list itself becomes activity.chapters and is handed to the adapter, so the
        // footer added next belongs to both.
        this.activity.chapters = arrayList;
        // chapterNames starts empty again on each response.
        this.activity.chapterNames = new ArrayList<>();
        // One footer item is appended after the real chapters on every success, so it is always
        // the last entry.
        ChapterItem footerItem = new ChapterItem();
        footerItem.markAsFooter();
        this.activity.chapters.add(footerItem);
        ArrayList<ChapterItem> arrayList2 = this.activity.chapters;
        TestCourseActivity testCourseActivity = this.activity;
        ChapterListAdapter adapter = new ChapterListAdapter();
        adapter.chapters = arrayList2;
        adapter.listener = testCourseActivity;
        this.activity.chapterAdapter = adapter;
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, this.activity.binding.chapterList);
        this.activity.binding.chapterList.setAdapter(this.activity.chapterAdapter);
    }
}
