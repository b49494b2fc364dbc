/*
 * Handles the study-packages response by saving a timestamp of the call, caching a non-empty list
 * as JSON in local storage on a background thread, and passing a copy of the list to the fragment
 * for display. Errors are ignored.
 */
package com.valmerix.fragment

import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.PackageItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.sqlite.ListStorage
import com.valmerix.util.AppUtils2
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class StudyPackagesResolver(
    private val fragment: LearnFragmentNew,
    activity: FragmentActivity,
    str: String
) : ResponseResolver<ArrayList<PackageItem>>(activity, "StudyPackages", str) {

    override fun onError(error: APIError) {}

    override fun success(packages: ArrayList<PackageItem>) {
        val list = ArrayList<PackageItem>()
        packages.size
        // The timestamp is saved on every success, even when the list is empty.
        fragment.viewModel.defaultPreferences.edit().putString("study_package_api_hit", AppUtils2.currentDateTime()).apply()
        // An empty response writes nothing to storage.
        if (packages.size != 0) {
            // JSON conversion and storage run on the IO dispatcher, in a scope not bound to the
            // fragment, while the display below goes ahead without waiting for them.
            CoroutineScope(Dispatchers.IO).launch {
                // mContext is read inside the coroutine, so it must still be set when the
                // coroutine runs.
                val context = fragment.mContext!!
                val response = Gson().toJson(packages)
                ListStorage.upsertList(
                    context, "StudyPackages", response
                )
            }
        }

        // The fragment gets a new list, not the response list itself.
        list.addAll(packages)
        fragment.showStudyPackages(list)
    }
}
