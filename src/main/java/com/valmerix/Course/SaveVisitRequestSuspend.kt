/*
 * Suspends while the view model's repository saves the visit with these params.
 */
package com.valmerix.Course

class SaveVisitRequestSuspend(private val viewModel: CourseViewModeln, private val visitParams: HashMap<String,String>) {

    suspend operator fun invoke() {
        viewModel.mainRepository.saveSubcourseVisit(visitParams)
    }

}
