/*
 * Adapts a lambda into a LiveData Observer that forwards every changed value, untyped.
 */
package com.valmerix.Course

import androidx.lifecycle.Observer

class SubCourseActivityObserver(
    private val observer: (t: Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        observer(value)
    }
}
