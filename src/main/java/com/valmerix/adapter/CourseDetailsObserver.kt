/*
 * Reacts to course details for one grid item by opening the course screen when details with data
 * arrive, or when details are null but the network is available. When offline it only shows the
 * no-internet dialog and returns, leaving itself registered. In every other case, including
 * details with null data, it ends by removing the view model's observers for the activity.
 */
package com.valmerix.adapter

import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.viewmodels.CourseDetailsViewModel

class CourseDetailsObserver(val holder: CourseGridAdapter, val course: Course, val position: Int, val viewModel: CourseDetailsViewModel) : Function1<CourseDetailsObject?,Unit> {
    override fun invoke(detailsObject: CourseDetailsObject?){
        if(detailsObject==null){
            if (!CommonUtil.isNetworkAvailable(holder.activity)) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(holder.activity)
                // observer stays registered while offline
                return
            } else {
                NavigationUtil.navigateToCourse(position, holder.activity, course.getCourseId(), course.getImage(), course.title, course.isInfinity)
            }
        }
        else if (detailsObject.getData() != null) {
            NavigationUtil.navigateToCourse(position, holder.activity, course.getCourseId(), course.getImage(), course.title, course.isInfinity)
    }
        // Removes every observer owned by holder.activity, not only this one.
        viewModel.courseDetails.removeObservers(holder.activity)
    }
}
