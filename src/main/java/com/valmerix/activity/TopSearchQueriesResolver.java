/*
 * Handles the GetTopSearchQueries response for SearchActivity. A non-empty result fills
 * trendingQueries with at most five queries, shows the trending section with a list adapter and
 * logs Search_trending_view. An empty result or an error hides the section instead. Tapping a
 * listed item runs the activity's search with that query.
 */
package com.valmerix.activity;

import android.view.View;
import com.valmerix.adapter.RecentTrendingAdapter;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class TopSearchQueriesResolver extends ResponseResolver<ArrayList<String>> {
    public final SearchActivity activity;

    public TopSearchQueriesResolver(SearchActivity activity, SearchActivity context, String tag) {
        super(context, "GetTopSearchQueries", tag);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError e) {
        this.activity.binding.trendingLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(ArrayList<String> queries) {
        queries.size();
        if (queries.size() != 0) {
            this.activity.trendingQueries.clear();
            // subList(0, 5) keeps indices 0 to 4, so 8 queries yield the first 5; five or fewer
            // are added whole.
            if (queries.size() > 5) {
                this.activity.trendingQueries.addAll(queries.subList(0, 5));
            } else {
                this.activity.trendingQueries.addAll(queries);
            }
            this.activity.binding.trendingLayout.setVisibility(View.VISIBLE);
            // The click lambda reads trendingQueries at tap time, so it uses whatever the list
            // holds then.
            RecentTrendingAdapter recentTrendingAdapter = new RecentTrendingAdapter(this.activity.trendingQueries, (position, view) -> this.activity.search(this.activity.trendingQueries.get(position)));
            this.activity.trendingRecyclerView.setNestedScrollingEnabled(false);
            androidx.activity.SharedCallbacks.setLinearLayoutManager(0, this.activity.trendingRecyclerView);
            this.activity.trendingRecyclerView.setAdapter(recentTrendingAdapter);
            this.activity.firebaseAnalytics.logEvent("Search_trending_view", null);
            return;
        }
        this.activity.binding.trendingLayout.setVisibility(View.GONE);
    }
}
