/*
 * Feeds RxJava stream events into one of three screens, picked by type. Type 0 loads a page of
 * courses into JoinNewCourseActivity, type 1 fills StudyFragment's course selector, and any other
 * value posts a CommonResponse into a CommonViewModel. target and each item are cast to what the
 * branch expects, so a mismatch throws ClassCastException. For types 0 and 1, onNext and onError
 * both hide the loading views, and onComplete only shows type 0's layouts again.
 */
package com.valmerix.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseListResponse
import com.valmerix.datamodels.NewCoursesResponse
import com.valmerix.fragment.StudyFragment
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.util.ProgressWheel
import com.valmerix.viewmodels.CommonViewModel
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ActivityObserver2(val target: Any, val type: Int) : Observer<Any> {


    private fun clearState() {
    }


    private fun reset() {
    }

    private fun onDetachDisposable(d: Disposable) {
    }

    private fun onAttachDisposable(d: Disposable) {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        when (type) {
            0 -> (target as JoinNewCourseActivity).let {
                val response = t as NewCoursesResponse
                Gson().toJson(response)
                it.isLoading = false
                it.binding.layoutCourses.visibility = View.VISIBLE
                it.binding.layoutBottom.visibility = View.VISIBLE
                (it.binding.progressInclude.container as LinearLayout).visibility = View.GONE
                it.binding.shimmerView.visibility = View.GONE
                it.hasMore = response.hasMore

                // Page index 0 starts a fresh list and later pages append. Example: page 0 with 5
                // courses, 3 of them active, gives 3 entries, and page 1 then adds its active
                // courses after them.
                if (it.pageIndex == 0) {
                    it.courseList.clear()
                }

                (it.binding.errorInclude.container as RelativeLayout).visibility = View.GONE
                // Only active courses are added. The adapter is refreshed even for an empty page,
                // and the empty view shows while the list stays empty.
                if (response.courses.size != 0) {
                    for (mNewCourse in response.courses) {
                        if (mNewCourse.isActive) {
                            it.courseList.add(mNewCourse)
                        }
                    }
                }
                it.binding.emptyView.visibility = if (it.courseList.isEmpty()) View.VISIBLE else View.GONE
                val adapter = it.courseAdapter
                // The adapter is given the activity's own list object, so later appends reach it
                // once it is notified.
                adapter.courses = it.courseList
                adapter.notifyDataSetChanged()
            }

            1 -> (target as StudyFragment).let {
                // The response may be null. Nothing, not even the lists, changes unless the
                // fragment is added, and a null response only hides the progress views.
                val response = t as CourseListResponse?
                if (it.isAdded) {
                    if (response != null) {
                        if (response.courses != null && response.courses.size != 0) {
                            it.courseList.clear()
                            it.courseList.addAll(response.courses)
                            // Course(0) is put in front of the received courses. With 3 courses,
                            // both the list and the titles hold 4 entries, and index 0, the extra
                            // entry, is the one selected.
                            val course = Course(0)
                            it.courseList.add(0, course)
                            it.courseTitles.clear()
                            for (mobCourse in it.courseList) {
                                it.courseTitles.add(mobCourse.title)
                            }
                            it.selectedPosition = 0
                            it.titleAdapter.selectedIndex = 0
                            it.loadSelectedCourse()
                        } else {
                            it.courseList.clear()
                            it.courseTitles.clear()
                            // With no courses, both lists end empty, selectedPosition is -1, and
                            // the selector and divider are hidden.
                            it.selectedPosition = -1
                            it.binding.courseSelector.visibility = View.GONE
                            it.binding.divider.visibility = View.GONE
                        }
                    }
                    (it.binding.progressInclude.progressWheel as ProgressWheel).stopSpinning()
                    (it.binding.progressInclude.progressWheel as ProgressWheel).visibility = View.GONE
                    (it.binding.progressInclude.container as RelativeLayout).visibility = View.GONE
                }
            }

            else -> {
                // Any type other than 0 or 1 lands here, so the item must be a CommonResponse and
                // target a CommonViewModel.
                val commonResponse = t as CommonResponse
                (target as CommonViewModel).commonResponse.value = commonResponse
            }
        }
    }

    /**
     * For type 0, completion shows the course and bottom layouts again. onError does the same
     * and also ends the loading state.
     */
    override fun onComplete() {
        when (type) {
            0 -> (target as JoinNewCourseActivity).let {
                it.binding.layoutCourses.visibility = View.VISIBLE
                it.binding.layoutBottom.visibility = View.VISIBLE
            }

            1 -> {}

            else -> {}
        }
    }

    override fun onError(e: Throwable) {
        when (type) {
            // An error ends the loading state the same way a page does. It leaves the course list,
            // hasMore and the empty view as they were.
            0 -> (target as JoinNewCourseActivity).let {
                it.isLoading = false
                it.binding.layoutCourses.visibility = View.VISIBLE
                it.binding.layoutBottom.visibility = View.VISIBLE
                (it.binding.progressInclude.container as LinearLayout).visibility = View.GONE
                it.binding.shimmerView.visibility = View.GONE
            }

            1 -> (target as StudyFragment).let {
                // Like the empty-response branch, this clears both lists and sets selectedPosition
                // to -1, and it hides the progress views.
                it.courseList.clear()
                it.courseTitles.clear()
                it.selectedPosition = -1
                // Unlike onNext, the lists are cleared even when the fragment is not added, and
                // only the view changes wait on isAdded.
                if (it.isAdded) {
                    (it.binding.progressInclude.progressWheel as ProgressWheel).stopSpinning()
                    (it.binding.progressInclude.progressWheel as ProgressWheel).visibility = View.GONE
                    (it.binding.progressInclude.container as RelativeLayout).visibility = View.GONE
                }
            }

            else -> {}
        }
    }
}
