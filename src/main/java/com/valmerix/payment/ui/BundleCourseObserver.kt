/*
 * Receives one bundle's course list and replaces the view model's courses with it. It caches the
 * list in default preferences and refreshes the fragment's vertical course adapter. onSubscribe,
 * onComplete and onError are empty, so a failed fetch leaves the earlier courses untouched.
 */
package com.valmerix.payment.ui

import android.util.Log
import com.valmerix.datamodels.InfinityBlanketCourseData
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class BundleCourseObserver(private val fragment : PlansPurchaseFragment, private val bundleId : Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        // The cast comes before the isAdded check, so a value of any other type throws even for a
        // detached fragment.
        val infinityBlanketCourseData = t as InfinityBlanketCourseData
        if(!fragment.isAdded) return

        Log.e("planpurch", "apiCallToGetCourseL  listrespose "+infinityBlanketCourseData.courseList.size)
        fragment.subscriptionViewModel.courses.clear()
        fragment.subscriptionViewModel.courses.addAll(infinityBlanketCourseData.courseList)
        // Both keys embed bundleId, so each bundle keeps its own fetch time and its own JSON copy
        // of the list.
        fragment.subscriptionViewModel.getDefaultPreferences().edit().putLong("BundleCourseApiHit$bundleId", System.currentTimeMillis()).apply()
        fragment.subscriptionViewModel.getDefaultPreferences().edit().putString("BundleCourse${bundleId}", Gson().toJson(infinityBlanketCourseData.courseList)).apply()
        fragment.updateVerticalCourseAdapter(fragment.subscriptionViewModel.courses)
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
