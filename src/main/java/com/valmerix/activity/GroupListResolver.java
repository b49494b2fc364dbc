/*
 * Receives the group-list response for DiscussActivity and updates its group section. Success
 * caches the list as JSON under "group_list", replaces the activity's groupList and caps the
 * adapter at three rows. Failure stops the loading shimmer and chooses between the no-internet
 * view and the error view.
 */
package com.valmerix.activity;

import android.view.View;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class GroupListResolver extends ResponseResolver<ArrayList<CategoryItem>> {
    public final DiscussActivity activity;

    public GroupListResolver(DiscussActivity discussActivity, DiscussActivity context, String str) {
        super(context, "Chat_GroupList", str);
        this.activity = discussActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
        this.activity.groupShimmer.stopShimmer();
        this.activity.groupShimmer.setVisibility(View.GONE);
        this.activity.swipeRefreshLayout.setRefreshing(false);
        // A network error shows the no-internet views and returns early, leaving the group error
        // layout as it was.
        if (aPIError.isNetworkError()) {
            this.activity.noInternetLayout.setVisibility(View.VISIBLE);
            this.activity.noInternetContent.setVisibility(View.VISIBLE);
            return;
        }
        // For other errors, an empty list gets the error message and retry view; if groups are
        // already shown, they stay and both error views are hidden.
        if (this.activity.groupList.size() == 0) {
            this.activity.noInternetLayout.setVisibility(View.GONE);
            this.activity.groupErrorLayout.setVisibility(View.VISIBLE);
            this.activity.groupErrorText.setText(aPIError.getMessage());
            this.activity.groupRetryView.setVisibility(View.VISIBLE);
            this.activity.groupViewAll.setVisibility(View.GONE);
            return;
        }
        this.activity.groupErrorLayout.setVisibility(View.GONE);
        this.activity.noInternetLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(ArrayList<CategoryItem> arrayList) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.groupShimmer.stopShimmer();
        this.activity.groupShimmer.setVisibility(View.GONE);
        this.activity.groupErrorLayout.setVisibility(View.GONE);
        // An empty response hides the section and leaves both the cached JSON and groupList
        // unchanged.
        if (arrayList.size() != 0) {
            CommonUtil.Companion companion = CommonUtil.companion;
            String json = new Gson().toJson(arrayList);
            companion.getClass();
            CommonUtil.Companion.saveString(this.activity, "group_list", json);
            this.activity.groupSection.setVisibility(View.VISIBLE);
            // For example, 2 groups give 2 rows and no view-all, while 5 groups give 3 rows and
            // show the view-all link.
            if (arrayList.size() <= 3) {
                this.activity.groupAdapter.count = arrayList.size();
                this.activity.groupViewAll.setVisibility(View.GONE);
            } else {
                this.activity.groupViewAll.setVisibility(View.VISIBLE);
                this.activity.groupAdapter.count = 3;
            }
            // groupList is replaced in place before notifyDataSetChanged, and the list height is
            // recomputed only after the adapter has been notified of the new count.
            this.activity.groupList.clear();
            this.activity.groupList.addAll(arrayList);
            this.activity.groupAdapter.notifyDataSetChanged();
            AppUtils.setListViewHeightToContent(this.activity.groupListView);
            return;
        }
        this.activity.groupSection.setVisibility(View.GONE);
        this.activity.groupViewAll.setVisibility(View.GONE);
    }
}
