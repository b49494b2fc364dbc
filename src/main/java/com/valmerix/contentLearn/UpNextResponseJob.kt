/*
 * Fills the up-next section from the view model's upNextListResponse. It gives the list a layout
 * manager and wires the up-next button. It then sets a ContentPageAdapter built with the
 * subscription state and an item click listener. Finally it shows or hides the list, button and
 * container by whether the list is empty. Nothing happens when contentBinding2 is null.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.valmerix.adapter.ContentPageAdapter

class UpNextResponseJob(private val activity: DocViewerActivity) {
    operator fun invoke() {
        Log.e(activity.logTag, "__upnextrespo__" + activity.mContVModel.upNextListResponse.value?.size)
        activity.contentBinding2?.apply {

            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, this.rvUpNext)

            // The button is shown only when currentIndex is 2 or directCourseId is set; the same
            // test decides at 352 whether to show it again.
            if (activity.currentIndex != 2 && TextUtils.isEmpty(activity.mContVModel.directCourseId)) {
                btnUpNext.visibility = View.GONE
            }
            this@UpNextResponseJob.activity.contentBinding2?.btnUpNext?.setOnClickListener(DocViewerClickListener2(activity,0))
            Log.e("####", "isactive-" + activity.mContVModel.isActiveSubscriptionOfCourseID.value)

            val adapter = ContentPageAdapter(
                activity.mContVModel.isActiveSubscriptionOfCourseID.value
                    ?: false, activity, activity.mContVModel.upNextListResponse.value, UpNextItemClickListener(activity)
            )
            this@UpNextResponseJob.activity.contentBinding2?.rvUpNext?.adapter = adapter

            // Only an empty non-null list hides the section; a null list keeps it visible, and the
            // adapter gets null.
            if (activity.mContVModel.upNextListResponse.value != null && activity.mContVModel.upNextListResponse.value!!.size == 0) {
                rvUpNext.visibility = View.GONE
                btnUpNext.visibility = View.GONE
                this@UpNextResponseJob.activity.contentBinding2?.upNextContainer?.visibility = View.GONE
            } else {
                rvUpNext.visibility = View.VISIBLE
                if (activity.currentIndex == 2 || !TextUtils.isEmpty(activity.mContVModel.directCourseId)) {
                    btnUpNext.visibility = View.VISIBLE
                }
                this@UpNextResponseJob.activity.contentBinding2?.upNextContainer?.visibility = View.VISIBLE
            }
        }
    }
}
