/*
 * Handles a tap on a bundle filter in the subscription payment screen. It logs an analytics event,
 * requests the course list for the tapped bundle, and marks that filter as selected. The request
 * runs on a new thread and its result reaches a SubscriptionPlansObserver on the main thread,
 * while the selection highlight changes at once without waiting for the response.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.adapter.FilterAdapter;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class BundleCourseClickListener implements ItemClickCallback {

    public final SubscriptionPaymentActivity_Depricated activity;

    public BundleCourseClickListener(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View view) {
        // A position of -1 is ignored: nothing is logged, requested or selected.
        if (i != -1) {
            activity.firebaseAnalytics.logEvent("Sub_include_courses_crs_click", null);
            Integer bundleId = activity.bundleFilters.get(i).getBundleId();
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(activity.token.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(bundleId, "bundleId");
            // The request carries the tapped bundle id together with the activity's main bundle id
            // and main category id.
            builder.add(activity.mainBundleId, "bundleId_main");
            builder.put(activity.mainCategoryId, "cat_id_main");
            CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
            RestClient.getApiService().getCourseListWithBundleId(params.getParams())
                    .subscribeOn(
                            io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SubscriptionPlansObserver(activity));
            FilterAdapter filterAdapter = activity.filterAdapter;
            // Sets the selected position before notifyDataSetChanged so that every row rebinds
            // against the new selection.
            filterAdapter.selectedPosition = i;
            filterAdapter.notifyDataSetChanged();
        }
    }
}
