/*
 * Adapts a LoadedDataHandler function into a LiveData Observer, so each onChanged value goes
 * straight to the wrapped handler's invoke.
 */
package com.valmerix.Course

import androidx.lifecycle.Observer
import androidx.navigation.internal.LoadedDataHandler
import kotlin.jvm.internal.FunctionAdapter

class CourseActivityObserver (
        private val activity: LoadedDataHandler) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality goes by the wrapped handler, so two adapters around the same handler compare equal
     * and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return activity == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return activity
    }

    override fun onChanged(value: Any?) {
        activity.invoke(value)
    }
}
