/*
 * Tracks how far the user has scrolled the AllDocsOfCourses list and, when the list comes to rest
 * at its bottom, asks that activity to load the next batch of documents. onScrolled copies
 * layout-manager counts into the activity's pageSize, currentPage and totalCount fields on
 * downward scrolls. onScrollStateChanged reads those fields back, together with the activity's
 * loading and hasMore flags, to decide whether to show the progress bar, set loading, record the
 * last chapter id and call loadDocs. Setting loading here blocks further requests from this
 * listener until the flag is cleared.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class AllDocsScrollListener extends RecyclerView.OnScrollListener {
    public final AllDocsOfCourses allDocsActivity;

    public AllDocsScrollListener(AllDocsOfCourses allDocsActivity) {
        super();
        this.allDocsActivity = allDocsActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        AllDocsOfCourses allDocsOfCourses = allDocsActivity;
        // canScrollVertically(1) is false once nothing is left below, and a state of 0 is the idle
        // scroll state, so this runs once the scroll has settled at the end rather than on every
        // frame.
        if (!recyclerView.canScrollVertically(1)
                && i == 0) {
            try {
                // With more than one chapter the last chapter id is always set before loading. The
                // else branch covers zero or one chapter and reads the last id only when the list
                // is non-empty, which avoids get(-1) on an empty list.
                if (allDocsOfCourses.chapterList.size() > 1) {
                    // Adds the visible child count to the first visible position and compares the
                    // sum with the total item count. For example, 10 children visible from
                    // position 40 give 50, which is at least an item count of 50, so the end has
                    // been reached.
                    if (allDocsOfCourses.pageSize + allDocsOfCourses.totalCount >= allDocsOfCourses.currentPage
                            && !allDocsOfCourses.loading
                            && allDocsOfCourses.hasMore) {
                        ((ProgressBar) allDocsOfCourses.binding.progressBar).setVisibility(View.VISIBLE);
                        allDocsOfCourses.loading = true;
                        allDocsOfCourses.lastChapterId = allDocsOfCourses.chapterList.get(allDocsOfCourses.chapterList.size() - 1).getChapterId();
                        allDocsOfCourses.loadDocs(allDocsOfCourses.courseName);
                    }
                } else if (allDocsOfCourses.pageSize + allDocsOfCourses.totalCount >= allDocsOfCourses.currentPage
                        && !allDocsOfCourses.loading
                        && allDocsOfCourses.hasMore) {
                    ((ProgressBar) allDocsOfCourses.binding.progressBar).setVisibility(View.VISIBLE);
                    allDocsOfCourses.loading = true;
                    if (allDocsOfCourses.chapterList.size() > 0) {
                        allDocsOfCourses.lastChapterId = allDocsOfCourses.chapterList.get(allDocsOfCourses.chapterList.size() - 1).getChapterId();
                    }
                    allDocsOfCourses.loadDocs(allDocsOfCourses.courseName);
                }
            } catch (Exception e) {
                // Exceptions are only printed.
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AllDocsOfCourses allDocsOfCourses = allDocsActivity;
        if (i2 > 0) {
            // Only downward scrolls (i2 > 0) refresh these values; upward scrolls keep the
            // previous counts. The field names do not match what they hold: pageSize gets the
            // visible child count, currentPage the total item count, and totalCount the first
            // visible position.
            allDocsOfCourses.pageSize = allDocsOfCourses.layoutManager.getChildCount();
            allDocsOfCourses.currentPage = allDocsOfCourses.layoutManager.getItemCount();
            allDocsOfCourses.totalCount = allDocsOfCourses.layoutManager.findFirstVisibleItemPosition();
        }
    }
}
