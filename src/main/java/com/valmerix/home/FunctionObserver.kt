/*
 * Wraps a lambda as a LiveData Observer. Equality and hashing follow the wrapped function.
 */
package com.valmerix.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal, so observers can match when being
        // removed.
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
