package com.valmerix.Course

import com.valmerix.retrofit2.CommonParams

/** Asks the server for this chapter's details (the cached copy is sent as lastUpdateDateTime). */
internal fun fetchCourseDetails(activity: SubCourseActivity) {
    val viewModel = activity.viewModel
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(viewModel.subscriptionDetails?.getToken(), "token")
    builder.add(viewModel.selectedTab, "courseId")
    builder.add(viewModel.courseDetailsLiveData.value?.getLastUpdateDateTime() ?: "", "lastUpdateDateTime")
    viewModel.getAllCourseDetails(activity, CommonParams(builder).getMap())
}

/** Records the visit of the chapter opened at index (SaveChapterVisit). */
internal suspend fun saveSubcourseVisit(index: Int, activity: SubCourseActivity) {
    val viewModel = activity.viewModel
    val chapter = viewModel.courseDetailsLiveData.value?.getParentCourses()?.getOrNull(index) ?: return
    val builder = CommonParams.Builder()
    builder.add(viewModel.subscriptionDetails?.getToken(), "token")
    builder.add(chapter.getCourseId(), "chapterId")
    builder.add(viewModel.selectedTab, "courseId")
    SaveVisitRequestSuspend(viewModel, CommonParams(builder).getMap()).invoke()
}

/** The chapter's contents whose title holds the query; an empty query shows them all. */
internal fun SubCourseActivity.collectSearchQuery(query: String) {
    val all = viewModel.subCoursesLiveData.value
    viewModel.filteredCourseListLiveData.postValue(
        if (query.isEmpty()) all else all?.filter { it.getTitle()?.contains(query, ignoreCase = true) == true }
    )
}

/** Names the loaded chapter (refreshPageTitle), then splits it into its tabs (processCourseData). */
internal suspend fun SubCourseActivity.processCourseDetails() {
    refreshPageTitle(this)
    viewModel.processCourseData()
}

/** Keeps the loaded chapter in the local database. */
internal fun SubCourseActivity.syncCourseDetails() {
    viewModel.courseDetailsLiveData.value?.let { viewModel.saveCourseToDb(it, contentResolver) }
}
