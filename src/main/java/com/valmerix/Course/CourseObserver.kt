package com.valmerix.Course

import androidx.lifecycle.Observer
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.UpNextResponseJob

/**
 * Observer the doc viewer registers on its view model's live data; action 2 is the up-next list,
 * which UpNextResponseJob binds to the options panel.
 */
class CourseObserver(private val activity: DocViewerActivity, private val action: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (action) {
            2 -> UpNextResponseJob(activity)()
        }
    }
}
