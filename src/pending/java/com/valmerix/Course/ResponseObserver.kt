package com.valmerix.Course

import android.view.View
import androidx.lifecycle.Observer
import com.valmerix.adapter.ViewMorePlansAdapter2
import com.valmerix.databinding.ShimmerListBinding2
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import retrofit2.Response

/**
 * Type 0 takes a List and updates SubCourseActivity's Practice tab title. Any other type takes a
 * Retrofit Response and refreshes SelectPlanFragment's plans. `activity` and `binding` are cast to
 * match.
 */
class ResponseObserver(
    private val type: Int,
    private val activity: Any?,
    private val binding: Any?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val list = t as List<*>
                val subCourseActivity = SubCourseActivity.DEFAULT_REQUEST_CODE
                // The count is shown only for two or more items, e.g. 4 items gives "Practice
                // (4)". With 0 or 1 items the title stays as is.
                if (list.size > 1) {
                    val subCourseActivity2 = activity as SubCourseActivity
                    val tabTitles = binding as TabTitles
                    val tab = subCourseActivity2.binding.tabLayout.getTabAt(
                        tabTitles.titles.indexOf("Practice")
                    )
                    if (tab != null) {
                        tab.c("Practice (" + list.size + ")")
                    }
                }
            }
            else -> {
                val response = t as Response<*>?
                if (response != null && response.code() == 200 && response.body() as ViewMorePlansModel? != null) {
                    val fragment = activity as SelectPlanFragment
                    fragment.getPlansList()
                    (fragment.getPlansList() as ArrayList<ViewMorePlansModel.PlanItem>).clear()
                    if (fragment.viewModel.planListLiveData.value != null) {
                        (fragment.getPlansList() as ArrayList<ViewMorePlansModel.PlanItem>).addAll(
                            fragment.viewModel.planListLiveData.value!! as Collection<ViewMorePlansModel.PlanItem>
                        )
                    }

                    // The first response builds the adapter, swaps the shimmer for the list, and
                    // resets the selection to 0. Later responses reuse the existing adapter.
                    if (fragment.plansAdapter == null) {
                        fragment.plansAdapter = ViewMorePlansAdapter2(
                            fragment.activity,
                            fragment.getPlansList(),
                            fragment.viewModel.getSubscriptionData()?.getCurrency(),
                            androidx.compose.ui.graphics.colorspace.o(fragment, 13)
                        )
                        val shimmerContainer = fragment.binding!! as ShimmerListBinding2
                        shimmerContainer.recyclerView.setVisibility(View.VISIBLE)
                        shimmerContainer.shimmerLayout.setVisibility(View.GONE)
                        fragment.plansAdapter?.selectedPosition = 0
                        fragment.viewModel.positionSelectPlan = 0
                        shimmerContainer.recyclerView.setAdapter(
                            fragment.plansAdapter
                        )
                        // The title is hidden when there are exactly three plans.
                        if (fragment.getPlansList().size == 3) {
                            val binding2 = binding as ShimmerListBinding2
                            binding2.titleText.setVisibility(View.GONE)
                        }
                    } else {
                        fragment.plansAdapter!!.f()
                    }
                    // Applies the stored selection, which is 0 after the first load.
                    fragment.selectPlan(fragment.viewModel.positionSelectPlan)
                }
            }
        }
    }
}
