/*
 * Applies a LiveData emission to the screen picked at construction. Kind 0 copies course details
 * into SubCourseActivity's view model and starts background work. Kind 1 turns an AI flash-card
 * response into a TestActivity launch from AskAiFragment. The value and the target are cast to the
 * types each kind expects, so a mismatched pair throws ClassCastException. Any other kind does
 * nothing.
 */
package com.valmerix.Course

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.Course.fragments.AskAiFragment
import com.valmerix.activity.TestActivity
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.FlashcardAiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Observer shared by several screens (kind 0: SubCourseActivity's course details, 1: AskAiFragment's
 * flash-card test, the kinds its callers construct); [kind] selects which screen's update runs on [target].
 */
class CourseObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The nullable cast lets a null emission skip the whole update block, while
                // refreshData below still runs.
                val courseDetailsObj = o as CourseDetailsObject?
                Objects.toString(courseDetailsObj)
                Objects.toString(courseDetailsObj?.course)
                val activity = target as SubCourseActivity
                val courseObject = courseDetailsObj?.course
                if (courseObject != null) {
                    // Clears the activity's last content and course markers before the new course
                    // state is written.
                    activity.lastContentId = 0
                    activity.lastCourseId = ""
                    activity.viewModel.lastSubCourseId = courseObject.title ?: ""
                    activity.viewModel.messageLiveData.setValue(courseObject.title ?: "")
                    // Progress is pushed only when above zero, so a course at 0.0 leaves the
                    // previous progress value in place.
                    if (courseObject.completionPercentage > 0.0f)
                        activity.viewModel.progressLiveData.setValue(courseObject.completionPercentage)
                    activity.viewModel.selectedPosition = courseObject.viewedDOCVid
                    activity.viewModel.progressCount = courseObject.attemptedTests
                    activity.viewModel.percentageLiveData.setValue(courseObject.attemptedScore)
                    val strBaseCourseId = courseObject.baseCourseId.toString()
                    val revisionCallback = RevisionFeatureCallback(0)
                    val strCourseIdParent = courseObject.courseIdDirectParent

                    // The revision check runs on the IO dispatcher in a new scope, and the
                    // activity is passed in two argument positions.
                    CoroutineScope(Dispatchers.IO).launch {
                        checkRevisionFeature(
                            activity, strBaseCourseId, activity,
                            courseDetailsObj, revisionCallback
                        )
                    }

                    val listDown = courseDetailsObj?.contents
                    // A null contents or flash-card list becomes an empty list, so collectors of
                    // both flows always receive a list.
                    activity.viewModel._subCoursesFlow.value = listDown ?: emptyList()
                    activity.viewModel._filteredCoursesFlow.value =
                        courseDetailsObj?.flashCardItems ?: emptyList()
                    // These two values are read from the view model's current
                    // courseDetailsLiveData, not from the emitted object.
                    val strCat = activity.viewModel.courseDetailsLiveData.value?.course?.catId
                    activity.viewModel.courseName = strCat
                    val strCatName =
                        activity.viewModel.courseDetailsLiveData.value?.course?.catName
                    activity.viewModel.courseId = strCatName
                    activity.viewModel.loadingLiveData.value = courseObject.isMarkedCompleted
                    // A null or empty parent id falls back to the view model's baseCourseId. This
                    // runs after strCourseIdParent was captured, so that local keeps the original
                    // value.
                    if (TextUtils.isEmpty(courseObject.courseIdDirectParent))
                        courseObject.courseIdDirectParent = activity.viewModel.baseCourseId
                    // return@forEach only moves on to the next item. hasImage becomes true if any
                    // item has type 2 and is never set back to false here.
                    courseDetailsObj?.flashCardItems?.takeIf { it.isNotEmpty() }?.forEach {
                        if (it.type == 2) {
                            activity.hasImage = true; return@forEach
                        }
                    }
                    // Each of these three jobs gets its own new scope, not tied to the activity,
                    // and they run concurrently with no set order.
                    CoroutineScope(Dispatchers.Default).launch { activity.processCourseDetails() }
                    CoroutineScope(Dispatchers.Default).launch {
                        com.valmerix.Course.CalculateContentAttempted(activity).run()
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.syncCourseDetails()
                    }
                }
                activity.refreshData()
            }

            1 -> {
                // A non-null cast, so a null emission throws here.
                val flashCardAiResponse = o as FlashcardAiResponse
                val fragment = target as AskAiFragment
                fragment.practiceTestPending = false
                if (flashCardAiResponse.foundContent) {
                    val rel = flashCardAiResponse.relevantData
                    // True only for a non-null, non-empty testQuickResult, whose text then goes to
                    // TestActivity directly instead of a quiz id.
                    val hasTestQuick =
                        rel?.testQuickResult != null && rel.testQuickResult!!.length > 0
                    if (hasTestQuick) {
                        val intent = Intent(fragment.requireActivity(), TestActivity::class.java)
                        intent.putExtra("relatedQuizData", rel?.testQuickResult)
                        intent.putExtra("aiWithTestId", true)
                        fragment.startActivity(intent)
                        // The counter rises only on this path, for example from 3 to 4.
                        val prevCount =
                            fragment.viewModel.defaultPreferences.getInt("ai_access_count", 0)
                        fragment.viewModel.defaultPreferences.edit()
                            .putInt("ai_access_count", prevCount + 1).apply()
                    } else {
                        val intent = Intent(fragment.requireActivity(), TestActivity::class.java)
                        // The id is converted with toString, so a missing relevantData or conId is
                        // sent as the string "null".
                        intent.putExtra(
                            "relatedQuizId",
                            flashCardAiResponse.relevantData?.conId.toString()
                        )
                        intent.putExtra("aiWithTestId", true)
                        fragment.startActivity(intent)
                        fragment.askAiViewModel.checkAndUpdate(flashCardAiResponse.relevantData?.conId.toString())
                    }
                } else {
                    Toast.makeText(fragment.requireActivity(), "No Data found", Toast.LENGTH_SHORT)
                        .show()
                }
                // The cleanup runs after every outcome, including the "No Data found" toast.
                fragment.bottomSheetDialog?.hide()
                fragment.dismissProgressDialog()
                // Removes every observer this fragment registered on that LiveData, so later
                // emissions are not handled here.
                fragment.askAiViewModel.getFlashCardCreateLiveData.removeObservers(fragment)
            }
        }
    }
}
