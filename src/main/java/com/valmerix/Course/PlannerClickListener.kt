/*
 * Serves two click roles chosen by type. With type 0, the host is a CourseActivity and data is an
 * IntRef holding the planner choice. A choice of 1 just closes the bottom sheet, and 2 clears the
 * saved schedule for the selected tab and requests a new one for days. Any other value reopens the
 * study planner dialog. Any other type marks a plan row as selected in UnlockPlanAdapter and
 * stores days as its index.
 */
package com.valmerix.Course

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valmerix.adapter.UnlockPlanAdapter
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.retrofit2.CommonParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlannerClickListener(
    val host: Any,
    val data: Any,
    val holder: Any,
    val days: Int,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = host as CourseActivity
                // The event name embeds the current choice; for example, choice 2 logs
                // CourseScr_plannerUpdate2.
                fragment.viewModel.firebaseAnalytics.logEvent("CourseScr_plannerUpdate${(data as Ref.IntRef).element}", null)
                when (data.element) {
                    1 -> (holder as BottomSheetDialog).dismiss()
                    2 -> {
                        (holder as BottomSheetDialog).dismiss()
                        // Both the schedule and its lag constant are stored under keys suffixed
                        // with the selected tab, so only that course's saved plan is removed.
                        fragment.viewModel.courseSchedulerPreferences
                            .edit().remove("courseSchedule" + fragment.viewModel.selectedTab).apply()
                        fragment.viewModel.courseSchedulerPreferences
                            .edit().remove("constantForLag" + fragment.viewModel.selectedTab).apply()
                        fragment.viewModel.plannerDataLiveData.value = null
                        fragment.viewModel.appendSubCourses()
                        val builder = CommonParams.Builder()
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(fragment.viewModel.selectedTab, "courseId")
                        builder.add(days, "days")
                        builder.add(fragment.userCacheManager!!.getUserName(), "token")
                        val params = CommonParams(builder)
                        val viewModel = fragment.viewModel
                        val map = params.map
                        // Loading is set on the main thread before the launch and cleared with
                        // postValue from the background dispatcher, because setValue off the main
                        // thread throws.
                        viewModel.isLoadingLiveData.value = true
                        // Request a new schedule for the chosen number of days
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            getCourseExtending(viewModel, map)
                            viewModel.isLoadingLiveData.postValue(false)
                        }
                    }
                    else -> {
                        (holder as BottomSheetDialog).dismiss()
                        fragment.showStudyPlannerDialog()
                    }
                }
            }
            else -> {
                (host as UnlockPlanAdapter.UnlockPlanViewHolder).binding.layout.isSelected = true
                (data as ViewMorePlansModel.PlanItem).isSelected = true
                (holder as UnlockPlanAdapter).selectedIndex = days
                holder.notifyDataSetChanged()
            }
        }
    }
}
