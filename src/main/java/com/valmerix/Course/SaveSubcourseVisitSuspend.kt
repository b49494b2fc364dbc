/*
 * Starts the visit save in a new coroutine on the IO dispatcher and returns immediately, without
 * waiting for the save to finish.
 */
package com.valmerix.Course

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveSubcourseVisitSuspend(private val viewModel: CourseViewModeln, private val visitParams: HashMap<String, String> ) {

    fun saveSubcourseVisit() {
        CoroutineScope(Dispatchers.IO).launch {
            SaveVisitRequestSuspend(viewModel,visitParams).invoke()
        }
    }
}
