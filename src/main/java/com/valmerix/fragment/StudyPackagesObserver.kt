package com.valmerix.fragment

import androidx.lifecycle.Observer
import com.valmerix.datamodels.PackageItem

/** Shows the study packages the view model loaded (from cache or the server) on the screen that asked. */
class StudyPackagesObserver @JvmOverloads constructor(private val target: Any, private val type: Int = 0) : Observer<ArrayList<PackageItem>?> {
    override fun onChanged(value: ArrayList<PackageItem>?) {
        when (target) {
            is PartnerCourseFragment -> PartnerCourseFragment.showStudyPackages(target, value)
            is LearnFragmentNew -> target.showStudyPackages(value ?: ArrayList())
            is SearchCourseFragment -> SearchCourseFragment.setupSearchAllList(target, value ?: ArrayList())
        }
    }
}
