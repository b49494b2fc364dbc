package com.valmerix.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Content;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

/**
 * Handles Search_Content responses for AttachSearchContentActivity.
 */
public final class AttachSearchContentResolver extends ResponseResolver<ArrayList<Content>> {
    public final AttachSearchContentActivity activity;

    public AttachSearchContentResolver(AttachSearchContentActivity activity, Activity context, String requestHash) {
        super(context, "Search_Content", requestHash);
        this.activity = activity;
    }

    @Override
    public void success(final ArrayList<Content> searchResults) {
        activity.errorLayout.setVisibility(View.GONE);

        // The error layout is hidden at once, but the list update waits 1000 ms. Handler() binds
        // to the calling thread's looper, so this must run on a looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefresh.setRefreshing(false);
                activity.shimmerLayout.c();
                activity.shimmerLayout.setVisibility(View.GONE);

                // An empty result does not clear searchResults. The previous items stay in the
                // adapter and the empty layout is shown.
                if (searchResults.size() != 0) {
                    activity.searchResults.clear();
                    activity.searchResults.addAll(searchResults);
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyLayout.setVisibility(View.GONE);
                } else {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.errorText.setText(StringRes.no_results_found);
                }
            }
        }, 1000);
    }

    @Override
    public final void onError(APIError error) {
        activity.swipeRefresh.setRefreshing(false);
        activity.shimmerLayout.c();
        activity.shimmerLayout.setVisibility(View.GONE);
        // Only network errors show the error layout. Other errors set the message text but keep
        // the layout hidden.
        if (error.isNetworkError()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.errorText.setText(error.getMessage());
            activity.errorLayout.setVisibility(View.GONE);
        }
    }
}
