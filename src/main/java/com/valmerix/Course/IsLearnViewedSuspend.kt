/*
 * Posts true to isLearnViewedLiveData only when some, but not all, items have viewStatus "1"; an
 * empty list, none viewed or all viewed posts false.
 */
package com.valmerix.Course

import com.valmerix.datamodels.ContentItem2

class IsLearnViewedSuspend(private val list: List<ContentItem2>, private val viewModel: CourseViewModeln) {

    suspend operator fun invoke() {
        val filteredList = list.filter { it.viewStatus == "1" }
        when {
            filteredList.isEmpty() || filteredList.size == list.size -> viewModel.isLearnViewedLiveData.postValue(false)
            else -> viewModel.isLearnViewedLiveData.postValue(true)
        }

    }
}
