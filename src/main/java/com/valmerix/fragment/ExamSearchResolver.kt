package com.valmerix.fragment

import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.BundleItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/** The exam packages that match the search: shown in the course tab's exam section. */
class ExamSearchResolver(
    private val fragment: SearchCourseFragment,
    activity: FragmentActivity,
    params: String
) : ResponseResolver<ArrayList<BundleItem>>(activity, "getExamSearch", params) {

    override fun success(packages: ArrayList<BundleItem>) {
        if (fragment.isAdded) fragment.showPackages(ArrayList<BundleItem?>(packages))
    }

    override fun onError(apiError: APIError) {
        if (fragment.isAdded) fragment.showPackages(null)
    }
}
