/*
 * Handles the reply to a study-packages request for one adapter row. A success caches a non-empty
 * list and binds the result to the row. A failure falls back to cached data delivered through the
 * view model's LiveData.
 */
package com.valmerix.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.PackageItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson

public class StudyPackagesResolver(
    val adapter: FeedAdapter,
    fragmentActivity: FragmentActivity?,
    hashParams: String,
    val holder: RecyclerView.ViewHolder
) : ResponseResolver<ArrayList<PackageItem>?>(fragmentActivity, "StudyPackages", hashParams) {

    public override fun success(packageList: ArrayList<PackageItem>?) {
        // A null list throws here. An empty list is not cached, so it never replaces an earlier
        // saved list, but it is still bound.
        if (packageList!!.size != 0) {
            ListStorage.upsertList(adapter.activity, "StudyPackages", Gson().toJson(packageList))
        }

        FeedAdapter.bindStudyPackages(holder, adapter, packageList)
    }

    public override fun onError(error: APIError) {
        // Earlier observers are removed before the new one is added, so repeated errors leave one
        // StudyPackagesObserver for the activity.
        adapter.viewModel!!.loadCachedData("StudyPackages")
        adapter.viewModel!!.studyPackagesData.removeObservers(adapter.activity)
        adapter.viewModel!!.studyPackagesData.observe(
            adapter.activity,
            StudyPackagesObserver(this)
        )
    }
}
