package com.valmerix.fragment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.PackageItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * The study packages the server answered, shown on the screen that asked. On the learn tab this is
 * StudyPackagesResolver's work (it also caches the list and the time of the call).
 */
class StudyPackagesCallback(private val target: Any, private val activity: Activity?, private val params: String) :
    ResponseResolver<ArrayList<PackageItem>>(activity, "GetStudyPackages", params) {

    override fun success(packages: ArrayList<PackageItem>?) {
        when (target) {
            is PartnerCourseFragment -> PartnerCourseFragment.showStudyPackages(target, packages)
            is LearnFragmentNew -> StudyPackagesResolver(target, activity as FragmentActivity, params)
                .success(packages ?: ArrayList())
        }
    }

    override fun onError(error: APIError) {
    }
}
