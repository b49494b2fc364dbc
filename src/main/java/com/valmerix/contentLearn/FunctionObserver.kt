/*
 * Wraps a lambda as a LiveData Observer, with equality and hash taken from the wrapped lambda, so
 * two wrappers of the same lambda count as the same observer when matched or removed.
 */
package com.valmerix.contentLearn

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        when (other) {
            is Observer<*> -> other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> false
        }

    override fun hashCode(): Int =
        function.hashCode()
}
