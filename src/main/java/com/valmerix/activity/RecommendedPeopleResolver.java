/*
 * Receives the recommended-people response for DiscussActivity and updates its people section.
 * Success caches the list as JSON under "recommended_people", replaces peopleList and limits the
 * adapter to three rows, showing view-all when more exist. Failure hides the section and, for
 * network errors, shows the no-internet views.
 */
package com.valmerix.activity;

import android.view.View;
import com.valmerix.StringRes;
import com.valmerix.adapter.RecommendedPeopleAdapter;
import com.valmerix.datamodels.ChatList;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class RecommendedPeopleResolver extends ResponseResolver<ArrayList<ChatList>> {
    public final DiscussActivity activity;

    public RecommendedPeopleResolver(DiscussActivity discussActivity, DiscussActivity context, String str) {
        super(context, "RecomendedPeople", str);
        this.activity = discussActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
        // On error the refresh indicator stops and the people shimmer is hidden.
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.peopleShimmer.setVisibility(View.GONE);
        // Network errors show the no-internet views and other errors only hide that layout; the
        // people section and view-all are hidden either way.
        if (aPIError.isNetworkError()) {
            this.activity.noInternetLayout.setVisibility(View.VISIBLE);
            this.activity.noInternetContent.setVisibility(View.VISIBLE);
        } else {
            this.activity.noInternetLayout.setVisibility(View.GONE);
        }
        this.activity.peopleSection.setVisibility(View.GONE);
        this.activity.peopleViewAll.setVisibility(View.GONE);
    }

    @Override
    public void success(ArrayList<ChatList> arrayList) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.peopleShimmer.stopShimmer();
        this.activity.peopleShimmer.setVisibility(View.GONE);
        this.activity.peopleErrorLayout.setVisibility(View.GONE);
        // An empty list hides the section without touching the cached JSON or peopleList.
        if (arrayList.size() != 0) {
            CommonUtil.Companion companion = CommonUtil.companion;
            String json = new Gson().toJson(arrayList);
            companion.getClass();
            CommonUtil.Companion.saveString(this.activity, "recommended_people", json);
            this.activity.peopleSection.setVisibility(View.VISIBLE);
            // min caps the visible rows at three: 7 people give itemCount 3 with view-all shown,
            // and 2 people give 2 with it hidden.
            int min = Math.min(arrayList.size(), 3);
            if (arrayList.size() > 3) {
                this.activity.peopleViewAll.setVisibility(View.VISIBLE);
                this.activity.peopleViewAll.setText(StringRes.view_all);
            } else {
                this.activity.peopleViewAll.setVisibility(View.GONE);
            }
            // The full list is kept in peopleList even though only itemCount rows are displayed.
            // itemCount is set before notifyDataSetChanged so the refresh uses the new cap.
            this.activity.peopleList.clear();
            this.activity.peopleList.addAll(arrayList);
            RecommendedPeopleAdapter recommendedPeopleAdapter = this.activity.peopleAdapter;
            recommendedPeopleAdapter.itemCount = min;
            recommendedPeopleAdapter.notifyDataSetChanged();
            return;
        }
        this.activity.peopleSection.setVisibility(View.GONE);
        this.activity.peopleViewAll.setVisibility(View.GONE);
    }
}
