/*
 * Handles the result of a content search request for AttachSearchContentActivity, updating that
 * activity's list, refresh indicator, progress wheel and placeholder views. On success it hides
 * the no-internet layout at once and applies the results one second later through a Handler. On
 * error it stops the loading indicators immediately and shows either the no-internet layout or the
 * server message in the placeholder.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Content;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class AttachSearchContentResolver extends ResponseResolver<ArrayList<Content>> {
    public final AttachSearchContentActivity activity;

    /**
     * The context, the fixed "Search_Content" label and the request hash go to ResponseResolver;
     * activity is the screen whose views are updated.
     */
    public AttachSearchContentResolver(AttachSearchContentActivity activity, Activity context, String requestHash) {
        super(context, "Search_Content", requestHash);
        this.activity = activity;
    }

    @Override
    public void success(final ArrayList<Content> searchResults) {
        activity.noInternetLayout.setVisibility(View.GONE);

        // new Handler() binds to the calling thread's looper; because of the 1000 ms delay the
        // spinner keeps running a second after results arrive, and a second response within that
        // window queues its own update.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefresh.setRefreshing(false);
                activity.progressWheel.stopSpinning();
                activity.progressWheel.setVisibility(View.GONE);

                // An empty result clears the previous items from the adapter and the empty
                // layout is shown.
                if (searchResults.size() != 0) {
                    // The list is replaced rather than appended, so 3 old items followed by 5
                    // results leave exactly 5.
                    activity.contents.clear();
                    activity.contents.addAll(searchResults);
                    activity.searchAdapter.notifyDataSetChanged();
                    activity.placeholderLayout.setVisibility(View.GONE);
                } else {
                    activity.contents.clear();
                    activity.searchAdapter.notifyDataSetChanged();
                    activity.placeholderLayout.setVisibility(View.VISIBLE);
                    activity.placeholderText.setText(StringRes.no_results_found);
                }
            }
        }, 1000);
    }

    @Override
    public final void onError(APIError error) {
        activity.swipeRefresh.setRefreshing(false);
        activity.progressWheel.stopSpinning();
        activity.progressWheel.setVisibility(View.GONE);
        // Only network errors show the error layout. Other errors set the message text and show
        // the placeholder layout.
        if (error.isNetworkError()) {
            activity.noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            // For a non-network error the message becomes the placeholder text, and the
            // no-internet layout is hidden in case an earlier network error had shown it.
            activity.placeholderText.setText(error.getMessage());
            activity.placeholderLayout.setVisibility(View.VISIBLE);
            activity.noInternetLayout.setVisibility(View.GONE);
        }
    }
}
