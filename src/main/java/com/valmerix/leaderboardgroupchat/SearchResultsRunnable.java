/*
 * Applies a finished test search to ClassAttachSearchActivity's views. When run, it stops the
 * refresh indicator and the placeholder spinner. It then either shows a result count with a new
 * adapter over the results, or clears the list and shows a no-results message with the activity's
 * query. Because it changes views, it must run on the thread that owns them.
 */
package com.valmerix.leaderboardgroupchat;

import android.view.View;
import android.widget.RelativeLayout;


import com.valmerix.adapter.TestListAdapter;

import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class SearchResultsRunnable implements Runnable {
    public final ClassAttachSearchActivity activity;
    /**
     * Raw list handed directly to the new adapter.
     */
    public final ArrayList results;

    public SearchResultsRunnable(ClassAttachSearchActivity activity, ArrayList results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void run() {
        ClassAttachSearchActivity attachSearchActivity = this.activity;
        attachSearchActivity.binding.closeButton.setRefreshing(false);
        attachSearchActivity.binding.ratingGroup.progressBar.stopSpinning();
        attachSearchActivity.binding.ratingGroup.progressBar.setVisibility(View.GONE);

        if (results.size() != 0) {
            // For example, 3 results for query "algebra" give "Showing 3 tests for:
            // <b>algebra</b>", with the query rendered in bold by fromHtmlCompat.
            attachSearchActivity.binding.submitButton.setText(CommonUtil.Companion.fromHtmlCompat("Showing " + results.size() + " tests for: <b>" + attachSearchActivity.query + "</b>"));
            attachSearchActivity.binding.submitButton.setVisibility(View.VISIBLE);
            ((RelativeLayout) attachSearchActivity.binding.ratingGroup.contentLayout).setVisibility(View.GONE);
            // Each non-empty result gets a new adapter. The empty branch clears the adapter
            // and hides resultCountText.
            TestListAdapter adapter = new TestListAdapter(attachSearchActivity, results, attachSearchActivity.classId, false);
            attachSearchActivity.binding.notLikelyText.setAdapter(adapter);
        } else {
            attachSearchActivity.binding.submitButton.setVisibility(View.GONE);
            // A null adapter removes the earlier rows so they do not remain under the message.
            attachSearchActivity.binding.notLikelyText.setAdapter(null);
            ((RelativeLayout) attachSearchActivity.binding.ratingGroup.contentLayout).setVisibility(View.VISIBLE);
            attachSearchActivity.binding.ratingGroup.placeholderText.setText("No results found for this '" + attachSearchActivity.query + "'. You can try again with a different keyword.");
        }


    }
}
